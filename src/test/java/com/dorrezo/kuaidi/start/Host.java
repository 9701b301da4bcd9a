package com.dorrezo.kuaidi.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.FormElement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import backend.Backend;
import shops.Shops;

import com.android.internal.telephony.ISms;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;
import com.dorrezo.kuaidi.utils.choosecity.widget.adapters.ArrayWheelAdapter;
import com.umeng.socialize.ShareAction;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command, usable from tests: it starts the app's activities as the system
 * would, keeps them in a stack, shows dialogs and popups on top, passes the user's input to the top window
 * and lets the main thread, time and the network run. Call startBackend() in @BeforeClass (before any app
 * class loads), then new Host().launch(null) or launch("LoginActivity") and tap/type/item/back/...
 */
public class Host {
    /** Quiet time that ends a settle, and its upper bound. */
    static final long QUIET = 300, LIMIT = 5000;

    static Backend backend;
    /** Every line the stand-in backend logged (without the "[backend] " prefix, which it prints itself). */
    public static final List<String> backendLog = Collections.synchronizedList(new ArrayList<String>());

    /** A command that does not apply to the screen (no such view, not a list, ...). */
    public static class Refused extends RuntimeException {
        Refused(String s) {
            super(s);
        }
    }

    static class Entry {
        ActivityController<? extends Activity> c;
        Intent intent;
        int requestCode;

        Activity a() {
            return c.get();
        }
    }

    private final Consumer<String> out;
    private final List<Entry> stack = new ArrayList<>();
    private int toastsSeen, linesSeen;
    /** What left the app before this host ran: not printed. */
    private Object smsSeen = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
    private int sharesSeen = ShareAction.SHARED.size();
    private Object lastTop;
    /** A permission request to the system (c = the activity that asked; requestCode 1 = its dialog shows). */
    private Entry asking;

    public Host(Consumer<String> out) {
        this.out = out;
    }

    public Host() {
        this(System.out::println);
    }

    /** Starts the stand-in backend once (per sandbox) on a free port and points Constant.URL at it. */
    public static synchronized String startBackend() {
        if (backend == null) {
            Backend.logSink = backendLog::add;
            backend = Backend.start(0);
            System.setProperty("kuaidi.url", backend.baseUrl());
        }
        return backend.baseUrl();
    }

