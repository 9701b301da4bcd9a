/*
 * Wires the five @Bind fields of EncyclopediadetailsActivity to their views and attaches click
 * handling to three of them. The background, back and share images each get a
 * DebouncingOnClickListener that forwards to the activity's single onClick, which tells the views
 * apart by id. The title TextView and the WebView are only bound. unbind clears the fields but
 * leaves the listeners attached to the views.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class EncyclopediadetailsActivity$$ViewBinder<T extends EncyclopediadetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, so an error raised for a
    // missing view points at both of them.
    view = finder.findRequiredView(source, R.id.ivEncyitembackground, "field 'ivEncyitembackground' and method 'onClick'");
    target.ivEncyitembackground = finder.castView(view, R.id.ivEncyitembackground, "field 'ivEncyitembackground'");
    // DebouncingOnClickListener drops a click that arrives too soon after one it has already
    // handled, so a quick double tap on share opens only one dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivEncydetailsback, "field 'ivEncydetailsback' and method 'onClick'");
    target.ivEncydetailsback = finder.castView(view, R.id.ivEncydetailsback, "field 'ivEncydetailsback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivEncydetailsshare, "field 'ivEncydetailsshare' and method 'onClick'");
    target.ivEncydetailsshare = finder.castView(view, R.id.ivEncydetailsshare, "field 'ivEncydetailsshare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEncydetail, "field 'tvEncydetail'");
    target.tvEncydetail = finder.castView(view, R.id.tvEncydetail, "field 'tvEncydetail'");
    view = finder.findRequiredView(source, R.id.webViewency, "field 'webViewency'");
    target.webViewency = finder.castView(view, R.id.webViewency, "field 'webViewency'");
  }

  @Override public void unbind(T target) {
    target.ivEncyitembackground = null;
    target.ivEncydetailsback = null;
    target.ivEncydetailsshare = null;
    target.tvEncydetail = null;
    target.webViewency = null;
  }
}
