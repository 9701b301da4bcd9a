// Stand-in for the Gson copy bundled with the JPush SDK (com.google.gson.jpush): only what the stray
// com/google/gson/jpush/internal/a/q.java names, so that it compiles. Nothing runs it.
package com.google.gson.jpush.internal;

import java.lang.reflect.Type;

public final class Primitives {
    public static boolean isPrimitive(Type type) {
        throw new UnsupportedOperationException();
    }
}
