/*
 * Wires the outlets screen's layout to its activity. bind looks up each view by resource id,
 * stores it in the matching activity field, and attaches a click listener to eight of them that
 * forwards to the activity's single onClick method. unbind clears every stored reference so the
 * activity no longer holds views after teardown. bind must run after the layout is set, because
 * every lookup needs the view to exist in the inflated hierarchy.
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
import com.dorrezo.kuaidi.pullrefresh.XListView;
import com.dorrezo.kuaidi.utils.choosecity.widget.WheelView;

/**
 *
 * Generated code from Butter Knife. Do not modify!
 */
public class CheckexpressoutletsActivity$$ViewBinder<T extends CheckexpressoutletsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which throws if the id is missing, so a layout
   * without any of these ids fails at bind time rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewline8 is stored as a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.viewline8, "field 'viewline8'");
    target.viewline8 = view;
    view = finder.findRequiredView(source, R.id.id_province, "field 'idProvince'");
    // castView narrows the found View to the field's declared type; the description string appears
    // only in the error raised when the cast fails.
    target.idProvince = finder.castView(view, R.id.id_province, "field 'idProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'idCity'");
    target.idCity = finder.castView(view, R.id.id_city, "field 'idCity'");
    // Views whose description names 'onClick' get both a field assignment and a click listener;
    // the others below get only the field.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap triggers onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener passes the clicked view, and the activity tells them apart by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lvCheckexpressoutlet, "field 'lvCheckexpressoutlet'");
    target.lvCheckexpressoutlet = finder.castView(view, R.id.lvCheckexpressoutlet, "field 'lvCheckexpressoutlet'");
    // A tap on the background image also goes to onClick, where it closes the city picker if it is
    // showing.
    view = finder.findRequiredView(source, R.id.ivBackgroundcheckexpressoutlets, "field 'ivBackgroundcheckexpressoutlets' and method 'onClick'");
    target.ivBackgroundcheckexpressoutlets = finder.castView(view, R.id.ivBackgroundcheckexpressoutlets, "field 'ivBackgroundcheckexpressoutlets'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCheckexpressoutlets, "field 'ivCheckexpressoutlets' and method 'onClick'");
    target.ivCheckexpressoutlets = finder.castView(view, R.id.ivCheckexpressoutlets, "field 'ivCheckexpressoutlets'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rlCheckexpressoutlets and rlCheckexpresssearch are stored but get no listener.
    view = finder.findRequiredView(source, R.id.rlCheckexpressoutlets, "field 'rlCheckexpressoutlets'");
    target.rlCheckexpressoutlets = finder.castView(view, R.id.rlCheckexpressoutlets, "field 'rlCheckexpressoutlets'");
    // The search icon is wired to onClick, but the activity's switch has no case for its id, so
    // the tap reaches the default branch and does nothing.
    view = finder.findRequiredView(source, R.id.ivCheckexpressoutletssearch, "field 'ivCheckexpressoutletssearch' and method 'onClick'");
    target.ivCheckexpressoutletssearch = finder.castView(view, R.id.ivCheckexpressoutletssearch, "field 'ivCheckexpressoutletssearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Tapping the address field opens the city picker panel.
    view = finder.findRequiredView(source, R.id.etCheckexpressoutlet, "field 'etCheckexpressoutlet' and method 'onClick'");
    target.etCheckexpressoutlet = finder.castView(view, R.id.etCheckexpressoutlet, "field 'etCheckexpressoutlet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This icon, the text below and the layout after it all lead to the same location request in
    // onClick.
    view = finder.findRequiredView(source, R.id.ivCheckexpressoutletlocation, "field 'ivCheckexpressoutletlocation' and method 'onClick'");
    target.ivCheckexpressoutletlocation = finder.castView(view, R.id.ivCheckexpressoutletlocation, "field 'ivCheckexpressoutletlocation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCheckexpressoutletlocation, "field 'tvCheckexpressoutletlocation' and method 'onClick'");
    target.tvCheckexpressoutletlocation = finder.castView(view, R.id.tvCheckexpressoutletlocation, "field 'tvCheckexpressoutletlocation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The container and the two children inside it each carry their own listener.
    view = finder.findRequiredView(source, R.id.llCheckexpresslocation, "field 'llCheckexpresslocation' and method 'onClick'");
    target.llCheckexpresslocation = finder.castView(view, R.id.llCheckexpresslocation, "field 'llCheckexpresslocation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlCheckexpresssearch, "field 'rlCheckexpresssearch'");
    target.rlCheckexpresssearch = finder.castView(view, R.id.rlCheckexpresssearch, "field 'rlCheckexpresssearch'");
  }

  /**
   * Nulls exactly the fields that bind filled, in the same order; listeners stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.viewline8 = null;
    target.idProvince = null;
    target.idCity = null;
    target.btnConfirm = null;
    target.lvCheckexpressoutlet = null;
    target.ivBackgroundcheckexpressoutlets = null;
    target.ivCheckexpressoutlets = null;
    target.rlCheckexpressoutlets = null;
    target.ivCheckexpressoutletssearch = null;
    target.etCheckexpressoutlet = null;
    target.ivCheckexpressoutletlocation = null;
    target.tvCheckexpressoutletlocation = null;
    target.llCheckexpresslocation = null;
    target.rlCheckexpresssearch = null;
  }
}
