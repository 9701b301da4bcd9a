package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;

/**
 * ButterKnife binder for SuningimportActivity's @Bind fields (written by hand, as the annotation
 * processor is off).
 */
public class SuningimportActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.SuningimportActivity> implements ButterKnife.ViewBinder<T> {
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

  @Override public void unbind(T target) {
    target.ivTaobaoimportback = null;
    target.rlTaobaoimport = null;
    target.webTaobao = null;
    target.ivImportbackground = null;
  }
}
