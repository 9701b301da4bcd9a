/*
 * Binds the login screen's views to the fields of a LoginActivity and sends their clicks to it.
 * bind runs once against a view source: each view is looked up by id, cast to the field's type and
 * stored on the target. Six of the views (register, login, forget, back, and the two third-party
 * sign-in icons) also get a debouncing click listener, and every listener calls the same
 * target.onClick. unbind is the reverse step: it clears every field that bind set, so the activity
 * stops holding the views.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a fixed pattern: look up, cast, assign, and for clickable views attach a listener. The
   * shared local view is reused for each id, so a listener is always attached to the view that was
   * just looked up. The target is final so the anonymous listeners can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout. The
    // description string is only used in that error message, which names the field and any method
    // that needed the view.
    view = finder.findRequiredView(source, R.id.ivLoginbackground, "field 'ivLoginbackground'");
    target.ivLoginbackground = finder.castView(view, R.id.ivLoginbackground, "field 'ivLoginbackground'");
    view = finder.findRequiredView(source, R.id.tvLoginregister, "field 'tvLoginregister' and method 'onClick'");
    target.tvLoginregister = finder.castView(view, R.id.tvLoginregister, "field 'tvLoginregister'");
    // DebouncingOnClickListener drops a second click that arrives during the same frame, so a fast
    // double tap does not run onClick twice. onClick then works out which button was pressed from
    // p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLoginforget, "field 'tvLoginforget' and method 'onClick'");
    target.tvLoginforget = finder.castView(view, R.id.tvLoginforget, "field 'tvLoginforget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLoginback, "field 'ivLoginback' and method 'onClick'");
    target.ivLoginback = finder.castView(view, R.id.ivLoginback, "field 'ivLoginback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLoginqq, "field 'ivLoginqq' and method 'onClick'");
    target.ivLoginqq = finder.castView(view, R.id.ivLoginqq, "field 'ivLoginqq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLoginwechat, "field 'ivLoginwechat' and method 'onClick'");
    target.ivLoginwechat = finder.castView(view, R.id.ivLoginwechat, "field 'ivLoginwechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fourteen fields that bind assigns. The click listeners stay on the views,
   * and they still refer to the target.
   */
  @Override public void unbind(T target) {
    target.ivLoginbackground = null;
    target.tvLoginregister = null;
    target.rlLogintitle = null;
    target.ivLoginfirsticon = null;
    target.etLoginfirsticon = null;
    target.rlLoginnumber = null;
    target.ivLoginsecendicon = null;
    target.etLoginsecendicon = null;
    target.rlLoginpsd = null;
    target.tvLogin = null;
    target.tvLoginforget = null;
    target.ivLoginback = null;
    target.ivLoginqq = null;
    target.ivLoginwechat = null;
  }
}
