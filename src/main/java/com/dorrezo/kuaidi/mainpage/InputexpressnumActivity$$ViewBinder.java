/*
 * Binds the views of the express-number input layout into the activity's fields and connects four
 * of them to the activity's onClick. bind finds each view by id in source, requires it to exist,
 * casts it to the field's type and stores it. The back, clear, scan and confirm views also get a
 * click listener that forwards to target.onClick, where a switch on the view id picks the action.
 * unbind sets all ten fields back to null so the activity stops referring to the views after
 * unbinding.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class InputexpressnumActivity$$ViewBinder<T extends InputexpressnumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackgroundsearchexpress, "field 'ivBackgroundsearchexpress'");
    target.ivBackgroundsearchexpress = finder.castView(view, R.id.ivBackgroundsearchexpress, "field 'ivBackgroundsearchexpress'");
    // The description string names both the field and the method, and is only used in the error
    // raised when this required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.ivSearchexpressback, "field 'ivSearchexpressback' and method 'onClick'");
    target.ivSearchexpressback = finder.castView(view, R.id.ivSearchexpressback, "field 'ivSearchexpressback'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here; the activity gives this view its own listener in onCreate, which
    // calls finish.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.rlSearchtitle, "field 'rlSearchtitle'");
    target.rlSearchtitle = finder.castView(view, R.id.rlSearchtitle, "field 'rlSearchtitle'");
    view = finder.findRequiredView(source, R.id.etSearchexpress, "field 'etSearchexpress'");
    target.etSearchexpress = finder.castView(view, R.id.etSearchexpress, "field 'etSearchexpress'");
    view = finder.findRequiredView(source, R.id.ivSearchexpressclear, "field 'ivSearchexpressclear' and method 'onClick'");
    target.ivSearchexpressclear = finder.castView(view, R.id.ivSearchexpressclear, "field 'ivSearchexpressclear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSearchexpressqrcode, "field 'ivSearchexpressqrcode' and method 'onClick'");
    target.ivSearchexpressqrcode = finder.castView(view, R.id.ivSearchexpressqrcode, "field 'ivSearchexpressqrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel text is bound as a field only and receives no click listener from this binder.
    view = finder.findRequiredView(source, R.id.tvSearchexpresscancel, "field 'tvSearchexpresscancel'");
    target.tvSearchexpresscancel = finder.castView(view, R.id.tvSearchexpresscancel, "field 'tvSearchexpresscancel'");
    view = finder.findRequiredView(source, R.id.rlSearchinput, "field 'rlSearchinput'");
    target.rlSearchinput = finder.castView(view, R.id.rlSearchinput, "field 'rlSearchinput'");
    view = finder.findRequiredView(source, R.id.tvInputsure, "field 'tvInputsure' and method 'onClick'");
    target.tvInputsure = finder.castView(view, R.id.tvInputsure, "field 'tvInputsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Each field set in bind is cleared here, so this list must grow whenever a binding is added
   * above.
   */
  @Override
  public void unbind(T target) {
    target.ivBackgroundsearchexpress = null;
    target.ivSearchexpressback = null;
    target.rlEncyclopedia = null;
    target.rlSearchtitle = null;
    target.etSearchexpress = null;
    target.ivSearchexpressclear = null;
    target.ivSearchexpressqrcode = null;
    target.tvSearchexpresscancel = null;
    target.rlSearchinput = null;
    target.tvInputsure = null;
  }
}
