// Stand-in for the Gson copy bundled with the JPush SDK (com.google.gson.jpush): only what the stray
// com/google/gson/jpush/internal/a/q.java names, so that it compiles. Nothing runs it.
package com.google.gson.jpush.reflect;

import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Class<? super T> getRawType() {
        throw new UnsupportedOperationException();
    }

    public final Type getType() {
        throw new UnsupportedOperationException();
    }

    public static TypeToken<?> get(Type type) {
        throw new UnsupportedOperationException();
    }
}
