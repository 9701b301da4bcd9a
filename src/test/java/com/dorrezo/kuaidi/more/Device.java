package com.dorrezo.kuaidi.more;

import android.content.Intent;
import android.widget.TextView;

import com.dorrezo.kuaidi.start.Host;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** What the tests of this package share: a logged-in user, the backend's answers. */
class Device {
    /** Logs uid in as LoginActivity does (prefs "login"). */
    static void login(String uid, String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("uid", uid)
                .putString("phone", phone).commit();
    }

    /** Starts the activity as its caller does, with extras given as name, value pairs. */
    static Host open(String cls, String... extras) {
        Intent in = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.dorrezo.kuaidi.mainpage." + cls);
        for (int i = 0; i < extras.length; i += 2) in.putExtra(extras[i], extras[i + 1]);
        return new Host().launch(in);
    }

    static String text(Host h, String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    /** The last backend log line of api ("POST /api {params} -> answer"). */
    static String line(String api) {
        for (int i = Host.backendLog.size() - 1; i >= 0; i--) {
            if (Host.backendLog.get(i).contains("/" + api + " ")) return Host.backendLog.get(i);
        }
        throw new AssertionError("no call of " + api);
    }

    /** The "result" the backend answers to a signed POST of api for uid, as the app would get it. */
    static JSONObject ask(String api, String uid) throws IOException, JSONException {
        return new JSONObject(Host.api(api, "uid", uid)).getJSONObject("result");
    }
}
