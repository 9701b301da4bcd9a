/*
 * Binds the views that ChangepsdActivity declares with @Bind and wires the screen's two tappable
 * views to its onClick. bind looks up each id in the given source, casts the view to the field's
 * type and stores it on the target, so it must run before any of those fields is read.
 * findRequiredView fails when an id is absent from the layout the source shows, so these ids must
 * match that layout. unbind nulls every field bind set, so the activity no longer holds its views.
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

/**
 * Typed on T rather than on ChangepsdActivity itself, so the same binder also serves subclasses.
 * It writes the fields directly, so they must not be private.
 */
public class ChangepsdActivity$$ViewBinder<T extends ChangepsdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id only names the field, and the method if any, in the
   * failure message. It does not affect the lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each castView result goes straight into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.ivLoginbackground, "field 'ivLoginbackground'");
    target.ivLoginbackground = finder.castView(view, R.id.ivLoginbackground, "field 'ivLoginbackground'");
    view = finder.findRequiredView(source, R.id.rlLogintitle, "field 'rlLogintitle'");
    target.rlLogintitle = finder.castView(view, R.id.rlLogintitle, "field 'rlLogintitle'");
    view = finder.findRequiredView(source, R.id.ivLoginfirsticon, "field 'ivLoginfirsticon'");
    target.ivLoginfirsticon = finder.castView(view, R.id.ivLoginfirsticon, "field 'ivLoginfirsticon'");
    view = finder.findRequiredView(source, R.id.etLoginfirsticon, "field 'etLoginfirsticon'");
    target.etLoginfirsticon = finder.castView(view, R.id.etLoginfirsticon, "field 'etLoginfirsticon'");
    view = finder.findRequiredView(source, R.id.rlLoginnumber, "field 'rlLoginnumber'");
    target.rlLoginnumber = finder.castView(view, R.id.rlLoginnumber, "field 'rlLoginnumber'");
    view = finder.findRequiredView(source, R.id.ivLoginsecendicon, "field 'ivLoginsecendicon'");
    target.ivLoginsecendicon = finder.castView(view, R.id.ivLoginsecendicon, "field 'ivLoginsecendicon'");
    view = finder.findRequiredView(source, R.id.etLoginsecendicon, "field 'etLoginsecendicon'");
    target.etLoginsecendicon = finder.castView(view, R.id.etLoginsecendicon, "field 'etLoginsecendicon'");
    view = finder.findRequiredView(source, R.id.rlLoginpsd, "field 'rlLoginpsd'");
    target.rlLoginpsd = finder.castView(view, R.id.rlLoginpsd, "field 'rlLoginpsd'");
    view = finder.findRequiredView(source, R.id.ivLoginsecendicon2, "field 'ivLoginsecendicon2'");
    target.ivLoginsecendicon2 = finder.castView(view, R.id.ivLoginsecendicon2, "field 'ivLoginsecendicon2'");
    view = finder.findRequiredView(source, R.id.etLoginsecendicon2, "field 'etLoginsecendicon2'");
    target.etLoginsecendicon2 = finder.castView(view, R.id.etLoginsecendicon2, "field 'etLoginsecendicon2'");
    view = finder.findRequiredView(source, R.id.rlLoginpsd2, "field 'rlLoginpsd2'");
    target.rlLoginpsd2 = finder.castView(view, R.id.rlLoginpsd2, "field 'rlLoginpsd2'");
    // This view is both stored and made clickable, so its lookup names the field and the method.
    // The cast on the next line names only the field.
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    // The debouncing listener merges rapid repeated taps into one call, so a double tap on submit
    // cannot start two password requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        // The tapped view is passed on, so onClick can tell the submit view from the back icon by
        // id.
        target.onClick(p0);
      }
    });
    // The back icon goes through the same onClick as submit; the switch on its id sends it to the
    // close branch.
    view = finder.findRequiredView(source, R.id.ivChangepsdback, "field 'ivChangepsdback' and method 'onClick'");
    target.ivChangepsdback = finder.castView(view, R.id.ivChangepsdback, "field 'ivChangepsdback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    // Only stored here, with no listener; the activity attaches its close handler in doMainJob.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
  }

  /**
   * Clears the same fields bind set. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLoginbackground = null;
    target.rlLogintitle = null;
    target.ivLoginfirsticon = null;
    target.etLoginfirsticon = null;
    target.rlLoginnumber = null;
    target.ivLoginsecendicon = null;
    target.etLoginsecendicon = null;
    target.rlLoginpsd = null;
    target.ivLoginsecendicon2 = null;
    target.etLoginsecendicon2 = null;
    target.rlLoginpsd2 = null;
    target.tvLogin = null;
    target.ivChangepsdback = null;
    target.rlEncyclopedia = null;
  }
}
