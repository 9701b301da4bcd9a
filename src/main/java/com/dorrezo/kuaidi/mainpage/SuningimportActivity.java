package com.dorrezo.kuaidi.mainpage;

import com.dorrezo.kuaidi.bean.SuningBean;
import com.dorrezo.kuaidi.utils.SuningOrder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suning order import, the Taobao screen's flow with Suning's login page and session cookie
 * "custno": the orders waiting for receipt and their waybills are read with SuningOrder.
 */
public class SuningimportActivity extends TaobaoimportActivity {
    private static final String LOGINURL = "https://passport.suning.com/ids/login?loginTheme=wap_new&service=https%3A%2F%2Fm.suning.com%2F";

    @Override
    protected String loginUrl() {
        return LOGINURL;
    }

    @Override
    protected String sessionCookie() {
        return "custno";
    }

    @Override
    protected String dialogType() {
        return "3";
    }

    @Override
    protected String shopType() {
        return "苏宁";
    }

    /** One entry per order; one SuningOrder for both calls: the second fills in the orders the first collected. */
    @Override
    protected JSONArray readOrders(String cookie) {
        SuningOrder suningOrder = new SuningOrder();
        List<String[]> orderlist = suningOrder.getMobileMyOrderListView(cookie);
        List<SuningBean> list = suningOrder.getSNIPhoneCShopOrdersLogisticsInfoViewpp(cookie, orderlist);
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("code", list.get(i).ordernumber);
                jsonObject1.put("company", list.get(i).exname);
                jsonObject1.put("name", list.get(i).name);
                jsonObject1.put("photo", list.get(i).url);
                jsonArray.put(jsonObject1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
