// Stand-in for the Gson copy bundled with the JPush SDK (com.google.gson.jpush): only what the stray
// com/google/gson/jpush/internal/a/q.java names, so that it compiles. Nothing runs it.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.Gson;
import com.google.gson.jpush.TypeAdapter;
import com.google.gson.jpush.annotations.JsonAdapter;
import com.google.gson.jpush.internal.ConstructorConstructor;
import com.google.gson.jpush.reflect.TypeToken;

public final class JsonAdapterAnnotationTypeAdapterFactory {
    static TypeAdapter<?> getTypeAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken<?> type,
                                         JsonAdapter annotation) {
        throw new UnsupportedOperationException();
    }
}
