/*
 * Connects OnlineorderActivity's view fields to the views of its layout and routes taps on seven
 * of those views into the activity's single onClick method. bind looks up each view by id, casts
 * it to the field's declared type and assigns it, and unbind later clears the same 26 fields. bind
 * has to run before the activity touches any of these fields. Every lookup is required, so a
 * layout that lacks any one id fails the whole bind instead of leaving a field null.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.viewutils.MeasureListview;

/**
 * The binder is typed on the concrete activity, so it can write the activity's package-private
 * fields directly. ButterKnife finds this class from the activity's class name plus the
 * $$ViewBinder suffix.
 */
public class OnlineorderActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.OnlineorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException carrying the quoted description when the id
    // is absent from source. castView throws in the same way when the view is not of the field's
    // type, so a mismatched layout fails here, at bind time, rather than later.
    view = finder.findRequiredView(source, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    target.ivBackgroundcourier = finder.castView(view, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    view = finder.findRequiredView(source, R.id.ivCourier, "field 'ivCourier'");
    target.ivCourier = finder.castView(view, R.id.ivCourier, "field 'ivCourier'");
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.rlCourier, "field 'rlCourier'");
    target.rlCourier = finder.castView(view, R.id.rlCourier, "field 'rlCourier'");
    view = finder.findRequiredView(source, R.id.tvAgingfirtst, "field 'tvAgingfirtst'");
    target.tvAgingfirtst = finder.castView(view, R.id.tvAgingfirtst, "field 'tvAgingfirtst'");
    view = finder.findRequiredView(source, R.id.tvOnlineordername, "field 'tvOnlineordername' and method 'onClick'");
    target.tvOnlineordername = finder.castView(view, R.id.tvOnlineordername, "field 'tvOnlineordername'");
    // The listener is attached to the view just found, before view is reused for the next id.
    // After a click, DebouncingOnClickListener ignores further clicks on any view that uses it
    // until a posted re-enable runs on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All seven listeners hand the tapped view to the same onClick method, which tells them
        // apart by p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOnlineorderaddress, "field 'tvOnlineorderaddress' and method 'onClick'");
    target.tvOnlineorderaddress = finder.castView(view, R.id.tvOnlineorderaddress, "field 'tvOnlineorderaddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAging, "field 'rlAging' and method 'onClick'");
    target.rlAging = finder.castView(view, R.id.rlAging, "field 'rlAging'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAgingfirtst1, "field 'tvAgingfirtst1'");
    target.tvAgingfirtst1 = finder.castView(view, R.id.tvAgingfirtst1, "field 'tvAgingfirtst1'");
    view = finder.findRequiredView(source, R.id.tvOnlineordername1, "field 'tvOnlineordername1' and method 'onClick'");
    target.tvOnlineordername1 = finder.castView(view, R.id.tvOnlineordername1, "field 'tvOnlineordername1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOnlineorderaddress1, "field 'tvOnlineorderaddress1' and method 'onClick'");
    target.tvOnlineorderaddress1 = finder.castView(view, R.id.tvOnlineorderaddress1, "field 'tvOnlineorderaddress1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAging1, "field 'rlAging1'");
    target.rlAging1 = finder.castView(view, R.id.rlAging1, "field 'rlAging1'");
    view = finder.findRequiredView(source, R.id.tvAgingfirtst2, "field 'tvAgingfirtst2'");
    target.tvAgingfirtst2 = finder.castView(view, R.id.tvAgingfirtst2, "field 'tvAgingfirtst2'");
    view = finder.findRequiredView(source, R.id.tvAgingfirtst22, "field 'tvAgingfirtst22'");
    target.tvAgingfirtst22 = finder.castView(view, R.id.tvAgingfirtst22, "field 'tvAgingfirtst22'");
    view = finder.findRequiredView(source, R.id.etAgingfirst2, "field 'etAgingfirst2'");
    target.etAgingfirst2 = finder.castView(view, R.id.etAgingfirst2, "field 'etAgingfirst2'");
    view = finder.findRequiredView(source, R.id.rlAging2, "field 'rlAging2'");
    target.rlAging2 = finder.castView(view, R.id.rlAging2, "field 'rlAging2'");
    view = finder.findRequiredView(source, R.id.llAgingcheck, "field 'llAgingcheck'");
    target.llAgingcheck = finder.castView(view, R.id.llAgingcheck, "field 'llAgingcheck'");
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    // The tvRegister tap goes to the same onClick method; the checks that must pass before an
    // order is sent are made there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOnlineorderhint, "field 'tvOnlineorderhint'");
    target.tvOnlineorderhint = finder.castView(view, R.id.tvOnlineorderhint, "field 'tvOnlineorderhint'");
    view = finder.findRequiredView(source, R.id.tvOnlineordertext, "field 'tvOnlineordertext' and method 'onClick'");
    target.tvOnlineordertext = finder.castView(view, R.id.tvOnlineordertext, "field 'tvOnlineordertext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvCourier, "field 'lvCourier'");
    target.lvCourier = finder.castView(view, R.id.lvCourier, "field 'lvCourier'");
    view = finder.findRequiredView(source, R.id.rlOnlinegetmorecompany, "field 'rlOnlinegetmorecompany'");
    target.rlOnlinegetmorecompany = finder.castView(view, R.id.rlOnlinegetmorecompany, "field 'rlOnlinegetmorecompany'");
    view = finder.findRequiredView(source, R.id.llOnlineorder, "field 'llOnlineorder'");
    target.llOnlineorder = finder.castView(view, R.id.llOnlineorder, "field 'llOnlineorder'");
    view = finder.findRequiredView(source, R.id.cbOnline, "field 'cbOnline'");
    target.cbOnline = finder.castView(view, R.id.cbOnline, "field 'cbOnline'");
    view = finder.findRequiredView(source, R.id.tvMyyuyue, "field 'tvMyyuyue'");
    target.tvMyyuyue = finder.castView(view, R.id.tvMyyuyue, "field 'tvMyyuyue'");
    view = finder.findRequiredView(source, R.id.ivChangeaddress, "field 'ivChangeaddress'");
    target.ivChangeaddress = finder.castView(view, R.id.ivChangeaddress, "field 'ivChangeaddress'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds these views
   * after unbinding. The click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBackgroundcourier = null;
    target.ivCourier = null;
    target.rlEncyclopedia = null;
    target.rlCourier = null;
    target.tvAgingfirtst = null;
    target.tvOnlineordername = null;
    target.tvOnlineorderaddress = null;
    target.rlAging = null;
    target.tvAgingfirtst1 = null;
    target.tvOnlineordername1 = null;
    target.tvOnlineorderaddress1 = null;
    target.rlAging1 = null;
    target.tvAgingfirtst2 = null;
    target.tvAgingfirtst22 = null;
    target.etAgingfirst2 = null;
    target.rlAging2 = null;
    target.llAgingcheck = null;
    target.tvRegister = null;
    target.tvOnlineorderhint = null;
    target.tvOnlineordertext = null;
    target.lvCourier = null;
    target.rlOnlinegetmorecompany = null;
    target.llOnlineorder = null;
    target.cbOnline = null;
    target.tvMyyuyue = null;
    target.ivChangeaddress = null;
  }
}
