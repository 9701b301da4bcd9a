// Stand-in for the Gson copy bundled with the JPush SDK (com.google.gson.jpush): only what the stray
// com/google/gson/jpush/internal/a/q.java names, so that it compiles. Nothing runs it.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.TypeAdapter;
import com.google.gson.jpush.internal.ObjectConstructor;

import java.util.Map;

final class Adapter<T> extends TypeAdapter<T> {
    Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields, byte unused) {
    }
}
