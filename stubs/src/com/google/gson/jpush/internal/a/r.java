// Stand-in for the Gson copy bundled with the JPush SDK (com.google.gson.jpush): only what the stray
// com/google/gson/jpush/internal/a/q.java names, so that it compiles. Nothing runs it.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.Gson;
import com.google.gson.jpush.reflect.TypeToken;

import java.lang.reflect.Field;

final class r extends BoundField {
    r(q factory, String name, boolean serialize, boolean deserialize, Gson context, Field field, TypeToken<?> fieldType,
      boolean isPrimitive) {
        super(name, serialize, deserialize);
    }
}
