/*
 * Binds the views of SearchexpressActivity's layout onto its fields and wires its click handling.
 * bind looks up each view by its R.id through the finder, which fails with the given description
 * if the view is missing, then casts it to the field's type and stores it on the target. Six of
 * the views also get a debouncing listener that forwards every click to target.onClick, where the
 * activity branches on the view id. unbind clears the same twenty fields, so the activity's view
 * fields are null afterwards and must not be used until bind runs again.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.MyEditText;

public class SearchexpressActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.SearchexpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after the
    // castView of its own view and before the next findRequiredView overwrites it.
    View view;
    // The description names both the field and the onClick method, so a missing back button
    // reports both uses in the failure message.
    view = finder.findRequiredView(source, R.id.ivSearchexpressback, "field 'ivSearchexpressback' and method 'onClick'");
    target.ivSearchexpressback = finder.castView(view, R.id.ivSearchexpressback, "field 'ivSearchexpressback'");
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without "and method" in their description are only stored; they get no listener
    // here.
    view = finder.findRequiredView(source, R.id.rlSearchtitle, "field 'rlSearchtitle'");
    target.rlSearchtitle = finder.castView(view, R.id.rlSearchtitle, "field 'rlSearchtitle'");
    view = finder.findRequiredView(source, R.id.ivSearchexpressqrcode, "field 'ivSearchexpressqrcode' and method 'onClick'");
    target.ivSearchexpressqrcode = finder.castView(view, R.id.ivSearchexpressqrcode, "field 'ivSearchexpressqrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSearchexpresscancel, "field 'tvSearchexpresscancel' and method 'onClick'");
    target.tvSearchexpresscancel = finder.castView(view, R.id.tvSearchexpresscancel, "field 'tvSearchexpresscancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearchinput, "field 'rlSearchinput'");
    target.rlSearchinput = finder.castView(view, R.id.rlSearchinput, "field 'rlSearchinput'");
    view = finder.findRequiredView(source, R.id.tvSearchexpresshistorytitle, "field 'tvSearchexpresshistorytitle'");
    target.tvSearchexpresshistorytitle = finder.castView(view, R.id.tvSearchexpresshistorytitle, "field 'tvSearchexpresshistorytitle'");
    view = finder.findRequiredView(source, R.id.lvSearchexpresshistory, "field 'lvSearchexpresshistory'");
    target.lvSearchexpresshistory = finder.castView(view, R.id.lvSearchexpresshistory, "field 'lvSearchexpresshistory'");
    view = finder.findRequiredView(source, R.id.rlSearchexpresshistory, "field 'rlSearchexpresshistory'");
    target.rlSearchexpresshistory = finder.castView(view, R.id.rlSearchexpresshistory, "field 'rlSearchexpresshistory'");
    view = finder.findRequiredView(source, R.id.ivBackgroundsearchexpress, "field 'ivBackgroundsearchexpress'");
    target.ivBackgroundsearchexpress = finder.castView(view, R.id.ivBackgroundsearchexpress, "field 'ivBackgroundsearchexpress'");
    view = finder.findRequiredView(source, R.id.ivSearchexpressothercompany, "field 'ivSearchexpressothercompany'");
    target.ivSearchexpressothercompany = finder.castView(view, R.id.ivSearchexpressothercompany, "field 'ivSearchexpressothercompany'");
    view = finder.findRequiredView(source, R.id.tvSearchexpressothercompany, "field 'tvSearchexpressothercompany'");
    target.tvSearchexpressothercompany = finder.castView(view, R.id.tvSearchexpressothercompany, "field 'tvSearchexpressothercompany'");
    // The other-company row is a layout rather than a button, yet it is clickable and reaches
    // onClick like the buttons.
    view = finder.findRequiredView(source, R.id.rlSearchexpressothercompany, "field 'rlSearchexpressothercompany' and method 'onClick'");
    target.rlSearchexpressothercompany = finder.castView(view, R.id.rlSearchexpressothercompany, "field 'rlSearchexpressothercompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchexpress, "field 'llSearchexpress'");
    target.llSearchexpress = finder.castView(view, R.id.llSearchexpress, "field 'llSearchexpress'");
    // The query text view is clickable; onClick decides whether a courier and a number are present
    // before opening details.
    view = finder.findRequiredView(source, R.id.tvSearchexpresscheck, "field 'tvSearchexpresscheck' and method 'onClick'");
    target.tvSearchexpresscheck = finder.castView(view, R.id.tvSearchexpresscheck, "field 'tvSearchexpresscheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewLine9 is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.viewLine9, "field 'viewLine9'");
    target.viewLine9 = view;
    view = finder.findRequiredView(source, R.id.tvSearchexpresscompany, "field 'tvSearchexpresscompany'");
    target.tvSearchexpresscompany = finder.castView(view, R.id.tvSearchexpresscompany, "field 'tvSearchexpresscompany'");
    view = finder.findRequiredView(source, R.id.rlSearchexpresscompany, "field 'rlSearchexpresscompany'");
    target.rlSearchexpresscompany = finder.castView(view, R.id.rlSearchexpresscompany, "field 'rlSearchexpresscompany'");
    // The clear icon forwards to the same onClick, which empties the input.
    view = finder.findRequiredView(source, R.id.ivSearchexpressclear, "field 'ivSearchexpressclear' and method 'onClick'");
    target.ivSearchexpressclear = finder.castView(view, R.id.ivSearchexpressclear, "field 'ivSearchexpressclear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSearchtao, "field 'ivSearchtao'");
    target.ivSearchtao = finder.castView(view, R.id.ivSearchtao, "field 'ivSearchtao'");
    // The input is bound last; castView checks it against the field's MyEditText type and fails
    // with the given description on a mismatch.
    view = finder.findRequiredView(source, R.id.etSearchexpress, "field 'etSearchexpress'");
    target.etSearchexpress = finder.castView(view, R.id.etSearchexpress, "field 'etSearchexpress'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to every bound view; the listeners set
    // in bind are not removed here.
    target.ivSearchexpressback = null;
    target.rlSearchtitle = null;
    target.ivSearchexpressqrcode = null;
    target.tvSearchexpresscancel = null;
    target.rlSearchinput = null;
    target.tvSearchexpresshistorytitle = null;
    target.lvSearchexpresshistory = null;
    target.rlSearchexpresshistory = null;
    target.ivBackgroundsearchexpress = null;
    target.ivSearchexpressothercompany = null;
    target.tvSearchexpressothercompany = null;
    target.rlSearchexpressothercompany = null;
    target.llSearchexpress = null;
    target.tvSearchexpresscheck = null;
    target.viewLine9 = null;
    target.tvSearchexpresscompany = null;
    target.rlSearchexpresscompany = null;
    target.ivSearchexpressclear = null;
    target.ivSearchtao = null;
    target.etSearchexpress = null;
  }
}
