package com.dorrezo.kuaidi.mainpage;

import android.content.SharedPreferences;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.choosecity.cascade.activity.BaseActivity;
import com.dorrezo.kuaidi.utils.choosecity.widget.OnWheelChangedListener;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;
import com.dorrezo.kuaidi.utils.choosecity.widget.adapters.ArrayWheelAdapter;

/**
 * Province / city / district wheels shared by the address and inquiry screens. setUpWheels fills
 * the province wheel from the cascade data and keeps the city and district wheels in step;
 * getSelectedArea gives the current pick as "省-市-区".
 */
public abstract class AreabaseActivity extends BaseActivity implements OnWheelChangedListener {
    private WheelView wvProvince, wvCity, wvDistrict;
    private String[] cities, districts;

    /**
     * Sets the day or night theme from the "isday" preference, as the other screens do before
     * their layout is inflated, and returns the layout.
     */
    protected int themed(int layoutId) {
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        if (preferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        return layoutId;
    }

    protected void setUpWheels(WheelView province, WheelView city, WheelView district) {
        wvProvince = province;
        wvCity = city;
        wvDistrict = district;
        initProvinceDatas();
        province.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        province.setVisibleItems(7);
        city.setVisibleItems(7);
        district.setVisibleItems(7);
        province.addChangingListener(this);
        city.addChangingListener(this);
        district.addChangingListener(this);
        updateCities();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wvProvince) {
            updateCities();
        } else if (wheel == wvCity) {
            updateAreas();
        } else if (wheel == wvDistrict) {
            mCurrentDistrictName = districts[newValue];
        }
    }

    private void updateCities() {
        mCurrentProviceName = mProvinceDatas[wvProvince.getCurrentItem()];
        cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        wvCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        wvCity.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        mCurrentCityName = cities[wvCity.getCurrentItem()];
        districts = mDistrictDatasMap.get(mCurrentCityName);
        if (districts == null) {
            districts = new String[]{""};
        }
        wvDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
        wvDistrict.setCurrentItem(0);
        mCurrentDistrictName = districts[0];
    }

    /**
     * For example "广东省-深圳市-南山区"; without a district the last part is left off.
     */
    protected String getSelectedArea() {
        String area = mCurrentProviceName + "-" + mCurrentCityName;
        return mCurrentDistrictName.equals("") ? area : area + "-" + mCurrentDistrictName;
    }
}
