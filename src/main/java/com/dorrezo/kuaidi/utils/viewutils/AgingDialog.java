/*
 * Confirmation dialog that, on its sure button, starts a single high-accuracy AMap location fix.
 * The listener writes the city code and coordinates into static fields of
 * CheckexpressoutletsActivity and CourierActivity and fills the passed EditText with
 * province-city-district. The client and its listener are set up in the constructor, and the
 * option object is built on each press. The dialog dismisses at once, so the result arrives after
 * it has closed. onCreateView must precede setUiBeforShow, which uses the views it finds.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.CheckexpressoutletsActivity;
import com.dorrezo.kuaidi.mainpage.CourierActivity;
import com.dorrezo.kuaidi.utils.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时效弹窗
 */
public class AgingDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    private EditText editText;
    private LinearLayout llChecknet;
    private TextView tvChecknetdialogcancel;
    private TextView tvChecknetdialogsure;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored; error code 0 marks a successful fix, and anything else
            // goes to the error branch.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());

                    df.format(date);//定位时间
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    // Static fields of both activities are overwritten with the latest fix;
                    // coordinates are stored as strings via String.valueOf.
                    CheckexpressoutletsActivity.code = amapLocation.getCityCode();
                    CourierActivity.latitude = String.valueOf(amapLocation.getLatitude());
                    CourierActivity.longitude = String.valueOf(amapLocation.getLongitude());
                    CheckexpressoutletsActivity.latitude = String.valueOf(amapLocation.getLatitude());
                    CheckexpressoutletsActivity.longitude = String.valueOf(amapLocation.getLongitude());
                    // Produces text such as "Province-City-District"; since the dialog is already
                    // dismissed, this EditText belongs to the calling screen.
                    editText.setText(amapLocation.getProvince() + "-" + amapLocation.getCity() + "-" + amapLocation.getDistrict());
                    // Stops the client after the first successful fix; on error the client is left
                    // running as configured.
                    mLocationClient.stopLocation();
                } else {
                    // Errors are both logged and toasted with AMap's error code and message.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    Toast.makeText(context, "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * The listener is registered before any startLocation call, so every result of a later start
     * reaches it.
     */
    public AgingDialog(Context context, EditText editText, String latitude, String longitude) {
        super(context);
        this.context = context;
        this.editText = editText;
        this.mLocationClient = new AMapLocationClient(context);
        this.mLocationClient.setLocationListener(mLocationListener);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.checknetdialog, null);
        llChecknet = (LinearLayout) inflate.findViewById(R.id.llChecknet);
        tvChecknetdialogcancel = (TextView) inflate.findViewById(R.id.tvChecknetdialogcancel);
        tvChecknetdialogsure = (TextView) inflate.findViewById(R.id.tvChecknetdialogsure);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // An empty click listener on the root makes taps on the dialog body do nothing.
        llChecknet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvChecknetdialogsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置返回逆地理地址信息
                mLocationOption.setNeedAddress(true);
                //设置单次定位
                mLocationOption.setOnceLocation(true);
                //设置开启wifi扫描
                mLocationOption.setWifiActiveScan(true);
                //设置不允许模拟位置
                mLocationOption.setMockEnable(false);
                //设置定位间隔为2秒
                mLocationOption.setInterval(2000);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
                // Dismissed immediately; the fix is handled later in mLocationListener.
                dismiss();
            }
        });
        tvChecknetdialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
