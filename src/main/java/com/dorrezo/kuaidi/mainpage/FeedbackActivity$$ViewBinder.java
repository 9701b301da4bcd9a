/*
 * Binds FeedbackActivity's layout views to its fields and connects three click targets to its
 * onClick. bind looks up each view by id, casts it into the matching field, and gives ivFeedback,
 * tvFeedbacksure and rlEncyclopedia a debouncing listener that forwards the click. unbind sets the
 * fields back to null.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.utils.viewutils.MeasureGridview;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.ivFeedbackground, "field 'ivFeedbackground'");
    target.ivFeedbackground = finder.castView(view, R.id.ivFeedbackground, "field 'ivFeedbackground'");
    view = finder.findRequiredView(source, R.id.ivFeedback, "field 'ivFeedback' and method 'onClick'");
    target.ivFeedback = finder.castView(view, R.id.ivFeedback, "field 'ivFeedback'");
    // The debouncing listener drops rapid repeat clicks before it forwards one to target.onClick,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlFeedbacktitle, "field 'rlFeedbacktitle'");
    target.rlFeedbacktitle = finder.castView(view, R.id.rlFeedbacktitle, "field 'rlFeedbacktitle'");
    view = finder.findRequiredView(source, R.id.etFeedbacktext, "field 'etFeedbacktext'");
    target.etFeedbacktext = finder.castView(view, R.id.etFeedbacktext, "field 'etFeedbacktext'");
    view = finder.findRequiredView(source, R.id.etFeedbackphone, "field 'etFeedbackphone'");
    target.etFeedbackphone = finder.castView(view, R.id.etFeedbackphone, "field 'etFeedbackphone'");
    view = finder.findRequiredView(source, R.id.tvFeedbacksure, "field 'tvFeedbacksure' and method 'onClick'");
    target.tvFeedbacksure = finder.castView(view, R.id.tvFeedbacksure, "field 'tvFeedbacksure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.gvFeedback, "field 'gvFeedback'");
    target.gvFeedback = finder.castView(view, R.id.gvFeedback, "field 'gvFeedback'");
    // rlEncyclopedia has no field, only a click binding, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.ivFeedbackground = null;
    target.ivFeedback = null;
    target.rlFeedbacktitle = null;
    target.etFeedbacktext = null;
    target.etFeedbackphone = null;
    target.tvFeedbacksure = null;
    target.gvFeedback = null;
  }
}
