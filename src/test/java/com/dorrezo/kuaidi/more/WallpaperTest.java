package com.dorrezo.kuaidi.more;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.dorrezo.kuaidi.more.Device.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A wallpaper is downloaded, applied, and then every screen's background shows it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** What the screen's background ImageView was last asked (through Glide) to show. */
    static Object background(Host h, String id) {
        return ReflectionHelpers.getField(h.find(id).getTag(), "model");
    }

    @Test
    public void downloadedWallpaperBecomesTheBackgroundOfOtherScreens() {
        Host h = open("WallpagerActivity");
        h.tap("rlWallpagernotdownload"); // the first one not yet downloaded: 海边 (id 24)
        assertTrue(new File(Constant.PATH + "24.jpg").length() > 0);
        h.item("gvWallpageritem", 1);
        h.tap("tvWallpagerpreviewuse");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        String use = Constant.COPYPATH + "wallpager24.jpg";
        assertTrue(new File(use).length() > 0);
        assertEquals(use, background(h, "ivWallpaperbackground"));
        assertEquals(use, background(open("FeedbackActivity"), "ivFeedbackground"));
    }

    /** A download that fails shows its cell's download button again, and the next try downloads. */
    @Test
    public void aFailedDownloadCanBeTriedAgain() {
        Host h = open("WallpagerActivity");
        GridView grid = (GridView) h.find("gvWallpageritem");
        int offered = offered(grid);
        String images = Constant.URLIMAGE;
        Constant.URLIMAGE = "http://127.0.0.1:1/";
        try {
            h.tap("rlWallpagernotdownload");
        } finally {
            Constant.URLIMAGE = images;
        }
        assertEquals(offered, offered(grid));
        h.tap("rlWallpagernotdownload");
        assertEquals(offered - 1, offered(grid));
    }

    /** How many cells show their download button. */
    private static int offered(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.rlWallpagernotdownload).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** A wallpaper not downloaded cannot be previewed; the built-in one (id 23) brings back the default background. */
    @Test
    public void onlyDownloadedOrBuiltInWallpapersApply() {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
        p.edit().putString("usewallpager", "1").putString("USEPATH", "/sdcard/old.jpg").putString("isLocalpic", "1").commit();
        Host h = open("WallpagerActivity");
        h.item("gvWallpageritem", 2);
        assertEquals("请先下载图片", ShadowToast.getTextOfLatestToast());
        assertEquals("WallpagerActivity", h.activity().getClass().getSimpleName());
        h.item("gvWallpageritem", 0);
        h.tap("tvWallpagerpreviewuse");
        assertEquals("", p.getString("usewallpager", null));
        assertEquals("23", p.getString("usewallpagerid", null));
        assertEquals(Constant.BACKGROUNDRESOURCER, background(open("FeedbackActivity"), "ivFeedbackground"));
    }
}
