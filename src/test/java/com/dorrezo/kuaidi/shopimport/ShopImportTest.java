package com.dorrezo.kuaidi.shopimport;

import android.app.Dialog;
import android.widget.TextView;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.start.Host;
import com.dorrezo.kuaidi.utils.viewutils.OrderimportsuccessDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J21: importing the pending orders of each shop (stand-in shops in stubs/shops) into my parcels. */
@RunWith(RobolectricTestRunner.class)
public class ShopImportTest {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /** From the import screen (as the home screen starts it), the shop's entry, the user's login in its page. */
    static Host importFrom(String entry, String user, String password) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("login", "1").putString("uid", "2").commit();
        Host h = new Host().launch("OrderimportActivity");
        h.tap(entry);
        h.login(user, password);
        h.settle();
        return h;
    }

    static void imported(String entry, String user, int n) throws Exception {
        Host h = importFrom(entry, user, "123456");
        assertEquals("MyexpressActivity", h.activity().getClass().getSimpleName());
        assertEquals("恭喜，已成功导入" + n + "条", text(OrderimportsuccessDialog.class, R.id.tvOrderimportsuccess2));
    }

    /** The text of a view in the last dialog of that class shown (dialogs close themselves after a while). */
    static String text(Class<?> dialog, int id) {
        String s = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (dialog.isInstance(d)) s = ((TextView) d.findViewById(id)).getText().toString();
        return s;
    }

    @Test
    public void taobao() throws Exception {
        imported("ivOrdertaobao", "tbbuyer", 2);
    }

    @Test
    public void jd() throws Exception {
        imported("ivOrderjingdong", "jdbuyer", 2);
    }

    @Test
    public void suning() throws Exception {
        imported("ivOrdersuning", "snbuyer", 2);
    }

    @Test
    public void yihaodian() throws Exception {
        imported("ivOrderjingdong1", "yhdbuyer", 2);
    }

    @Test
    public void dangdang() throws Exception {
        imported("ivOrdersuning1", "ddbuyer", 1);
    }

    @Test
    public void meilishuo() throws Exception {
        imported("ivOrdertaobao1", "mlsbuyer", 2);
    }
}
