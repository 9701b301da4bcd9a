/*
 * Wires MainmenuActivity's views to its fields and to its click handling. bind finds each view by
 * resource id under the source, casts it to the field's declared type, and stores it on the
 * target. For most views it also attaches a debouncing listener that forwards to the one
 * target.onClick, which then branches on the view id. Three views get only a field and no
 * listener. unbind later sets every field back to null, and until bind runs the fields hold
 * nothing.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

// Generated code from Butter Knife. Do not modify!
public class MainmenuActivity$$ViewBinder<T extends MainmenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs its lookups in a fixed sequence and stops at the first view that is missing or has the
   * wrong type, so the fields after that one stay unset. The target is final so the anonymous
   * listeners can capture it, which means every listener calls back into the same activity
   * instance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup, so each listener is attached to the view
    // found just before it.
    View view;
    // findRequiredView fails with an error that quotes the description string when no view with
    // this id exists under source. Every id here must therefore be present in the layout the
    // activity loads.
    view = finder.findRequiredView(source, R.id.ivCourier, "field 'ivCourier' and method 'onClick'");
    // castView fails if the found view is not an ImageView, the type of ivCourier, so changing a
    // widget type in the layout also needs the field type changed.
    target.ivCourier = finder.castView(view, R.id.ivCourier, "field 'ivCourier'");
    // The debouncing wrapper filters rapid repeat clicks before calling doClick, which passes the
    // clicked view on. For this view, MainmenuActivity.onClick starts CourierActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icon, label and row container of the Courier entry each get their own listener. onClick
    // opens CourierActivity for all three, so a tap anywhere on the row behaves the same.
    view = finder.findRequiredView(source, R.id.tvCourier, "field 'tvCourier' and method 'onClick'");
    target.tvCourier = finder.castView(view, R.id.tvCourier, "field 'tvCourier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCourier, "field 'llCourier' and method 'onClick'");
    target.llCourier = finder.castView(view, R.id.llCourier, "field 'llCourier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Checknet entry likewise maps all three of its views to CheckexpressoutletsActivity in
    // onClick.
    view = finder.findRequiredView(source, R.id.ivChecknet, "field 'ivChecknet' and method 'onClick'");
    target.ivChecknet = finder.castView(view, R.id.ivChecknet, "field 'ivChecknet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChecknet, "field 'tvChecknet' and method 'onClick'");
    target.tvChecknet = finder.castView(view, R.id.tvChecknet, "field 'tvChecknet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llChecknet, "field 'llChecknet' and method 'onClick'");
    target.llChecknet = finder.castView(view, R.id.llChecknet, "field 'llChecknet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Of the Checktime entry only the icon has a case in onClick, which opens AgingcheckActivity.
    // Clicks on the label and container still reach onClick but fall through its switch without
    // effect.
    view = finder.findRequiredView(source, R.id.ivChecktime, "field 'ivChecktime' and method 'onClick'");
    target.ivChecktime = finder.castView(view, R.id.ivChecktime, "field 'ivChecktime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChecktime, "field 'tvChecktime' and method 'onClick'");
    target.tvChecktime = finder.castView(view, R.id.tvChecktime, "field 'tvChecktime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llChecktime, "field 'llChecktime' and method 'onClick'");
    target.llChecktime = finder.castView(view, R.id.llChecktime, "field 'llChecktime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll1 has a listener but no case in onClick, so a click on it changes nothing.
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onClick'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For the Phonenumber entry only the icon opens PhonenumberActivity; tvPhonenumber and
    // llPhonenumber have no case.
    view = finder.findRequiredView(source, R.id.ivPhonenumber, "field 'ivPhonenumber' and method 'onClick'");
    target.ivPhonenumber = finder.castView(view, R.id.ivPhonenumber, "field 'ivPhonenumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPhonenumber, "field 'tvPhonenumber' and method 'onClick'");
    target.tvPhonenumber = finder.castView(view, R.id.tvPhonenumber, "field 'tvPhonenumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPhonenumber, "field 'llPhonenumber' and method 'onClick'");
    target.llPhonenumber = finder.castView(view, R.id.llPhonenumber, "field 'llPhonenumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This icon goes through onClick's login check: an empty stored uid leads to LoginActivity,
    // and any other value leads to MyexpressActivity. The label and container of this entry have
    // no case.
    view = finder.findRequiredView(source, R.id.ivMyexpress, "field 'ivMyexpress' and method 'onClick'");
    target.ivMyexpress = finder.castView(view, R.id.ivMyexpress, "field 'ivMyexpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMyexpress, "field 'tvMyexpress' and method 'onClick'");
    target.tvMyexpress = finder.castView(view, R.id.tvMyexpress, "field 'tvMyexpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMyexpress, "field 'llMyexpress' and method 'onClick'");
    target.llMyexpress = finder.castView(view, R.id.llMyexpress, "field 'llMyexpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This icon opens OnlineorderActivity in onClick; its label and container have no case.
    view = finder.findRequiredView(source, R.id.ivMycollection, "field 'ivMycollection' and method 'onClick'");
    target.ivMycollection = finder.castView(view, R.id.ivMycollection, "field 'ivMycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMycollection, "field 'tvMycollection' and method 'onClick'");
    target.tvMycollection = finder.castView(view, R.id.tvMycollection, "field 'tvMycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMycollection, "field 'llMycollection' and method 'onClick'");
    target.llMycollection = finder.castView(view, R.id.llMycollection, "field 'llMycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onClick'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icon and label both open FindActivity; the container llFind has no case in onClick.
    view = finder.findRequiredView(source, R.id.ivFind, "field 'ivFind' and method 'onClick'");
    target.ivFind = finder.castView(view, R.id.ivFind, "field 'ivFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFind, "field 'tvFind' and method 'onClick'");
    target.tvFind = finder.castView(view, R.id.tvFind, "field 'tvFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFind, "field 'llFind' and method 'onClick'");
    target.llFind = finder.castView(view, R.id.llFind, "field 'llFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three Wallpaper views open PriceinquiryActivity in onClick.
    view = finder.findRequiredView(source, R.id.ivWallpaper, "field 'ivWallpaper' and method 'onClick'");
    target.ivWallpaper = finder.castView(view, R.id.ivWallpaper, "field 'ivWallpaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWallpaper, "field 'tvWallpaper' and method 'onClick'");
    target.tvWallpaper = finder.castView(view, R.id.tvWallpaper, "field 'tvWallpaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llWallpaper, "field 'llWallpaper' and method 'onClick'");
    target.llWallpaper = finder.castView(view, R.id.llWallpaper, "field 'llWallpaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only this icon opens PersonalcenterActivity; the label and container have no case.
    view = finder.findRequiredView(source, R.id.ivPersonalcenter, "field 'ivPersonalcenter' and method 'onClick'");
    target.ivPersonalcenter = finder.castView(view, R.id.ivPersonalcenter, "field 'ivPersonalcenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonalcenter, "field 'tvPersonalcenter' and method 'onClick'");
    target.tvPersonalcenter = finder.castView(view, R.id.tvPersonalcenter, "field 'tvPersonalcenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPersonalcenter, "field 'llPersonalcenter' and method 'onClick'");
    target.llPersonalcenter = finder.castView(view, R.id.llPersonalcenter, "field 'llPersonalcenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll3, like ll1 and ll2, is bound with a listener whose clicks onClick does not handle.
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onClick'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMainmenu is the view that doMainJob animates. Its click listener also reaches onClick,
    // which has no case for it.
    view = finder.findRequiredView(source, R.id.rlMainmenu, "field 'rlMainmenu' and method 'onClick'");
    target.rlMainmenu = finder.castView(view, R.id.rlMainmenu, "field 'rlMainmenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The background image gets no listener, and its description string names only the field.
    // MainmenuActivity passes this view to initBackground in onResume.
    view = finder.findRequiredView(source, R.id.ivBackgroundMainmenu, "field 'ivBackgroundMainmenu'");
    target.ivBackgroundMainmenu = finder.castView(view, R.id.ivBackgroundMainmenu, "field 'ivBackgroundMainmenu'");
    // A click on ivMainmenu1 makes onClick call finish, which closes this screen.
    view = finder.findRequiredView(source, R.id.ivMainmenu1, "field 'ivMainmenu1' and method 'onClick'");
    target.ivMainmenu1 = finder.castView(view, R.id.ivMainmenu1, "field 'ivMainmenu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivMainmenu2 runs the same uid check as ivMyexpress, then opens LoginActivity or
    // MynewsActivity, using a custom transition in both branches.
    view = finder.findRequiredView(source, R.id.ivMainmenu2, "field 'ivMainmenu2' and method 'onClick'");
    target.ivMainmenu2 = finder.castView(view, R.id.ivMainmenu2, "field 'ivMainmenu2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The red marker has no listener. The activity sets it to VISIBLE or GONE from a stored
    // preference, both in onResume and in its broadcast receiver.
    view = finder.findRequiredView(source, R.id.ivMainmenured, "field 'ivMainmenured'");
    target.ivMainmenured = finder.castView(view, R.id.ivMainmenured, "field 'ivMainmenured'");
    // Bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.rlMainmenunopadding, "field 'rlMainmenunopadding'");
    target.rlMainmenunopadding = finder.castView(view, R.id.rlMainmenunopadding, "field 'rlMainmenunopadding'");
  }

  /**
   * Clears each field so the target no longer references its views. The click listeners set in
   * bind are not removed here and stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivCourier = null;
    target.tvCourier = null;
    target.llCourier = null;
    target.ivChecknet = null;
    target.tvChecknet = null;
    target.llChecknet = null;
    target.ivChecktime = null;
    target.tvChecktime = null;
    target.llChecktime = null;
    target.ll1 = null;
    target.ivPhonenumber = null;
    target.tvPhonenumber = null;
    target.llPhonenumber = null;
    target.ivMyexpress = null;
    target.tvMyexpress = null;
    target.llMyexpress = null;
    target.ivMycollection = null;
    target.tvMycollection = null;
    target.llMycollection = null;
    target.ll2 = null;
    target.ivFind = null;
    target.tvFind = null;
    target.llFind = null;
    target.ivWallpaper = null;
    target.tvWallpaper = null;
    target.llWallpaper = null;
    target.ivPersonalcenter = null;
    target.tvPersonalcenter = null;
    target.llPersonalcenter = null;
    target.ll3 = null;
    target.rlMainmenu = null;
    target.ivBackgroundMainmenu = null;
    target.ivMainmenu1 = null;
    target.ivMainmenu2 = null;
    target.ivMainmenured = null;
    target.rlMainmenunopadding = null;
  }
}
