/*
 * Wires CheckexpressoutletsdetailsActivity's views for ButterKnife. bind looks up each view by
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * target. For eight of them it also attaches a click listener that forwards to the target's single
 * onClick, which branches on the view id. unbind later clears every field bind filled. Bind needs
 * the layout already set, since every lookup is required and fails when its id is absent.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.dorrezo.kuaidi.R;

/**
 * Generic over T so one binder serves the activity and any subclass of it; the fields it writes
 * are assigned directly, so they must be visible to this class.
 */
public class CheckexpressoutletsdetailsActivity$$ViewBinder<T extends CheckexpressoutletsdetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in field order with one reused local. Each step first calls findRequiredView, which
   * throws with the quoted description in its message when the id is missing from source. It then
   * calls castView, which throws when the found view is not of the field's type. A layout lacking
   * any of these ids, or using another widget class for one, stops binding at that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only feed error messages; they name the field and, when a listener
    // is attached, also the method, as in the next lookup.
    view = finder.findRequiredView(source, R.id.ivBackgroundchecknetexpressdetail, "field 'ivBackgroundchecknetexpressdetail'");
    target.ivBackgroundchecknetexpressdetail = (ImageView) finder.castView(view, R.id.ivBackgroundchecknetexpressdetail, "field 'ivBackgroundchecknetexpressdetail'");
    view = finder.findRequiredView(source, R.id.ivChecknetexpressdetailsback, "field 'ivChecknetexpressdetailsback' and method 'onClick'");
    target.ivChecknetexpressdetailsback = (ImageView) finder.castView(view, R.id.ivChecknetexpressdetailsback, "field 'ivChecknetexpressdetailsback'");
    // DebouncingOnClickListener drops a second tap that arrives before its reset is posted to the
    // main thread, so a quick double tap reaches onClick once; p0 is the tapped view, whose id
    // onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save, share, phone call, expand, map, map overlay and aging taps all go to the same onClick
    // as the back arrow; only the view id tells them apart there.
    view = finder.findRequiredView(source, R.id.ivChecknetexpressdetailssave, "field 'ivChecknetexpressdetailssave' and method 'onClick'");
    target.ivChecknetexpressdetailssave = (ImageView) finder.castView(view, R.id.ivChecknetexpressdetailssave, "field 'ivChecknetexpressdetailssave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivChecknetexpressdetailsshare, "field 'ivChecknetexpressdetailsshare' and method 'onClick'");
    target.ivChecknetexpressdetailsshare = (ImageView) finder.castView(view, R.id.ivChecknetexpressdetailsshare, "field 'ivChecknetexpressdetailsshare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCheckexpressoutletdetailcompanyicon, "field 'ivCheckexpressoutletdetailcompanyicon'");
    target.ivCheckexpressoutletdetailcompanyicon = (ImageView) finder.castView(view, R.id.ivCheckexpressoutletdetailcompanyicon, "field 'ivCheckexpressoutletdetailcompanyicon'");
    view = finder.findRequiredView(source, R.id.tvCheckexpressoutletdetailcompany, "field 'tvCheckexpressoutletdetailcompany'");
    target.tvCheckexpressoutletdetailcompany = (TextView) finder.castView(view, R.id.tvCheckexpressoutletdetailcompany, "field 'tvCheckexpressoutletdetailcompany'");
    view = finder.findRequiredView(source, R.id.tvCheckexpressoutletdetailcompanyaddress, "field 'tvCheckexpressoutletdetailcompanyaddress'");
    target.tvCheckexpressoutletdetailcompanyaddress = (TextView) finder.castView(view, R.id.tvCheckexpressoutletdetailcompanyaddress, "field 'tvCheckexpressoutletdetailcompanyaddress'");
    view = finder.findRequiredView(source, R.id.ivCheckexpressoutletdetailphonecall, "field 'ivCheckexpressoutletdetailphonecall' and method 'onClick'");
    target.ivCheckexpressoutletdetailphonecall = (ImageView) finder.castView(view, R.id.ivCheckexpressoutletdetailphonecall, "field 'ivCheckexpressoutletdetailphonecall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Divider views are declared as plain View, so they are stored without a castView check and
    // any widget type under this id is accepted.
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.llScopedistance, "field 'llScopedistance'");
    target.llScopedistance = (LinearLayout) finder.castView(view, R.id.llScopedistance, "field 'llScopedistance'");
    view = finder.findRequiredView(source, R.id.tvCheckall, "field 'tvCheckall'");
    target.tvCheckall = (TextView) finder.castView(view, R.id.tvCheckall, "field 'tvCheckall'");
    view = finder.findRequiredView(source, R.id.ivCheckall, "field 'ivCheckall'");
    target.ivCheckall = (ImageView) finder.castView(view, R.id.ivCheckall, "field 'ivCheckall'");
    // The whole llCheckall row takes the tap, while tvCheckall and ivCheckall above are only
    // stored so the activity can change their text or image.
    view = finder.findRequiredView(source, R.id.llCheckall, "field 'llCheckall' and method 'onClick'");
    target.llCheckall = (LinearLayout) finder.castView(view, R.id.llCheckall, "field 'llCheckall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlScopedistance, "field 'rlScopedistance'");
    target.rlScopedistance = (RelativeLayout) finder.castView(view, R.id.rlScopedistance, "field 'rlScopedistance'");
    view = finder.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.llSpecial, "field 'llSpecial'");
    target.llSpecial = (LinearLayout) finder.castView(view, R.id.llSpecial, "field 'llSpecial'");
    view = finder.findRequiredView(source, R.id.tvSpecialdetails, "field 'tvSpecialdetails'");
    target.tvSpecialdetails = (TextView) finder.castView(view, R.id.tvSpecialdetails, "field 'tvSpecialdetails'");
    view = finder.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    target.viewLine3 = view;
    view = finder.findRequiredView(source, R.id.llNetinfo, "field 'llNetinfo'");
    target.llNetinfo = (LinearLayout) finder.castView(view, R.id.llNetinfo, "field 'llNetinfo'");
    // The MapView and the rlMapclick layout below each forward taps to onClick, which starts
    // MapallActivity for both but adds lat and lng only for rlMapclick.
    view = finder.findRequiredView(source, R.id.map, "field 'map' and method 'onClick'");
    target.map = (MapView) finder.castView(view, R.id.map, "field 'map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlMapclick, "field 'rlMapclick' and method 'onClick'");
    target.rlMapclick = (RelativeLayout) finder.castView(view, R.id.rlMapclick, "field 'rlMapclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMap is stored as a field only; this binder attaches no listener to it.
    view = finder.findRequiredView(source, R.id.rlMap, "field 'rlMap'");
    target.rlMap = (RelativeLayout) finder.castView(view, R.id.rlMap, "field 'rlMap'");
    view = finder.findRequiredView(source, R.id.llServicetime, "field 'llServicetime'");
    target.llServicetime = (LinearLayout) finder.castView(view, R.id.llServicetime, "field 'llServicetime'");
    view = finder.findRequiredView(source, R.id.viewLine4, "field 'viewLine4'");
    target.viewLine4 = view;
    view = finder.findRequiredView(source, R.id.llNetphonenumber, "field 'llNetphonenumber'");
    target.llNetphonenumber = (LinearLayout) finder.castView(view, R.id.llNetphonenumber, "field 'llNetphonenumber'");
    // ivAging and its jump arrow are stored only; taps on that row reach onClick through the
    // rlAging container bound below.
    view = finder.findRequiredView(source, R.id.ivAging, "field 'ivAging'");
    target.ivAging = (ImageView) finder.castView(view, R.id.ivAging, "field 'ivAging'");
    view = finder.findRequiredView(source, R.id.ivAgingjump, "field 'ivAgingjump'");
    target.ivAgingjump = (ImageView) finder.castView(view, R.id.ivAgingjump, "field 'ivAgingjump'");
    view = finder.findRequiredView(source, R.id.rlAging, "field 'rlAging' and method 'onClick'");
    target.rlAging = (RelativeLayout) finder.castView(view, R.id.rlAging, "field 'rlAging'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewLine5, "field 'viewLine5'");
    target.viewLine5 = view;
    view = finder.findRequiredView(source, R.id.ivExpresser, "field 'ivExpresser'");
    target.ivExpresser = (ImageView) finder.castView(view, R.id.ivExpresser, "field 'ivExpresser'");
    view = finder.findRequiredView(source, R.id.ivExpresserjump, "field 'ivExpresserjump'");
    target.ivExpresserjump = (ImageView) finder.castView(view, R.id.ivExpresserjump, "field 'ivExpresserjump'");
    // The scope, service time and phone text views bound last are the ones the activity fills from
    // the detail reply.
    view = finder.findRequiredView(source, R.id.wwCheckexpressoutletdetailscope, "field 'wwCheckexpressoutletdetailscope'");
    target.wwCheckexpressoutletdetailscope = (TextView) finder.castView(view, R.id.wwCheckexpressoutletdetailscope, "field 'wwCheckexpressoutletdetailscope'");
    view = finder.findRequiredView(source, R.id.tvCheckexpressservicetime, "field 'tvCheckexpressservicetime'");
    target.tvCheckexpressservicetime = (TextView) finder.castView(view, R.id.tvCheckexpressservicetime, "field 'tvCheckexpressservicetime'");
    view = finder.findRequiredView(source, R.id.tvCheckexpressphone, "field 'tvCheckexpressphone'");
    target.tvCheckexpressphone = (TextView) finder.castView(view, R.id.tvCheckexpressphone, "field 'tvCheckexpressphone'");
  }

  /**
   * Sets every field bind filled back to null, so the target stops holding view references and any
   * later use of a field gives null; listeners already set on the views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.ivBackgroundchecknetexpressdetail = null;
    target.ivChecknetexpressdetailsback = null;
    target.ivChecknetexpressdetailssave = null;
    target.ivChecknetexpressdetailsshare = null;
    target.ivCheckexpressoutletdetailcompanyicon = null;
    target.tvCheckexpressoutletdetailcompany = null;
    target.tvCheckexpressoutletdetailcompanyaddress = null;
    target.ivCheckexpressoutletdetailphonecall = null;
    target.viewLine1 = null;
    target.llScopedistance = null;
    target.tvCheckall = null;
    target.ivCheckall = null;
    target.llCheckall = null;
    target.rlScopedistance = null;
    target.viewLine2 = null;
    target.llSpecial = null;
    target.tvSpecialdetails = null;
    target.viewLine3 = null;
    target.llNetinfo = null;
    target.map = null;
    target.rlMapclick = null;
    target.rlMap = null;
    target.llServicetime = null;
    target.viewLine4 = null;
    target.llNetphonenumber = null;
    target.ivAging = null;
    target.ivAgingjump = null;
    target.rlAging = null;
    target.viewLine5 = null;
    target.ivExpresser = null;
    target.ivExpresserjump = null;
    target.wwCheckexpressoutletdetailscope = null;
    target.tvCheckexpressservicetime = null;
    target.tvCheckexpressphone = null;
  }
}
