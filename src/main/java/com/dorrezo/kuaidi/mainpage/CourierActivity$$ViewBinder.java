/*
 * Connects CourierActivity's bound fields to the views of its layout. bind looks up each id in
 * source through the finder and stores the view, cast to the field's type, in the target; unbind
 * sets all fourteen fields back to null. Both methods cover the same fields, so a field added to
 * one must also be added to the other.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;

public class CourierActivity$$ViewBinder<T extends CourierActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required: findRequiredView fails with a message naming the field when the
     * id is absent from the layout, and castView fails the same way when the view is not of the
     * field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
       View view;
        // The string argument only labels the field in those failure messages.
        view = (View) finder.findRequiredView(source, R.id.lvCourier, "field 'lvCourier'");
        target.lvCourier = (XListView) finder.castView(view, R.id.lvCourier, "field 'lvCourier'");
        view = (View) finder.findRequiredView(source, R.id.id_province, "field 'idProvince'");
        // idProvince and idCity hold the same wheel views that CourierActivity also looks up into
        // mViewProvince and mViewCity.
        target.idProvince = (WheelView) finder.castView(view, R.id.id_province, "field 'idProvince'");
        view = (View) finder.findRequiredView(source, R.id.id_city, "field 'idCity'");
        target.idCity = (WheelView) finder.castView(view, R.id.id_city, "field 'idCity'");
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = (TextView) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view = (View) finder.findRequiredView(source, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
        target.ivBackgroundcourier = (ImageView) finder.castView(view, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
        view = (View) finder.findRequiredView(source, R.id.ivCourier, "field 'ivCourier'");
        target.ivCourier = (ImageView) finder.castView(view, R.id.ivCourier, "field 'ivCourier'");
        view = (View) finder.findRequiredView(source, R.id.rlCourier, "field 'rlCourier'");
        target.rlCourier = (RelativeLayout) finder.castView(view, R.id.rlCourier, "field 'rlCourier'");
        view = (View) finder.findRequiredView(source, R.id.ivCouriersearch, "field 'ivCouriersearch'");
        target.ivCouriersearch = (ImageView) finder.castView(view, R.id.ivCouriersearch, "field 'ivCouriersearch'");
        view = (View) finder.findRequiredView(source, R.id.etCourier, "field 'etCourier'");
        target.etCourier = (TextView) finder.castView(view, R.id.etCourier, "field 'etCourier'");
        view = (View) finder.findRequiredView(source, R.id.viewLine7, "field 'viewLine7'");
        // viewLine7 is declared as a plain View, so it is stored without a cast.
        target.viewLine7 = view;
        view = (View) finder.findRequiredView(source, R.id.ivCourierlocation, "field 'ivCourierlocation'");
        target.ivCourierlocation = (ImageView) finder.castView(view, R.id.ivCourierlocation, "field 'ivCourierlocation'");
        view = (View) finder.findRequiredView(source, R.id.tvCourierlocation, "field 'tvCourierlocation'");
        target.tvCourierlocation = (TextView) finder.castView(view, R.id.tvCourierlocation, "field 'tvCourierlocation'");
        view = (View) finder.findRequiredView(source, R.id.llCourierlocation, "field 'llCourierlocation'");
        target.llCourierlocation = (LinearLayout) finder.castView(view, R.id.llCourierlocation, "field 'llCourierlocation'");
        view = (View) finder.findRequiredView(source, R.id.rlCouriersearch, "field 'rlCouriersearch'");
        target.rlCouriersearch = (RelativeLayout) finder.castView(view, R.id.rlCouriersearch, "field 'rlCouriersearch'");
    }

    /**
     * Clears every bound field so the activity keeps no views after unbinding; any later access to
     * these fields in the activity finds null.
     */
    @Override
    public void unbind(T target) {
        target.lvCourier = null;
        target.idProvince = null;
        target.idCity = null;
        target.btnConfirm = null;
        target.ivBackgroundcourier = null;
        target.ivCourier = null;
        target.rlCourier = null;
        target.ivCouriersearch = null;
        target.etCourier = null;
        target.viewLine7 = null;
        target.ivCourierlocation = null;
        target.tvCourierlocation = null;
        target.llCourierlocation = null;
        target.rlCouriersearch = null;
    }
}
