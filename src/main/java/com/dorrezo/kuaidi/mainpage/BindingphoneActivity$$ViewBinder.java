/*
 * Connects BindingphoneActivity's @Bind fields to the views in its inflated layout, and sends
 * clicks on four of those views to the activity's single onClick(View). bind looks up each id in
 * source through the ButterKnife Finder, casts the view to the field's type and stores it on the
 * target. A required view that is missing makes bind fail rather than leave a null field. unbind
 * sets the same fifteen fields back to null so the activity no longer holds its views.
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
 * Generic in T so the binder also accepts subclasses of the activity. Every field it touches must
 * be at least package-visible for these direct assignments to compile.
 */
public class BindingphoneActivity$$ViewBinder<T extends BindingphoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up and assigned in declaration order. Each click listener is attached to the
   * same view object that was just stored in the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local that is reused for every lookup. Each pair of lines overwrites it before it
    // is used again.
    View view;
    // The description string is used only in the error message when the id is not found in source.
    // It names both the field and the method bound to this view.
    view = finder.findRequiredView(source, R.id.ivRegisterbackground, "field 'ivRegisterbackground' and method 'onClick'");
    target.ivRegisterbackground = finder.castView(view, R.id.ivRegisterbackground, "field 'ivRegisterbackground'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
    // activity's onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRegisterback, "field 'ivRegisterback' and method 'onClick'");
    target.ivRegisterback = finder.castView(view, R.id.ivRegisterback, "field 'ivRegisterback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlEncyclopedia only gets its field assigned here, with no click listener. The activity
    // attaches its own listener to it in doMainJob.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.rlRegistertitle, "field 'rlRegistertitle'");
    target.rlRegistertitle = finder.castView(view, R.id.rlRegistertitle, "field 'rlRegistertitle'");
    view = finder.findRequiredView(source, R.id.ivRegisterfirsticon, "field 'ivRegisterfirsticon'");
    target.ivRegisterfirsticon = finder.castView(view, R.id.ivRegisterfirsticon, "field 'ivRegisterfirsticon'");
    view = finder.findRequiredView(source, R.id.etRegisterfirsticon, "field 'etRegisterfirsticon'");
    target.etRegisterfirsticon = finder.castView(view, R.id.etRegisterfirsticon, "field 'etRegisterfirsticon'");
    view = finder.findRequiredView(source, R.id.rlRegisternumber, "field 'rlRegisternumber'");
    target.rlRegisternumber = finder.castView(view, R.id.rlRegisternumber, "field 'rlRegisternumber'");
    view = finder.findRequiredView(source, R.id.ivRegistersecendicon, "field 'ivRegistersecendicon'");
    target.ivRegistersecendicon = finder.castView(view, R.id.ivRegistersecendicon, "field 'ivRegistersecendicon'");
    view = finder.findRequiredView(source, R.id.etRegistersecendicon, "field 'etRegistersecendicon'");
    target.etRegistersecendicon = finder.castView(view, R.id.etRegistersecendicon, "field 'etRegistersecendicon'");
    view = finder.findRequiredView(source, R.id.rlRegisterpsd, "field 'rlRegisterpsd'");
    target.rlRegisterpsd = finder.castView(view, R.id.rlRegisterpsd, "field 'rlRegisterpsd'");
    view = finder.findRequiredView(source, R.id.ivRegistersecendiconcode, "field 'ivRegistersecendiconcode'");
    target.ivRegistersecendiconcode = finder.castView(view, R.id.ivRegistersecendiconcode, "field 'ivRegistersecendiconcode'");
    view = finder.findRequiredView(source, R.id.etRegistersecendiconcode, "field 'etRegistersecendiconcode'");
    target.etRegistersecendiconcode = finder.castView(view, R.id.etRegistersecendiconcode, "field 'etRegistersecendiconcode'");
    view = finder.findRequiredView(source, R.id.rlRegistercode, "field 'rlRegistercode'");
    target.rlRegistercode = finder.castView(view, R.id.rlRegistercode, "field 'rlRegistercode'");
    // tvRegistercode and tvRegister share the same onClick. The activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tvRegistercode, "field 'tvRegistercode' and method 'onClick'");
    target.tvRegistercode = finder.castView(view, R.id.tvRegistercode, "field 'tvRegistercode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set. Listeners stay on the views themselves, so a click
   * arriving after unbind would still reach target.onClick.
   */
  @Override public void unbind(T target) {
    target.ivRegisterbackground = null;
    target.ivRegisterback = null;
    target.rlEncyclopedia = null;
    target.rlRegistertitle = null;
    target.ivRegisterfirsticon = null;
    target.etRegisterfirsticon = null;
    target.rlRegisternumber = null;
    target.ivRegistersecendicon = null;
    target.etRegistersecendicon = null;
    target.rlRegisterpsd = null;
    target.ivRegistersecendiconcode = null;
    target.etRegistersecendiconcode = null;
    target.rlRegistercode = null;
    target.tvRegistercode = null;
    target.tvRegister = null;
  }
}
