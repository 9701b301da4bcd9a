package com.dorrezo.kuaidi.parcels;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorrezo.kuaidi.mainpage.MyexpressActivity;
import com.dorrezo.kuaidi.start.Host;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helpers: a fresh account on the stand-in backend, and the views of one list row or pager page. */
class Parcels {
    /** Signed form post to the stand-in backend, answered synchronously. */
    static String post(String api, String... kv) throws Exception {
        return Host.api(api, kv);
    }

    /** Registers a new account holding the parcels given as exname, code pairs (the last one newest); returns its uid. */
    static String user(String... parcels) throws Exception {
        String phone = "136" + (10000000 + new Random().nextInt(90000000));
        post("Api/User/sendSms", "phone", phone);
        String code = null;
        for (String l : new ArrayList<>(Host.backendLog)) if (l.contains("SMS to " + phone)) code = l.substring(l.length() - 6);
        Matcher m = Pattern.compile("\"uid\":\"(\\d+)\"").matcher(post("Api/User/register", "phone", phone, "code", code, "password", "x"));
        m.find();
        String uid = m.group(1);
        for (int i = 0; i < parcels.length; i += 2) post("Api/Courier/find", "uid", uid, "exname", parcels[i], "code", parcels[i + 1]);
        return uid;
    }

    /** Logs uid in (as LoginActivity does) and starts the activity the intent names, its statics as in a new process. */
    static Host open(String uid, String activity, Intent in) {
        MyexpressActivity.isrefresh = "1";
        MyexpressActivity.refreshone = "0";
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("uid", uid).commit();
        return new Host().launch(in.setClassName(RuntimeEnvironment.getApplication(), "com.dorrezo.kuaidi.mainpage." + activity));
    }

    /** The params of each call to api made for uid since the log index from, e.g. "type" of each. */
    static List<String> sent(String api, String uid, String param, int from) {
        List<String> r = new ArrayList<>();
        List<String> log = new ArrayList<>(Host.backendLog);
        Pattern p = Pattern.compile("[{ ]" + param + "=([^,}]*)");
        for (String l : log.subList(from, log.size())) {
            Matcher m = p.matcher(l.substring(0, l.indexOf(" -> ")));
            if (l.startsWith("POST /" + api + " ") && l.contains(" uid=" + uid + ",") && m.find()) r.add(m.group(1));
        }
        return r;
    }

    /** The view with that id in the row at adapter position n (header rows count) of a list. */
    static View row(AdapterView<?> list, int n, int id) {
        if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) {
            list.setSelection(n);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        return id == 0 ? row : row.findViewById(id);
    }

    /** The current page of a pager. */
    static View page(ViewPager vp) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getCurrentItem() * vp.getWidth()) return vp.getChildAt(i);
        }
        return null;
    }

    /** Taps tab i of a tab strip of the top activity. */
    static void tab(Host h, int indicator, int i) {
        ((ViewGroup) ((ViewGroup) h.activity().findViewById(indicator)).getChildAt(0)).getChildAt(i).performClick();
        h.settle();
    }

    static void tap(Host h, View v) {
        v.performClick();
        h.settle();
    }
}
