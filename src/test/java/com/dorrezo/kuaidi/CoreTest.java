/*
 * Robolectric tests of the shared machinery under every screen. They cover a screen built and
 * closed through its back button, and fixed resource ids, including those shared with the barcode
 * scanner library. They also cover the digest and input validators, and signed form posts to the
 * backend, which is started once for the class. Finally they check that an unreachable server
 * reaches onError and that screens finished before their first answer let it pass.
 */
package com.dorrezo.kuaidi;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorrezo.kuaidi.mainpage.AddressActivity;
import com.dorrezo.kuaidi.mainpage.CheckexpressoutletsdetailsActivity;
import com.dorrezo.kuaidi.mainpage.CourierdetailsActivity;
import com.dorrezo.kuaidi.mainpage.MynewsActivity;
import com.dorrezo.kuaidi.mainpage.RecycleActivity;
import com.dorrezo.kuaidi.okhttp.OkHttpUtils;
import com.dorrezo.kuaidi.okhttp.callback.StringCallback;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The core classes every screen rests on: BaseActivity, pinned ids, request signing, validators, OkHttpUtils. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * The backend is started once for every test in the class, since the posts below go to
     * Constant.URL.
     */
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Test
    public void screenIsBuiltThroughBaseActivity() {
        Host h = new Host().launch("AboutusActivity");
        // The about screen must show the version text, and its back image must finish it.
        assertEquals("版本号:2.1.4", ((TextView) h.find("tvAboutus")).getText().toString());
        h.tap("ivPersonalback");
        assertFalse(h.running());
    }

    @Test
    public void numericIdsKeepTheirValues() {
        // Two generated ids are pinned to fixed numbers. The scanner library's layout, id, color
        // and integer resources must resolve to the same values as the app's R, so references
        // through either class agree.
        assertEquals(2131428051, R.id.tvExpressdetailscomments);
        assertEquals(2130837933, R.drawable.feedbackadd);
        assertEquals(me.dm7.barcodescanner.core.R.layout.merge_camera_preview_view_finder, R.layout.merge_camera_preview_view_finder);
        assertEquals(me.dm7.barcodescanner.core.R.id.view_finder_view, R.id.view_finder_view);
        assertEquals(me.dm7.barcodescanner.core.R.color.viewfinder_mask, R.color.viewfinder_mask);
        assertEquals(me.dm7.barcodescanner.core.R.integer.viewfinder_border_width, R.integer.viewfinder_border_width);
    }

    @Test
    public void validators() {
        // getMD5 must give the lowercase hex digest. The mobile check refuses a ten-digit number
        // and one starting with 2, the password check refuses five digits, and the express check
        // refuses a number with a space.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BaseUtils.getMD5("abc"));
        assertTrue(BaseUtils.isMobileNO1("13900000001"));
        assertFalse(BaseUtils.isMobileNO1("1390000000"));
        assertFalse(BaseUtils.isMobileNO1("23900000001"));
        assertTrue(BaseUtils.isPassword("abc_123"));
        assertFalse(BaseUtils.isPassword("12345"));
        assertTrue(BaseUtils.isExpress("SF1000000001"));
        assertFalse(BaseUtils.isExpress("SF 100"));
    }

    @Test
    public void signedFormPostIsAnsweredAndABadTokenRefused() throws Exception {
        // Both posts share one timestamp and differ only in the token: the MD5 of the timestamp
        // plus Constant.MD5STRING, against the MD5 of the timestamp plus a wrong suffix. So the
        // refusal in got[1] can come only from the token.
        String timestamp = String.valueOf(System.currentTimeMillis());
        final String[] got = new String[2];
        post("Api/User/login", timestamp, BaseUtils.getMD5(timestamp + Constant.MD5STRING), got, 0);
        post("Api/User/login", timestamp, BaseUtils.getMD5(timestamp + "wrong"), got, 1);
        // The callbacks fill got asynchronously, so the answers are parsed only after settle.
        new Host().settle();
        JSONObject ok = new JSONObject(got[0]);
        assertEquals("1", ok.getString("success"));
        assertEquals("1", ok.getJSONObject("result").getString("uid"));
        assertEquals("0", new JSONObject(got[1]).getString("success"));
    }

    @Test
    public void aServerThatCannotBeReachedGoesToOnError() {
        final String[] got = new String[1];
        // Nothing listens on loopback port 1, so the failed connection must arrive through onError
        // as a ConnectException, never through onResponse.
        OkHttpUtils.post().url("http://127.0.0.1:1/Api/User/login").addParams("phone", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                got[0] = e.toString();
            }

            @Override
            public void onResponse(String response) {
                got[0] = "answered";
            }
        });
        new Host().settle();
        assertTrue(got[0], got[0].startsWith("java.net.ConnectException"));
    }

    /** A screen left (Back) before its first answer has come lets the answer pass by. */
    @Test
    public void aScreenLeftBeforeItsAnswerIgnoresIt() {
        leaveBeforeTheAnswer(AddressActivity.class, new Intent()); // a guest's empty address book
        leaveBeforeTheAnswer(CheckexpressoutletsdetailsActivity.class, new Intent().putExtra("id", "1004"));
        leaveBeforeTheAnswer(CourierdetailsActivity.class, new Intent().putExtra("phone", "13800000001"));
        leaveBeforeTheAnswer(RecycleActivity.class, new Intent());
        leaveBeforeTheAnswer(MynewsActivity.class, new Intent());
    }

    /**
     * Replaces OkHttpUtils's static client with a copy whose interceptor holds each call until the
     * latch opens. The screen is then set up, finished and destroyed, and only then is its request
     * let through, so the answer arrives after the screen is gone. Settle lets that answer be
     * delivered.
     */
    private static void leaveBeforeTheAnswer(Class<? extends Activity> screen, Intent intent) {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        final CountDownLatch answer = new CountDownLatch(1);
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", client.newBuilder().addInterceptor(chain -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // An interrupted wait is rethrown as the IOException an interceptor may throw.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
            c.get().finish();
            c.pause().stop().destroy();
            answer.countDown();
            new Host().settle();
        } finally {
            // The original client is put back in finally, even if setup throws, so no later test
            // inherits the blocking interceptor.
            ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", client);
        }
    }

    /**
     * got[i] receives the response body or the error's text. The phone and the MD5 of 123456 are
     * the login the backend answers with uid 1.
     */
    private static void post(String api, String timestamp, String token, final String[] got, final int i) {
        OkHttpUtils.post().url(Constant.URL + api).addParams("timestamp", timestamp).addParams("token", token)
                .addParams("client_id", "test").addParams("phone", "13900000001")
                .addParams("password", BaseUtils.getMD5("123456")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                got[i] = e.toString();
            }

            @Override
            public void onResponse(String response) {
                got[i] = response;
            }
        });
    }
}
