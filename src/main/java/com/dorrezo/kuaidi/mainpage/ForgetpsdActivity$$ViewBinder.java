/*
 * Connects each widget of the password-reset layout to the matching field of a ForgetpsdActivity
 * and routes clicks on three of them to its onClick. ButterKnife calls bind when the activity
 * binds itself, passing a Finder that looks views up in the source and casts them; unbind clears
 * the same seventeen fields afterwards. Every lookup is required, so a layout missing any of these
 * ids fails binding with the description string naming the field.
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

public class ForgetpsdActivity$$ViewBinder<T extends ForgetpsdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found in source and then cast to the field's type, and the description is reported
   * if the view has a different type. One local view variable is reused for every lookup, so each
   * click listener is attached right after its own lookup, before the variable is overwritten.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivForgetpsdbackground, "field 'ivForgetpsdbackground'");
    target.ivForgetpsdbackground = (ImageView) finder.castView(view, R.id.ivForgetpsdbackground, "field 'ivForgetpsdbackground'");
    view = finder.findRequiredView(source, R.id.rlForgetpsdtitle, "field 'rlForgetpsdtitle'");
    target.rlForgetpsdtitle = (RelativeLayout) finder.castView(view, R.id.rlForgetpsdtitle, "field 'rlForgetpsdtitle'");
    view = finder.findRequiredView(source, R.id.ivForgetpsdfirsticon, "field 'ivForgetpsdfirsticon'");
    target.ivForgetpsdfirsticon = (ImageView) finder.castView(view, R.id.ivForgetpsdfirsticon, "field 'ivForgetpsdfirsticon'");
    view = finder.findRequiredView(source, R.id.etForgetpsdfirsticon, "field 'etForgetpsdfirsticon'");
    target.etForgetpsdfirsticon = (EditText) finder.castView(view, R.id.etForgetpsdfirsticon, "field 'etForgetpsdfirsticon'");
    view = finder.findRequiredView(source, R.id.rlForgetpsdnumber, "field 'rlForgetpsdnumber'");
    target.rlForgetpsdnumber = (RelativeLayout) finder.castView(view, R.id.rlForgetpsdnumber, "field 'rlForgetpsdnumber'");
    view = finder.findRequiredView(source, R.id.ivForgetpsdsecendicon, "field 'ivForgetpsdsecendicon'");
    target.ivForgetpsdsecendicon = (ImageView) finder.castView(view, R.id.ivForgetpsdsecendicon, "field 'ivForgetpsdsecendicon'");
    view = finder.findRequiredView(source, R.id.etForgetpsdsecendicon, "field 'etForgetpsdsecendicon'");
    target.etForgetpsdsecendicon = (EditText) finder.castView(view, R.id.etForgetpsdsecendicon, "field 'etForgetpsdsecendicon'");
    view = finder.findRequiredView(source, R.id.rlForgetpsdpsd, "field 'rlForgetpsdpsd'");
    target.rlForgetpsdpsd = (RelativeLayout) finder.castView(view, R.id.rlForgetpsdpsd, "field 'rlForgetpsdpsd'");
    view = finder.findRequiredView(source, R.id.ivForgetpsdsecendicon2, "field 'ivForgetpsdsecendicon2'");
    target.ivForgetpsdsecendicon2 = (ImageView) finder.castView(view, R.id.ivForgetpsdsecendicon2, "field 'ivForgetpsdsecendicon2'");
    view = finder.findRequiredView(source, R.id.etForgetpsdsecendicon2, "field 'etForgetpsdsecendicon2'");
    target.etForgetpsdsecendicon2 = (EditText) finder.castView(view, R.id.etForgetpsdsecendicon2, "field 'etForgetpsdsecendicon2'");
    view = finder.findRequiredView(source, R.id.rlForgetpsdpsd2, "field 'rlForgetpsdpsd2'");
    target.rlForgetpsdpsd2 = (RelativeLayout) finder.castView(view, R.id.rlForgetpsdpsd2, "field 'rlForgetpsdpsd2'");
    view = finder.findRequiredView(source, R.id.ivForgetpsdsecendiconcode, "field 'ivForgetpsdsecendiconcode'");
    target.ivForgetpsdsecendiconcode = (ImageView) finder.castView(view, R.id.ivForgetpsdsecendiconcode, "field 'ivForgetpsdsecendiconcode'");
    view = finder.findRequiredView(source, R.id.etForgetpsdsecendiconcode, "field 'etForgetpsdsecendiconcode'");
    target.etForgetpsdsecendiconcode = (EditText) finder.castView(view, R.id.etForgetpsdsecendiconcode, "field 'etForgetpsdsecendiconcode'");
    view = finder.findRequiredView(source, R.id.rlForgetpsdcode, "field 'rlForgetpsdcode'");
    target.rlForgetpsdcode = (RelativeLayout) finder.castView(view, R.id.rlForgetpsdcode, "field 'rlForgetpsdcode'");
    // The description names both the field and the method because this view feeds both. Its
    // listener forwards to the same onClick as the submit and back views, and onClick tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tvRegistercode, "field 'tvRegistercode' and method 'onClick'");
    target.tvRegistercode = (TextView) finder.castView(view, R.id.tvRegistercode, "field 'tvRegistercode'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the code
    // button runs onClick once instead of starting two requests and two countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = (TextView) finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    // This is the submit button; onClick runs the field checks and the reset request for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivForgetpadback, "field 'ivForgetpadback' and method 'onClick'");
    target.ivForgetpadback = (ImageView) finder.castView(view, R.id.ivForgetpadback, "field 'ivForgetpadback'");
    // This is the back icon; onClick finishes the page with the exit animation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. Listeners set in bind are
   * not removed here and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivForgetpsdbackground = null;
    target.rlForgetpsdtitle = null;
    target.ivForgetpsdfirsticon = null;
    target.etForgetpsdfirsticon = null;
    target.rlForgetpsdnumber = null;
    target.ivForgetpsdsecendicon = null;
    target.etForgetpsdsecendicon = null;
    target.rlForgetpsdpsd = null;
    target.ivForgetpsdsecendicon2 = null;
    target.etForgetpsdsecendicon2 = null;
    target.rlForgetpsdpsd2 = null;
    target.ivForgetpsdsecendiconcode = null;
    target.etForgetpsdsecendiconcode = null;
    target.rlForgetpsdcode = null;
    target.tvRegistercode = null;
    target.tvRegister = null;
    target.ivForgetpadback = null;
  }
}
