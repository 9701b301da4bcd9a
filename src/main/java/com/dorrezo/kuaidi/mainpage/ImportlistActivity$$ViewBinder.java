/*
 * Connects ImportlistActivity's four view fields to views found by resource id in the inflated
 * layout, and clears them again. bind finds and casts each view through the Finder, and unbind
 * nulls the same four fields.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

public class ImportlistActivity$$ViewBinder<T extends ImportlistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes each of these ids mandatory. A missing view stops binding with an error
   * that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackgroundimportlist, "field 'ivBackgroundimportlist'");
    target.ivBackgroundimportlist = finder.castView(view, R.id.ivBackgroundimportlist, "field 'ivBackgroundimportlist'");
    view = finder.findRequiredView(source, R.id.ivImportlist, "field 'ivImportlist'");
    target.ivImportlist = finder.castView(view, R.id.ivImportlist, "field 'ivImportlist'");
    view = finder.findRequiredView(source, R.id.rlImportlist, "field 'rlImportlist'");
    target.rlImportlist = finder.castView(view, R.id.rlImportlist, "field 'rlImportlist'");
    view = finder.findRequiredView(source, R.id.lvImportlist, "field 'lvImportlist'");
    target.lvImportlist = finder.castView(view, R.id.lvImportlist, "field 'lvImportlist'");
  }

  /**
   * Clearing the fields lets the activity stop holding its views.
   */
  @Override public void unbind(T target) {
    target.ivBackgroundimportlist = null;
    target.ivImportlist = null;
    target.rlImportlist = null;
    target.lvImportlist = null;
  }
}
