/*
 * Connects AboutuswebviewActivity fields to views in the source by id. bind looks up each required
 * view, casts it to the field's type and stores it on the target. The back, share and background
 * images also get a debouncing click listener that hands the tapped view to target.onClick. unbind
 * clears the same six fields afterwards.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import com.dorrezo.kuaidi.R;

public class AboutuswebviewActivity$$ViewBinder<T extends AboutuswebviewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.ivEncyitembackground, "field 'ivEncyitembackground' and method 'onClick'");
    target.ivEncyitembackground = finder.castView(view, R.id.ivEncyitembackground, "field 'ivEncyitembackground'");
    // The listener passes the tapped view on, which lets the single onClick in the activity branch
    // on the view's id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivEncydetailsshare, "field 'ivEncydetailsshare' and method 'onClick'");
    target.ivEncydetailsshare = finder.castView(view, R.id.ivEncydetailsshare, "field 'ivEncydetailsshare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEncydetail, "field 'tvEncydetail'");
    target.tvEncydetail = finder.castView(view, R.id.tvEncydetail, "field 'tvEncydetail'");
    view = finder.findRequiredView(source, R.id.webViewency, "field 'webViewency'");
    target.webViewency = finder.castView(view, R.id.webViewency, "field 'webViewency'");
    view = finder.findRequiredView(source, R.id.ivEncydetailsback, "field 'ivEncydetailsback' and method 'onClick'");
    target.ivEncydetailsback = finder.castView(view, R.id.ivEncydetailsback, "field 'ivEncydetailsback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivEncyitembackground = null;
    target.ivEncydetailsshare = null;
    target.tvEncydetail = null;
    target.webViewency = null;
    target.ivEncydetailsback = null;
    target.rlEncyclopedia = null;
  }
}
