/*
 * Binds the settings screen's views to their fields and click handler. bind finds each view by id
 * in the source and casts it to the field's type. It stores the result on the target, so the
 * activity's fields are usable only after bind has run. Four of the views also get a click
 * listener that forwards to the same target.onClick, which tells them apart by view id. unbind
 * clears all eight fields again.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class PersonaloptionsActivity$$ViewBinder<T extends PersonaloptionsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs for each bind call on the activity. findRequiredView throws, with the given description
   * in its message, when the layout lacks the id, so a missing view fails at bind time rather than
   * as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPersonaloptionsbackground, "field 'ivPersonaloptionsbackground'");
    target.ivPersonaloptionsbackground = finder.castView(view, R.id.ivPersonaloptionsbackground, "field 'ivPersonaloptionsbackground'");
    // The description names both the field and the onClick method because this view feeds both,
    // and the text appears in any binding error.
    view = finder.findRequiredView(source, R.id.ivPersonaloptionback, "field 'ivPersonaloptionback' and method 'onClick'");
    target.ivPersonaloptionback = finder.castView(view, R.id.ivPersonaloptionback, "field 'ivPersonaloptionback'");
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so a fast double tap on back does not call finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is attached here; the activity gives this layout its own close action in
    // doMainJob.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.ivPersonaloptiontitle, "field 'ivPersonaloptiontitle'");
    target.ivPersonaloptiontitle = finder.castView(view, R.id.ivPersonaloptiontitle, "field 'ivPersonaloptiontitle'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionmodifypsd, "field 'tvPersonaloptionmodifypsd' and method 'onClick'");
    target.tvPersonaloptionmodifypsd = finder.castView(view, R.id.tvPersonaloptionmodifypsd, "field 'tvPersonaloptionmodifypsd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonaloptionClear, "field 'tvPersonaloptionClear' and method 'onClick'");
    target.tvPersonaloptionClear = finder.castView(view, R.id.tvPersonaloptionClear, "field 'tvPersonaloptionClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlPersonaloptionall, "field 'rlPersonaloptionall'");
    target.rlPersonaloptionall = finder.castView(view, R.id.rlPersonaloptionall, "field 'rlPersonaloptionall'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionsure, "field 'tvPersonaloptionsure' and method 'onClick'");
    target.tvPersonaloptionsure = finder.castView(view, R.id.tvPersonaloptionsure, "field 'tvPersonaloptionsure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field bind set. Any field read after this call is null, and the click listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivPersonaloptionsbackground = null;
    target.ivPersonaloptionback = null;
    target.rlEncyclopedia = null;
    target.ivPersonaloptiontitle = null;
    target.tvPersonaloptionmodifypsd = null;
    target.tvPersonaloptionClear = null;
    target.rlPersonaloptionall = null;
    target.tvPersonaloptionsure = null;
  }
}
