// Stand-in for the Gson copy bundled with the JPush SDK (com.google.gson.jpush): only what the stray
// com/google/gson/jpush/internal/a/q.java names, so that it compiles. Nothing runs it.
package com.google.gson.jpush;

import com.google.gson.jpush.reflect.TypeToken;

public final class Gson {
    public <T> TypeAdapter<T> getAdapter(TypeToken<T> type) {
        throw new UnsupportedOperationException();
    }
}
