package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;

/**
 * Binds the four annotated views by id. findRequiredView throws if any id is absent, so each one
 * must exist in the activity's layout.
 */
public class MeilishuoimportActivity$$ViewBinder<T extends MeilishuoimportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTaobaoimportback, "field 'ivTaobaoimportback'");
    target.ivTaobaoimportback = finder.castView(view, R.id.ivTaobaoimportback, "field 'ivTaobaoimportback'");
    view = finder.findRequiredView(source, R.id.rlTaobaoimport, "field 'rlTaobaoimport'");
    target.rlTaobaoimport = finder.castView(view, R.id.rlTaobaoimport, "field 'rlTaobaoimport'");
    view = finder.findRequiredView(source, R.id.webTaobao, "field 'webTaobao'");
    target.webTaobao = finder.castView(view, R.id.webTaobao, "field 'webTaobao'");
    view = finder.findRequiredView(source, R.id.ivImportbackground, "field 'ivImportbackground'");
    target.ivImportbackground = finder.castView(view, R.id.ivImportbackground, "field 'ivImportbackground'");
  }

  /**
   * Clears every bound reference so the views are not held after teardown.
   */
  @Override public void unbind(T target) {
    target.ivTaobaoimportback = null;
    target.rlTaobaoimport = null;
    target.webTaobao = null;
    target.ivImportbackground = null;
  }
}
