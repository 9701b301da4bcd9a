/*
 * Connects the points screen's eight views to a MypointsActivity. bind finds each view by id in
 * the source, casts it to the declared field type and assigns it, and unbind sets every one of
 * those fields back to null. No click handlers are attached.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

public class MypointsActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.MypointsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which throws when the id cannot be found, so binding
    // fails on a layout that lacks any of these views. castView then fails if the view is not of
    // the field's type.
    view = finder.findRequiredView(source, R.id.ivMypointsbackground, "field 'ivMypointsbackground'");
    target.ivMypointsbackground = finder.castView(view, R.id.ivMypointsbackground, "field 'ivMypointsbackground'");
    view = finder.findRequiredView(source, R.id.ivMypointsback, "field 'ivMypointsback'");
    target.ivMypointsback = finder.castView(view, R.id.ivMypointsback, "field 'ivMypointsback'");
    view = finder.findRequiredView(source, R.id.tvMypointsrules, "field 'tvMypointsrules'");
    target.tvMypointsrules = finder.castView(view, R.id.tvMypointsrules, "field 'tvMypointsrules'");
    view = finder.findRequiredView(source, R.id.rlMypointstitle, "field 'rlMypointstitle'");
    target.rlMypointstitle = finder.castView(view, R.id.rlMypointstitle, "field 'rlMypointstitle'");
    view = finder.findRequiredView(source, R.id.rlMypointstext, "field 'rlMypointstext'");
    target.rlMypointstext = finder.castView(view, R.id.rlMypointstext, "field 'rlMypointstext'");
    view = finder.findRequiredView(source, R.id.tvMypointsrulesview, "field 'tvMypointsrulesview'");
    target.tvMypointsrulesview = finder.castView(view, R.id.tvMypointsrulesview, "field 'tvMypointsrulesview'");
    view = finder.findRequiredView(source, R.id.rlMypointsrules, "field 'rlMypointsrules'");
    target.rlMypointsrules = finder.castView(view, R.id.rlMypointsrules, "field 'rlMypointsrules'");
    // The field is typed as XListView, so the view under this id must be that class or a subclass
    // of it.
    view = finder.findRequiredView(source, R.id.lvMypoints, "field 'lvMypoints'");
    target.lvMypoints = finder.castView(view, R.id.lvMypoints, "field 'lvMypoints'");
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.ivMypointsbackground = null;
    target.ivMypointsback = null;
    target.tvMypointsrules = null;
    target.rlMypointstitle = null;
    target.rlMypointstext = null;
    target.tvMypointsrulesview = null;
    target.rlMypointsrules = null;
    target.lvMypoints = null;
  }
}
