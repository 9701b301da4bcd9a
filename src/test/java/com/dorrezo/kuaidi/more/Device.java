package com.dorrezo.kuaidi.more;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.dorrezo.kuaidi.start.Host;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.IOException;

/** What the tests of this package share: a logged-in user, the phone's content providers, the backend's answers. */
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

    /** The phone's provider for authority (contacts, media): every query gets these rows, columns as given. */
    static void provide(String authority, final String[] columns, final Object[]... rows) {
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(columns);
                for (Object[] r : rows) c.addRow(r);
                return c;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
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
