/*
 * Robolectric tests drive the feedback screen through Host and the Device helpers, checking what
 * its views, toasts and the backend log show. Each test first seeds the phone's gallery with small
 * PNG files, then opens the screen and picks pictures in the album picker. The first test sends
 * feedback with two pictures after visiting the support chat. The second test checks the
 * six-picture cap and that a draft comes back on the next visit. The backend is started once for
 * the class, before either test.
 */
package com.dorrezo.kuaidi.more;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.AdapterView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.BaseUtils;
import com.dorrezo.kuaidi.utils.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.dorrezo.kuaidi.more.Device.line;
import static com.dorrezo.kuaidi.more.Device.login;
import static com.dorrezo.kuaidi.more.Device.open;
import static com.dorrezo.kuaidi.more.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback with pictures from the phone's albums, its draft, and the support chat. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Test
    public void feedbackWithPicturesIsSentAndSupportChatOpens() throws IOException {
        // Three pictures are offered but only two get ticked, so the upload counts two files.
        pictures(3);
        login("1", "13900000001");
        Host h = open("FeedbackActivity");
        h.tap("ivWeikefu");
        assertEquals("KFChatActivity", h.activity().getClass().getSimpleName());
        h.back();
        h.type("etFeedbacktext", "派件很快");
        // Cell 0 of the feedback grid opens the album picker whose grid is "gd"; the storage
        // permission is granted after this tap.
        h.item("gvFeedback", 0);
        h.grant("READ_EXTERNAL_STORAGE");
        // Tapping the image of cell 2 only previews it: the counter later reads 2 after ticking
        // cells 1 and 2, so the preview selected nothing.
        tap(h, R.id.ivalbum, 2);
        assertEquals("PictureWatchActivity", h.activity().getClass().getSimpleName());
        h.back();
        // Picker cell 0 is the camera, so cells 1 and 2 are the first two pictures; the counter
        // reads picked/cap, here 2 of 6.
        tap(h, R.id.rlListAlbumcb, 1, 2);
        assertEquals("2/6完成", text(h, "tvComplete"));
        h.tap("tvComplete");
        // Three cells are the picker-opening cell plus the two picked pictures.
        assertEquals(3, ((AdapterView<?>) h.find("gvFeedback")).getCount());
        h.tap("tvFeedbacksure");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The contact is the phone logged in above, and the client id comes from the same
        // BaseUtils call the app uses.
        assertTrue(line("Api/User/feedback").contains("{contact=13900000001, client_id=" + BaseUtils.getMyUUID(RuntimeEnvironment.getApplication()) + ", content=派件很快, file[]=2 file(s)}"));
        assertTrue(!h.running());
    }

    /** The picker keeps six pictures at most; leaving keeps text and pictures as a draft that the next visit restores. */
    @Test
    public void sixPicturesAtMostAndTheDraftIsRestored() throws IOException {
        // Seven pictures, one more than the cap, so the last tick is refused.
        pictures(7);
        Host h = open("FeedbackActivity");
        h.type("etFeedbacktext", "没收到短信");
        h.item("gvFeedback", 0);
        h.grant("READ_EXTERNAL_STORAGE");
        tap(h, R.id.rlListAlbumcb, 1, 2, 3, 4, 5, 6, 7);
        assertEquals("不能再多了", ShadowToast.getTextOfLatestToast());
        assertEquals("6/6完成", text(h, "tvComplete"));
        h.tap("tvComplete");
        // Leaving the screen here finishes it, keeping the text and the six pictures as a draft.
        h.tap("ivFeedback");
        assertTrue(!h.running());
        h = open("FeedbackActivity");
        assertEquals("没收到短信", text(h, "etFeedbacktext"));
        AdapterView<?> gv = (AdapterView<?>) h.find("gvFeedback");
        // Seven cells are the picker cell plus six pictures, and the last one is a copy under
        // FEEDBACKCOPYPATH rather than the gallery file.
        assertEquals(7, gv.getCount());
        assertTrue(((String) gv.getItemAtPosition(6)).startsWith(Constant.FEEDBACKCOPYPATH));
    }

    /** n pictures in the phone's gallery. */
    private static void pictures(int n) throws IOException {
        for (int i = 0; i < n; i++) {
            // Files are named p0.png to p(n-1).png; each is an 8x8 PNG, registered with
            // Host.picture so the picker lists it.
            File f = new File(Environment.getExternalStorageDirectory(), "p" + i + ".png");
            try (FileOutputStream o = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            Host.picture(f);
        }
    }

    /** Taps the view id in these cells of the picker's grid (cell 0 is the camera). */
    private static void tap(Host h, int id, int... cells) {
        // getChildAt indexes the laid-out children, so child c is cell c only while the grid shows
        // its first cell.
        AdapterView<?> gd = (AdapterView<?>) h.find("gd");
        for (int c : cells) gd.getChildAt(c).findViewById(id).performClick();
        // Settling once, after all clicks, lets any toast or activity they start appear before the
        // caller asserts.
        h.settle();
    }
}
