/*
 * Robolectric tests open the discover page and its article screens as user 1. They compare what
 * those screens show with what the backend returns when asked directly through Device.ask. Device
 * helpers find views by id name and read the backend log. The category test walks both tiles in
 * one loop and backs out twice after each to return to the discover page.
 */
package com.dorrezo.kuaidi.more;

import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.Constant;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.dorrezo.kuaidi.more.Device.ask;
import static com.dorrezo.kuaidi.more.Device.line;
import static com.dorrezo.kuaidi.more.Device.login;
import static com.dorrezo.kuaidi.more.Device.open;
import static com.dorrezo.kuaidi.more.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover page and its two article categories, the news list, an article and its share. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** Each category tile opens the category list, which sends its cate_id and shows only its articles (S1); an article opens under its title. */
    @Test
    public void discoverShowsMyFiguresAndEachCategory() throws Exception {
        login("1", "13900000001");
        Host h = open("MainmenuActivity");
        h.tap("ivFind");
        // Asks the backend for uid 1, the same user the page loaded for, so the figures must
        // match.
        JSONObject count = ask("Api/Baoguolicheng/getCount", "1");
        assertEquals(count.getString("package_count"), text(h, "tvFindbotm1"));
        assertEquals(count.getString("licheng"), text(h, "tvFindbotm2"));
        assertEquals(count.getString("transcend"), text(h, "tvFindbotm3"));
        // Each row holds the tile id, its cate_id, the list title and the first article's title.
        String[][] cates = {{"rlFind1", "1", "海淘攻略", "海淘转运怎么选"}, {"rlFind2", "2", "生活百科", "寄送易碎品的包装技巧"}};
        for (String[] c : cates) {
            h.tap(c[0]);
            assertEquals("EncyclopediaoActivity", h.activity().getClass().getSimpleName());
            assertEquals(c[2], text(h, "tvEncylife"));
            assertTrue(line("Api/Article/getAticleList").contains("cate_id=" + c[1]));
            AdapterView<?> lv = (AdapterView<?>) h.find("lvEncyclopedia");
            assertEquals(2, lv.getCount() - 2); // two articles of the category, between the list's header and footer
            // Child 0 is the header, so child 1 is the first article row.
            assertEquals(c[3], ((TextView) lv.getChildAt(1).findViewById(com.dorrezo.kuaidi.R.id.tvEncyclodiamain)).getText().toString());
            h.item("lvEncyclopedia", 1);
            assertEquals(c[3], text(h, "tvEncydetail"));
            // One back leaves the article and the second leaves the category list.
            h.back();
            h.back();
        }
    }

    @Test
    public void newsArticleOpensAndIsShared() {
        login("1", "13900000001");
        Host h = open("EncyclopediaoflifeActivity");
        assertEquals("资讯中心", text(h, "tvEncylife"));
        h.item("lvEncyclopedia", 1);
        assertEquals("EncyclopediadetailsActivity", h.activity().getClass().getSimpleName());
        String url = shadowOf((WebView) h.find("webViewency")).getLastLoadedUrl();
        // The article loads from Constant.URL with its id, 11, in the query.
        assertEquals(Constant.URL + "Api/Public/aticleDetail?id=11", url);
        assertEquals("几种常见转运方式的比较", text(h, "tvEncydetail"));
        h.tap("ivEncydetailsshare");
        // The share dialog keeps the link in a private field url, read here through reflection.
        assertEquals(url, ReflectionHelpers.getField(h.top(), "url"));
    }
}
