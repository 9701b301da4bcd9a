/*
 * Connects FindActivity's view fields to the views in its layout and sends clicks on four of those
 * views to the activity's onClick. bind looks up each id with findRequiredView, casts the view to
 * the field's type with castView and stores it on the target. For ivFindbackground, ivFindback,
 * rlFind1 and rlFind2 it also adds a click listener. unbind sets the same thirteen fields back to
 * null, and the activity must not read them after that.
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

public class FindActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.FindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the field and the method that need the view. It is used in
   * the error the Finder raises when the view is missing or has another type, so an error here
   * points at the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is set on the view just found, which is
    // the same object stored in the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivFindbackground, "field 'ivFindbackground' and method 'onClick'");
    target.ivFindbackground = (ImageView) finder.castView(view, R.id.ivFindbackground, "field 'ivFindbackground'");
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivFindback, "field 'ivFindback' and method 'onClick'");
    target.ivFindback = (ImageView) finder.castView(view, R.id.ivFindback, "field 'ivFindback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // From here to rlFind1 the views are only stored. Clicks on them reach nothing through this
    // binder.
    view = (View) finder.findRequiredView(source, R.id.rlFindtitle, "field 'rlFindtitle'");
    target.rlFindtitle = (RelativeLayout) finder.castView(view, R.id.rlFindtitle, "field 'rlFindtitle'");
    view = (View) finder.findRequiredView(source, R.id.tvFind1, "field 'tvFind1'");
    target.tvFind1 = (TextView) finder.castView(view, R.id.tvFind1, "field 'tvFind1'");
    view = (View) finder.findRequiredView(source, R.id.tvFind2, "field 'tvFind2'");
    target.tvFind2 = (TextView) finder.castView(view, R.id.tvFind2, "field 'tvFind2'");
    view = (View) finder.findRequiredView(source, R.id.tvFindbotm1, "field 'tvFindbotm1'");
    target.tvFindbotm1 = (TextView) finder.castView(view, R.id.tvFindbotm1, "field 'tvFindbotm1'");
    view = (View) finder.findRequiredView(source, R.id.tvFindbotm2, "field 'tvFindbotm2'");
    target.tvFindbotm2 = (TextView) finder.castView(view, R.id.tvFindbotm2, "field 'tvFindbotm2'");
    view = (View) finder.findRequiredView(source, R.id.llCenter, "field 'llCenter'");
    target.llCenter = (LinearLayout) finder.castView(view, R.id.llCenter, "field 'llCenter'");
    view = (View) finder.findRequiredView(source, R.id.tvFindbotm3, "field 'tvFindbotm3'");
    target.tvFindbotm3 = (TextView) finder.castView(view, R.id.tvFindbotm3, "field 'tvFindbotm3'");
    view = (View) finder.findRequiredView(source, R.id.ivFind1, "field 'ivFind1'");
    target.ivFind1 = (ImageView) finder.castView(view, R.id.ivFind1, "field 'ivFind1'");
    view = (View) finder.findRequiredView(source, R.id.ivFind2, "field 'ivFind2'");
    target.ivFind2 = (ImageView) finder.castView(view, R.id.ivFind2, "field 'ivFind2'");
    view = (View) finder.findRequiredView(source, R.id.rlFind1, "field 'rlFind1' and method 'onClick'");
    target.rlFind1 = (RelativeLayout) finder.castView(view, R.id.rlFind1, "field 'rlFind1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlFind2, "field 'rlFind2' and method 'onClick'");
    target.rlFind2 = (RelativeLayout) finder.castView(view, R.id.rlFind2, "field 'rlFind2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. Listeners added in bind stay on the views until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.ivFindbackground = null;
    target.ivFindback = null;
    target.rlFindtitle = null;
    target.tvFind1 = null;
    target.tvFind2 = null;
    target.tvFindbotm1 = null;
    target.tvFindbotm2 = null;
    target.llCenter = null;
    target.tvFindbotm3 = null;
    target.ivFind1 = null;
    target.ivFind2 = null;
    target.rlFind1 = null;
    target.rlFind2 = null;
  }
}
