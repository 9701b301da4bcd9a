/*
 * Binds five views of EncyclopediaoActivity into its fields and hooks its back image to the
 * activity's onClick. bind looks up each view in source by resource id and casts it into the field
 * of the same name, and unbind sets those same five fields back to null.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class EncyclopediaoActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.EncyclopediaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the text passed here names the
    // field in the resulting error.
    view = finder.findRequiredView(source, R.id.ivEncybackground, "field 'ivEncybackground'");
    target.ivEncybackground = finder.castView(view, R.id.ivEncybackground, "field 'ivEncybackground'");
    view = finder.findRequiredView(source, R.id.ivEncyback, "field 'ivEncyback' and method 'onClick'");
    target.ivEncyback = finder.castView(view, R.id.ivEncyback, "field 'ivEncyback'");
    // A DebouncingOnClickListener lets one click through and drops further clicks until its reset
    // is posted to the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.lvEncyclopedia, "field 'lvEncyclopedia'");
    target.lvEncyclopedia = finder.castView(view, R.id.lvEncyclopedia, "field 'lvEncyclopedia'");
    view = finder.findRequiredView(source, R.id.tvEncylife, "field 'tvEncylife'");
    target.tvEncylife = finder.castView(view, R.id.tvEncylife, "field 'tvEncylife'");
  }

  @Override
  public void unbind(T target) {
    // The views are not touched here; the target simply stops holding them.
    target.ivEncybackground = null;
    target.ivEncyback = null;
    target.rlEncyclopedia = null;
    target.lvEncyclopedia = null;
    target.tvEncylife = null;
  }
}
