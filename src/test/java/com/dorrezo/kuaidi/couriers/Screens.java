/*
 * Static helpers shared by the couriers tests build intents, fake a login and read lists, texts
 * and toasts off the current screen. Views are found by looking up their resource name in the app
 * package. List rows are read straight from the adapter and cast to CheckexpressoutletBean, so the
 * lists read through rows must hold those beans.
 */
package com.dorrezo.kuaidi.couriers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorrezo.kuaidi.bean.CheckexpressoutletBean;
import com.dorrezo.kuaidi.start.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the couriers/outlets tests read off the screens. */
final class Screens {
    private Screens() {
    }

    static Intent intent(String activity) {
        // Activity names are given relative to the mainpage package.
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.dorrezo.kuaidi.mainpage." + activity);
    }

    static void login(String uid) {
        // commit() writes synchronously, so the uid is in place before the next launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("uid", uid).commit();
    }

    /** The rows (beans) of a list on the top screen, without its header and footer. */
    static List<CheckexpressoutletBean> rows(Host h, String id) {
        ListAdapter a = ((AdapterView<ListAdapter>) view(h, id)).getAdapter();
        // A list with no adapter yet gives no rows instead of a null.
        if (a == null) return new ArrayList<>();
        // Unwrapping the header adapter makes count and positions cover only data rows.
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        List<CheckexpressoutletBean> l = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) l.add((CheckexpressoutletBean) a.getItem(i));
        return l;
    }

    static String text(Host h, String id) {
        return ((TextView) view(h, id)).getText().toString();
    }

    /** A view of the top activity, also under a dialog. */
    static View view(Host h, String id) {
        Context c = RuntimeEnvironment.getApplication();
        // Searches the activity's own window, so a dialog on top does not hide the view.
        return h.activity().findViewById(c.getResources().getIdentifier(id, "id", c.getPackageName()));
    }

    static String toast() {
        // The text of the newest toast shown so far in the test.
        return ShadowToast.getTextOfLatestToast();
    }

}
