/*
 * Parses province, city and district lines from a raw resource into lookup maps for cascading
 * pickers. Provinces and cities keep file order, and the first province, its first city and that
 * city's first district become current. Subclasses must call initProvinceDatas before reading the
 * maps or current names. Layout id 0 together with the setContentView override lets a subclass set
 * its own content.
 */
package com.dorrezo.kuaidi.utils.choosecity.cascade.activity;

import com.dorrezo.kuaidi.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 带省市区数据的基类，数据来自 res/raw/province_data.txt（每行：省|市:城市编码|区,区,...）。
 */
public class BaseActivity extends com.dorrezo.kuaidi.base.BaseActivity {
    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 value - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 value - 城市编码
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前城市编码
     */
    protected String mCurrentZipCode = "";

    /**
     * 不重写本方法的子类在自己的 onCreate 中 setContentView
     */
    @Override
    public int setLayoutId() {
        // The setContentView override below skips 0, so this id sets no content.
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        // 0 is not a valid layout resource, so it is ignored instead of passed on.
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
        }
    }

    /**
     * 解析省市区数据，当前省市区取第一项
     */
    protected void initProvinceDatas() {
        // A LinkedHashMap keeps provinces in file order, and each province's cities are appended
        // in file order.
        Map<String, List<String>> provinces = new LinkedHashMap<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    getResources().openRawResource(R.raw.province_data), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with "#" are skipped.
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                // "P|C:100|D1,D2" gives parts ["P","C:100","D1,D2"] and city ["C","100"]: C joins
                // P's cities, with code "100" and districts ["D1","D2"]. A line with no "|" throws
                // ArrayIndexOutOfBoundsException, which is not caught here.
                String[] parts = line.split("\\|");
                String[] city = parts[1].split(":");
                if (!provinces.containsKey(parts[0])) {
                    provinces.put(parts[0], new ArrayList<String>());
                }
                provinces.get(parts[0]).add(city[0]);
                // A city with no ":" gets code "", and a line with no district part gets [""], so
                // index 0 always exists.
                mZipcodeDatasMap.put(city[0], city.length > 1 ? city[1] : "");
                // City names are keys across all provinces, so a city name repeated under another
                // province overwrites the earlier districts and code.
                mDistrictDatasMap.put(city[0], parts.length > 2 ? parts[2].split(",") : new String[]{""});
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a read failure, only the lines parsed so far are kept.
        mProvinceDatas = provinces.keySet().toArray(new String[provinces.size()]);
        for (Map.Entry<String, List<String>> entry : provinces.entrySet()) {
            mCitisDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
        }
        // With no data, the current province and city stay null, and the district and code stay
        // "".
        if (mProvinceDatas.length > 0) {
            mCurrentProviceName = mProvinceDatas[0];
            // Each province has at least one city, since a province is added only together with a
            // city.
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentCityName);
        }
    }
}