    /** A form post to the stand-in backend, signed as the app signs it (key, value, ...); answers its body. */
    public static String api(String path, String... kv) throws IOException {
        URL url = new URL(startBackend() + path);
        String ts = String.valueOf(System.currentTimeMillis());
        StringBuilder b = new StringBuilder("client_id=t&timestamp=" + ts + "&token=" + BaseUtils.getMD5(ts + Constant.MD5STRING));
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Starts the app from a launcher entry of the manifest (the first one when name is null), or any activity by name. */
    public Host launch(String name) {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo r : pm.queryIntentActivities(main, 0)) launchers.add(r.activityInfo.name);
        ActivityInfo[] all;
        try {
            all = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String cls = null;
        for (int pass = 0; pass < 2 && cls == null; pass++) {
            for (int i = 0; all != null && i < all.length && cls == null; i++) {
                if ((pass == 1 || launchers.contains(all[i].name)) && matches(all[i].name, name)) cls = all[i].name;
            }
        }
        if (cls == null) cls = name;
        if (cls == null) throw new IllegalStateException("no launcher activity in the manifest");
        return launch(main.setPackage(null).setClassName(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Starts the activity an intent names (e.g. with extras) as the first one of the app. */
    public Host launch(Intent intent) {
        install();
        open(intent, -1);
        settle();
        return this;
    }

    /** Grants at install, as the system does, the permissions the manifest uses that are not dangerous (runtime) ones. */
    private static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        try {
            String[] used = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (int i = 0; used != null && i < used.length; i++) {
                try {
                    if (pm.getPermissionInfo(used[i], 0).getProtection() != PermissionInfo.PROTECTION_DANGEROUS) {
                        shadowOf(app).grantPermissions(used[i]);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // a platform permission: Robolectric does not know its level; runtime ones are asked for
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The phone's SMS service, which Robolectric lacks: SmsManager asks it for the SIM to send with (the first);
        // Robolectric's ShadowSmsManager keeps what is sent.
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sServiceHandleCacheEnabled", true);
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (proxy, m, args) -> m.getReturnType() == int.class ? 0
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null));
    }

    private static boolean matches(String cls, String name) {
        return name == null || cls.equals(name) || cls.endsWith("." + name);
    }

    public boolean running() {
        return !stack.isEmpty();
    }

    /** The top activity. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).a();
    }

    /** What is on top: the top activity, or a Dialog or PopupWindow shown over it. */
    public Object top() {
        View v = root();
        if (v == null || v == activity().getWindow().peekDecorView()) return activity();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == v) return d;
        }
        try {
            return ReflectionHelpers.getField(v, "this$0");
        } catch (RuntimeException e) {
            return v;
        }
    }

    /** The root view of the top window. */
    public View root() {
        List<View> w = windows();
        return w.isEmpty() ? null : w.get(w.size() - 1);
    }

    /**
     * The shown windows from the top activity's upward (dialogs, popups), bottom first. The activity's own dialogs
     * lie over it even when shown before its window was (re)added, e.g. from onResume.
     */
    public List<View> windows() {
        LinkedList<View> shown = new LinkedList<>();
        if (stack.isEmpty()) return shown;
        View decor = activity().getWindow().peekDecorView();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        boolean above = false;
        for (View v : all) {
            above |= v == decor;
            Activity owner = owner(v.getContext());
            boolean activityWindow = false;
            for (Entry e : stack) activityWindow |= e.a().getWindow().peekDecorView() == v;
            if (v.getVisibility() == View.VISIBLE && !activityWindow && (owner == activity() || owner == null && above)) {
                shown.add(v);
            }
        }
        if (decor != null) shown.addFirst(decor);
        return shown;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * The shown view with that id name (the app's ids, then android's), or the TextView showing "TEXT", in the top
     * window: the first on the screen (e.g. on a pager's current page), else the first anywhere; or null.
     */
    public View find(String id) {
        if (id.length() > 1 && id.startsWith("\"") && id.endsWith("\"")) {
            String t = id.substring(1, id.length() - 1);
            return find(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(t));
        }
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int n = res.getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (n == 0) n = res.getIdentifier(id, "id", "android");
        if (n == 0) throw new Refused("no id " + id);
        int found = n;
        return find(v -> v.getId() == found);
    }

    private View find(Predicate<View> p) {
        View r = root();
        if (r == null) return null;
        Predicate<View> shown = v -> v.isShown() && p.test(v);
        View v = first(r, shown.and(x -> x.getGlobalVisibleRect(new Rect())));
        return v != null ? v : first(r, shown);
    }

    private View need(String id) {
        if (asking != null) throw new Refused("the permission dialog is on top: grant ... or back");
        View v = find(id);
        if (v == null) throw new Refused("no shown view " + id + " on " + name(top()));
        return v;
    }

    /** Taps the view (or the clickable view or list row it lies in); with a finger where it answers touches. */
    public void tap(String id) {
        View v = need(id);
        if (touches(v) && touch(v)) return;
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) c.getParent();
                int pos = av.getPositionForView(c);
                av.performItemClick(c, pos, av.getItemIdAtPosition(pos));
                settle();
                return;
            }
            c = (View) c.getParent();
        }
        (c.isClickable() ? c : v).performClick();
        settle();
    }

    public void type(String id, String text) {
        View v = need(id);
        if (!(v instanceof TextView)) throw new Refused(id + " is not a text field");
        v.requestFocus();
        ((TextView) v).setText(text);
        if (v instanceof EditText) ((EditText) v).setSelection(text.length());
        settle();
    }

    /**
     * Clicks row n (the position the app's OnItemClickListener receives; header rows count) of a list or grid, with
     * a finger where the list answers touches; on a wheel, turns to entry n.
     */
    public void item(String id, int n) {
        View v = need(id);
        if (v instanceof WheelView) {
            int count = ReflectionHelpers.<ArrayWheelAdapter<?>>getField(v, "adapter").getItemsCount();
            if (n < 0 || n >= count) throw new Refused(id + " has entries 0.." + (count - 1));
            ((WheelView) v).setCurrentItem(n);
            settle();
            return;
        }
        if (!(v instanceof AdapterView)) throw new Refused(id + " is not a list");
        AdapterView<?> av = (AdapterView<?>) v;
        if (n < 0 || n >= av.getCount()) throw new Refused(id + " has rows 0.." + (av.getCount() - 1));
        View shown = touches(av) ? row(av, n) : null;
        if (shown != null && touch(shown)) return;
        View row = av.getChildAt(n - av.getFirstVisiblePosition());
        if (row == null) row = av.getAdapter().getView(n, null, av);
        // a list that doesn't listen to its rows: the finger lands on the row's own clickable view (a grid's picture)
        View own = av.getOnItemClickListener() == null ? first(row, View::isClickable) : null;
        if (own != null) own.performClick();
        else av.performItemClick(row, n, av.getItemIdAtPosition(n));
        settle();
    }

    /** Swipes row n of a list to the left with a finger (a swipe menu opens). */
    public void swipe(String id, int n) {
        View v = need(id);
        if (!(v instanceof AdapterView)) throw new Refused(id + " is not a list");
        AdapterView<?> av = (AdapterView<?>) v;
        if (n < 0 || n >= av.getCount()) throw new Refused(id + " has rows 0.." + (av.getCount() - 1));
        View row = row(av, n);
        Rect r = new Rect();
        if (row == null || !row.getGlobalVisibleRect(r)) throw new Refused("row " + n + " of " + id + " is not on screen");
        float[] xy = new float[14];
        for (int k = 0; k < 7; k++) {
            xy[2 * k] = r.left + r.width() * (0.9f - 0.15f * Math.min(k, 5));
            xy[2 * k + 1] = r.exactCenterY();
        }
        if (!finger(av, xy)) throw new Refused("another view takes the touch on row " + n + " of " + id);
        settle();
    }

    /**
     * Whether a finger's touch on v does more than a click: v or a parent is a Gallery, has an OnTouchListener or
     * is of a class outside the platform that handles touches itself.
     */
    private static boolean touches(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            Object li = ReflectionHelpers.getField(p, "mListenerInfo");
            if (p instanceof Gallery || li != null && ReflectionHelpers.getField(li, "mOnTouchListener") != null) return true;
            for (Class<?> c = p.getClass(); !c.getName().startsWith("android.") && !c.getName().startsWith("com.android."); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().matches("onTouchEvent|onInterceptTouchEvent|dispatchTouchEvent")) return true;
                }
            }
        }
        return false;
    }

    /**
     * Row n of a list if laid out; a Gallery is first swiped (its row nearest n to its centre, held there so that
     * it does not fling) until it is.
     */
    private View row(AdapterView<?> av, int n) {
        Rect r = new Rect(), g = new Rect();
        for (int i = 0; av instanceof Gallery && i < 50 && (n < av.getFirstVisiblePosition() || n > av.getLastVisiblePosition()); i++) {
            av.getChildAt(n < av.getFirstVisiblePosition() ? 0 : av.getChildCount() - 1).getGlobalVisibleRect(r);
            av.getGlobalVisibleRect(g);
            float[] xy = new float[16];
            for (int k = 0; k < 8; k++) {
                xy[2 * k] = k == 0 ? r.exactCenterX() : k == 1 ? (r.exactCenterX() + g.exactCenterX()) / 2 : g.exactCenterX();
                xy[2 * k + 1] = r.exactCenterY();
            }
            if (!finger(av, xy)) break;
            settle();
        }
        return av.getChildAt(n - av.getFirstVisiblePosition());
    }

    /**
     * Taps v with a finger at the middle of its part on screen, then settles; false when no part of it shows or the
     * touch does not reach it (or the clickable view it lies in): another view over it or a parent takes it.
     */
    private boolean touch(View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || !finger(v, r.exactCenterX(), r.exactCenterY(), r.exactCenterX(), r.exactCenterY())) {
            return false;
        }
        settle();
        return true;
    }

    /**
     * A finger on the top window over view v: down at the first point (window coordinates), moves, up at the last,
     * 50 ms apart; false (the touch is cancelled) when the down goes to a view outside the clickable view v lies in
     * (or, when there is none, outside v and its parents). A Gallery's scroll then runs frame by frame: it posts
     * itself without delay, which the looper would run forever without letting time pass.
     */
    private boolean finger(View v, float... xy) {
        View c = v;
        while (c != null && !c.isClickable()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0);
            boolean taken = root().dispatchTouchEvent(e);
            View h = root();
            for (Object t; i == 0 && h instanceof ViewGroup && (t = ReflectionHelpers.getField(h, "mFirstTouchTarget")) != null; ) {
                h = ReflectionHelpers.getField(t, "child");
            }
            if (i == 0 && !(taken && (c != null ? within(h, c) : within(h, v) || within(v, h)))) {
                e.setAction(MotionEvent.ACTION_CANCEL);
                root().dispatchTouchEvent(e);
                e.recycle();
                return false;
            }
            e.recycle();
        }
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (!(p instanceof Gallery)) continue;
            Runnable fling = ReflectionHelpers.getField(p, "mFlingRunnable");
            for (int i = 0; i < 1000 && ((View) p).getHandler().hasCallbacks(fling); i++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return true;
    }

    private static boolean within(View v, View outer) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) return true;
        }
        return false;
    }

    /** Presses Back: the key goes to the top window (activity, dialog or popup) as on a phone. */
    public void back() {
        if (asking != null) {
            answer();
            settle();
            return;
        }
        View r = root();
        if (r == null) throw new Refused("nothing shown");
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Grants the permissions ("CAMERA" = "android.permission.CAMERA") and answers the pending request. */
    public void grant(String... perms) {
        for (int i = 0; i < perms.length; i++) {
            if (!perms[i].contains(".")) perms[i] = "android.permission." + perms[i];
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        answer();
        settle();
    }

    /** The system's permission dialog answers: each requested permission as it now stands. */
    private void answer() {
        if (asking == null) return;
        Entry e = asking;
        asking = null;
        String[] names = e.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] res = new int[names.length];
        StringBuilder sb = new StringBuilder("-> permission dialog:");
        for (int j = 0; j < res.length; j++) {
            res[j] = RuntimeEnvironment.getApplication().checkSelfPermission(names[j]);
            sb.append(' ').append(names[j].replace("android.permission.", ""))
                    .append(res[j] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied");
        }
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, res);
        Activity a = e.c.get();
        if (e.requestCode == 1) out.accept(sb.toString());
        shadowOf(a).receiveResult(e.intent, Activity.RESULT_OK, data);
        if (e.requestCode == 1 && a == activity() && !a.isFinishing()) e.c.resume();
    }

    /**
     * Gives the device a GPS fix as a receiver reports it: with an altitude and, in its extras, the number of
     * satellites used (location libraries take a fix without them for a mocked one).
     */
    public void location(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager s = shadowOf(lm);
        if (!lm.isLocationEnabled()) s.setLocationEnabled(true);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) s.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setAltitude(50);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        l.setExtras(extras);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        s.setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        s.simulateLocation(l);
        settle();
    }

    /** Adds a contact to the phone's address book (sortKey: its SORT_KEY_PRIMARY, null for none). */
    public static void contact(String name, String number, String sortKey) {
        rows(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY).add(new Object[]{name, number, sortKey});
    }

    /** Adds a picture to the phone's gallery: the file, copied to the phone's DCIM/Camera, first as the newest. */
    public static void picture(File f) throws IOException {
        if (!f.isFile()) throw new Refused("no file " + f);
        File p = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + f.getName());
        p.getParentFile().mkdirs();
        Files.copy(f.toPath(), p.toPath(), StandardCopyOption.REPLACE_EXISTING);
        rows(MediaStore.AUTHORITY, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME).add(0, new Object[]{p.getPath(), "Camera", "Camera"});
    }

    /** The phone's provider for authority: every query gets its rows, in these columns (reset by Robolectric between tests). */
    private static List<Object[]> rows(String authority, String... columns) {
        ContentProvider p = ShadowContentResolver.getProvider(Uri.parse("content://" + authority));
        if (!(p instanceof Rows)) ShadowContentResolver.registerProviderInternal(authority, p = new Rows(columns));
        return ((Rows) p).rows;
    }

    static class Rows extends ContentProvider {
        final String[] columns;
        final List<Object[]> rows = new ArrayList<>();

        Rows(String[] columns) {
            this.columns = columns;
        }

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
    }

    /** Text copied in another app: the user leaves the app (its top activity stops), copies, and comes back. */
    public void copy(String text) {
        if (stack.isEmpty()) throw new Refused("nothing shown");
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1).c;
        c.pause().stop();
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", text));
        c.restart().resume();
        settle();
    }

    /** Lets ms of time pass (at least), then settles. */
    public void waitMs(long ms) {
        pass(ms);
    }

    /** The top window: its class, then each shown view with an id or a text. */
    public String screen() {
        Object t = top();
        StringBuilder sb = new StringBuilder("== ").append(name(t));
        if (t != null && !(t instanceof Activity)) sb.append(" over ").append(name(activity()));
        if (asking != null) {
            sb.append("\n  (system dialog: allow ")
                    .append(String.join(" ", asking.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)))
                    .append("? answer with grant ... or back)");
        }
        if (root() != null) dump(root(), 1, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        CharSequence hint = v instanceof TextView ? ((TextView) v).getHint() : null;
        boolean own = id != null && !id.startsWith("android:");
        if (own || text != null && text.length() > 0 || hint != null && hint.length() > 0) {
            sb.append('\n');
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(id == null ? "-" : id).append(' ').append(name(v));
            if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            if (text != null) sb.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            if (hint != null && hint.length() > 0) sb.append(" hint \"").append(hint).append('"');
            if (v instanceof AdapterView) sb.append(" (").append(((AdapterView<?>) v).getCount()).append(" rows)");
            if (!v.getGlobalVisibleRect(new Rect())) sb.append(" (off screen)");
            depth++;
        }
        if (v instanceof WebView) page(((WebView) v).getUrl(), depth, sb);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth, sb);
        }
    }

    /** A WebView's page: its address, and its text when this machine serves it (backend or shop stand-in). */
    private static void page(String url, int depth, StringBuilder sb) {
        String in = new String(new char[depth * 2]).replace('\0', ' ');
        sb.append('\n').append(in).append("page ").append(url).append('\n').append(in);
        try {
            if (url == null || !InetAddress.getByName(new URL(url).getHost()).isLoopbackAddress()) throw new UnknownHostException();
            sb.append(Jsoup.connect(url).header("Cookie", cookies(url)).get().body().text());
        } catch (UnknownHostException | MalformedURLException e) {
            sb.append("(page outside this machine, not shown)");
        } catch (IOException e) {
            sb.append("(page not loaded: ").append(e.getMessage()).append(')');
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            Resources res = v.getResources();
            String pkg = res.getResourcePackageName(v.getId());
            return ("android".equals(pkg) ? "android:" : "") + res.getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    static String name(Object o) {
        if (o == null) return "(nothing)";
        Class<?> c = o.getClass();
        while (c.getSimpleName().isEmpty()) c = c.getSuperclass();
        return c.getSimpleName();
    }

    /** Writes a PNG of the screen: the top activity and the windows over it (needs @GraphicsMode(NATIVE)). */
    public void shot(File f) throws IOException {
        List<View> ws = windows();
        if (ws.isEmpty()) throw new Refused("nothing shown");
        View base = ws.get(0);
        Bitmap bm = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Rect screen = new Rect(0, 0, bm.getWidth(), bm.getHeight()), r = new Rect();
        for (View w : ws) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if (w != base && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Gravity.apply(w == base ? Gravity.TOP | Gravity.LEFT : lp.gravity, w.getWidth(), w.getHeight(), screen,
                    w == base ? 0 : lp.x, w == base ? 0 : lp.y, r);
            c.save();
            c.translate(r.left, r.top);
            w.draw(c);
            c.restore();
        }
        if (f.getAbsoluteFile().getParentFile() != null) f.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Runs one command line; returns whether the app is still running. */
    public boolean run(String line) throws IOException {
        String s = line.trim();
        if (s.isEmpty() || s.startsWith("#")) return running();
        out.accept("> " + s);
        String[] w = s.split("\\s+");
        String rest = s.substring(w[0].length()).trim();
        try {
            switch (w[0]) {
                case "tap":
                    tap(rest.startsWith("\"") ? rest : arg(w, 1));
                    break;
                case "type":
                    type(arg(w, 1), rest.substring(w[1].length()).trim());
                    break;
                case "item":
                    item(arg(w, 1), (int) num(arg(w, 2)));
                    break;
                case "back":
                    back();
                    break;
                case "swipe":
                    swipe(arg(w, 1), (int) num(arg(w, 2)));
                    break;
                case "grant":
                    arg(w, 1);
                    grant(rest.split("\\s+"));
                    break;
                case "location":
                    location(num(arg(w, 1)), num(arg(w, 2)));
                    break;
                case "wait":
                    waitMs((long) num(arg(w, 1)));
                    break;
                case "screen":
                    out.accept(screen());
                    break;
                case "login":
                    login(arg(w, 1), arg(w, 2));
                    settle();
                    break;
                case "shot":
                    arg(w, 1);
                    shot(new File(rest));
                    out.accept("-> wrote " + rest);
                    break;
                case "contact":
                    arg(w, 2);
                    contact(w[1], rest.substring(w[1].length()).trim(), w[1]);
                    break;
                case "picture":
                    arg(w, 1);
                    picture(new File(rest));
                    break;
                case "copy":
                    arg(w, 1);
                    copy(rest);
                    break;
                default:
                    throw new Refused("unknown command " + w[0] + " (tap type item swipe back grant location wait screen shot login contact picture copy)");
            }
        } catch (Refused e) {
            out.accept("?? " + e.getMessage());
        }
        return running();
    }

    static boolean shops;

    /**
     * The user logs in on the shop page the top screen's WebView shows: submits its form with the account to
     * the shop (the stand-in, started here on ports 80 and 443), keeps the cookies the shop sets
     * (CookieManager), follows its redirects as the WebView would (shouldOverrideUrlLoading), then tells
     * the screen the page is loaded (onPageFinished, progress 100) and waits for the threads it starts.
     */
    public void login(String user, String password) throws IOException {
        try {
            if (!shops) Shops.start(80, 443);
        } catch (java.net.BindException e) {
            // served already by the stand-in of another sandbox of this JVM
        }
        shops = true;
        if (!(CookieManager.getInstance() instanceof Cookies)) ReflectionHelpers.setStaticField(ShadowCookieManager.class, "cookieManager", new Cookies());
        View root = root();
        WebView v = root == null ? null : (WebView) first(root, WebView.class::isInstance);
        if (v == null) throw new Refused("no web page shown");
        String url = v.getUrl();
        FormElement form = (FormElement) Jsoup.connect(url).header("Cookie", cookies(url)).get().selectFirst("form");
        form.select("input:not([type])").val(user);
        form.select("input[type=password]").val(password);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Connection.Response r = form.submit().header("Cookie", cookies(url)).followRedirects(false).execute();
        for (url = r.url().toString(); ; ) {
            for (String c : r.headers("Set-Cookie")) CookieManager.getInstance().setCookie(url, c);
            if (r.header("Location") == null) break;
            url = "";
            // as a browser does, characters a URL can't hold are %-escaped
            for (char c : new URL(r.url(), r.header("Location")).toString().toCharArray()) {
                url += " \"<>\\^`{|}".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c);
            }
            if (!shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, url)) v.loadUrl(url);
            r = Jsoup.connect(url).header("Cookie", cookies(url)).followRedirects(false).ignoreHttpErrors(true).execute();
        }
        shadowOf(v).getWebViewClient().onPageFinished(v, url);
        if (shadowOf(v).getWebChromeClient() != null) shadowOf(v).getWebChromeClient().onProgressChanged(v, 100);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                try {
                    t.join(20000);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The WebView's cookies kept as a browser keeps them (Robolectric's store ignores Domain): by the JDK's CookieManager. */
    static class Cookies extends RoboCookieManager {
        final java.net.CookieManager jar = new java.net.CookieManager(null, CookiePolicy.ACCEPT_ALL);

        @Override
        public void setCookie(String url, String value) {
            try {
                jar.put(URI.create(url), Collections.singletonMap("Set-Cookie", Collections.singletonList(value)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getCookie(String url) {
            try {
                List<String> c = jar.get(URI.create(url), Collections.<String, List<String>>emptyMap()).get("Cookie");
                return c == null || c.isEmpty() ? null : String.join("; ", c);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String cookies(String url) {
        String c = CookieManager.getInstance().getCookie(url);
        return c == null ? "" : c;
    }

    /** The first of v and the views in it (depth first) that p accepts, or null. */
    private static View first(View v, Predicate<View> p) {
        if (p.test(v) || !(v instanceof ViewGroup)) return p.test(v) ? v : null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    private static String arg(String[] w, int i) {
        if (i >= w.length) throw new Refused("missing argument " + i + " of " + w[0]);
        return w[i];
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Refused("not a number: " + s);
        }
    }

    /** Lets the main thread and the network run until quiet for QUIET ms (at most LIMIT ms). */
    public void settle() {
        pass(0);
    }

    private void pass(long min) {
        ShadowLooper l = shadowOf(Looper.getMainLooper());
        long t0 = now(), last = t0, quiet = t0;
        while (true) {
            boolean busy = !l.isIdle() || networking();
            long t = now();
            l.idleFor(Duration.ofMillis(t - last));
            last = t;
            busy |= pump();
            t = now();
            if (busy) quiet = t;
            if (t - t0 >= min && (t - quiet >= QUIET || t - t0 >= min + LIMIT)) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    /** An OkHttp call is queued or running (OkHttp also names its thread after the URL while it runs a call). */
    private static boolean networking() {
        okhttp3.Dispatcher d = com.dorrezo.kuaidi.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        if (d.runningCallsCount() + d.queuedCallsCount() > 0) return true;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    /** Does the system's part: toasts, backend lines, started and finished activities, new windows on top. */
    private boolean pump() {
        boolean busy = false;
        for (View w : windows()) scroll(w);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.accept("toast: " + toastText(toasts.get(toastsSeen)));
            busy = true;
        }
        if (linesSeen != backendLog.size()) {
            linesSeen = backendLog.size();
            busy = true;
        }
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        if (sms != null && sms != smsSeen) { // the app sends its SMS in parts
            smsSeen = sms;
            out.accept("-> SMS to " + sms.getDestinationAddress() + ": " + String.join("", sms.getParts()));
            busy = true;
        }
        for (; sharesSeen < ShareAction.SHARED.size(); sharesSeen++) {
            out.accept("-> shares to " + ShareAction.SHARED.get(sharesSeen));
            busy = true;
        }
        if (!stack.isEmpty()) {
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity sa = shadowOf(activity());
            for (ShadowActivity.IntentForResult r; (r = sa.getNextStartedActivityForResult()) != null; ) started.add(0, r);
            for (ShadowActivity.IntentForResult r : started) open(r.intent, r.requestCode);
            busy |= !started.isEmpty();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.a();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                e.c.pause();
                if (!stack.isEmpty()) {
                    Entry below = stack.get(stack.size() - 1);
                    below.c.restart();
                    if (e.requestCode >= 0) {
                        ShadowActivity s = shadowOf(a);
                        shadowOf(below.a()).receiveResult(e.intent, s.getResultCode(), s.getResultIntent());
                    }
                    below.c.resume();
                }
                e.c.stop();
            }
            e.c.destroy();
            out.accept("-> finished " + name(a));
            if (stack.isEmpty()) out.accept("-> app closed");
            busy = true;
        }
        Object t = top();
        if (t != lastTop && t != null && !(t instanceof Activity)) out.accept("-> shown " + name(t));
        lastTop = t;
        return busy;
    }

    /** Runs the views' scroll animations (a pager turning to a tab's page, a scroller's smooth scroll) as drawing a frame does. */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        }
    }

    private static String toastText(Toast t) {
        String s = ReflectionHelpers.getField(Shadow.extract(t), "text");
        if (s == null && t.getView() != null) {
            View v = t.getView();
            while (!(v instanceof TextView) && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
                v = ((ViewGroup) v).getChildAt(0);
            }
            if (v instanceof TextView) s = ((TextView) v).getText().toString();
        }
        return s;
    }

    /** Creates and shows the activity an intent names, over the top one, as the system would. */
    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) {
            // the system's permission dialog: shown (the activity pauses) unless all are granted already
            asking = new Entry();
            asking.c = stack.get(stack.size() - 1).c;
            asking.intent = intent;
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            boolean all = true;
            for (String n : names) all &= app.checkSelfPermission(n) == PackageManager.PERMISSION_GRANTED;
            if (all) {
                answer();
            } else {
                asking.requestCode = 1;
                asking.c.pause();
                out.accept("-> asks permission " + String.join(" ", names));
            }
            return;
        }
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            out.accept("tel".equals(intent.getScheme()) ? "-> calls " + intent.getData().getSchemeSpecificPart() : "-> started outside the app: " + intent);
            if (requestCode >= 0 && !stack.isEmpty()) shadowOf(activity()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class " + cn.getClassName(), e);
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.c.pause();
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.c = Robolectric.buildActivity(cls, intent);
        stack.add(e);
        out.accept("-> started " + cls.getSimpleName());
        e.c.setup();
        if (below != null) below.c.stop();
    }
}
