/*
 * Binds the package-mileage screen's five views by id, casting each one to its field type. No
 * listeners are attached here, because PackagemilesActivity sets its own click handlers after
 * binding. unbind nulls the same five fields.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;

public class PackagemilesActivity$$ViewBinder<T extends PackagemilesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.webViewpackage, "field 'webViewpackage'");
    target.webViewpackage = finder.castView(view, R.id.webViewpackage, "field 'webViewpackage'");
    view = finder.findRequiredView(source, R.id.ivBackgroundcheckexpressoutlets, "field 'ivBackgroundcheckexpressoutlets'");
    target.ivBackgroundcheckexpressoutlets = finder.castView(view, R.id.ivBackgroundcheckexpressoutlets, "field 'ivBackgroundcheckexpressoutlets'");
    view = finder.findRequiredView(source, R.id.ivCheckexpressoutlets, "field 'ivCheckexpressoutlets'");
    target.ivCheckexpressoutlets = finder.castView(view, R.id.ivCheckexpressoutlets, "field 'ivCheckexpressoutlets'");
    view = finder.findRequiredView(source, R.id.rlCheckexpressoutlets, "field 'rlCheckexpressoutlets'");
    target.rlCheckexpressoutlets = finder.castView(view, R.id.rlCheckexpressoutlets, "field 'rlCheckexpressoutlets'");
    view = finder.findRequiredView(source, R.id.ivPackagemilesshare, "field 'ivPackagemilesshare'");
    target.ivPackagemilesshare = finder.castView(view, R.id.ivPackagemilesshare, "field 'ivPackagemilesshare'");
  }

  /**
   * After this call every bound field is null, so the activity must not use them again.
   */
  @Override public void unbind(T target) {
    target.webViewpackage = null;
    target.ivBackgroundcheckexpressoutlets = null;
    target.ivCheckexpressoutlets = null;
    target.rlCheckexpressoutlets = null;
    target.ivPackagemilesshare = null;
  }
}
