/*
 * Connects ImportfriendActivity's six view fields to the views of an inflated layout, and later
 * releases them. bind finds each view by resource id in source through the Finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same six fields back to null.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

public class ImportfriendActivity$$ViewBinder<T extends ImportfriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails at
   * bind time instead of leaving a null field. The description string names the field in that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackgroundaddress, "field 'ivBackgroundaddress'");
    target.ivBackgroundaddress = finder.castView(view, R.id.ivBackgroundaddress, "field 'ivBackgroundaddress'");
    view = finder.findRequiredView(source, R.id.ivAddressback, "field 'ivAddressback'");
    target.ivAddressback = finder.castView(view, R.id.ivAddressback, "field 'ivAddressback'");
    view = finder.findRequiredView(source, R.id.rlAddressback, "field 'rlAddressback'");
    target.rlAddressback = finder.castView(view, R.id.rlAddressback, "field 'rlAddressback'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.lvAddress, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lvAddress, "field 'lvAddress'");
    view = finder.findRequiredView(source, R.id.tvImportsure, "field 'tvImportsure'");
    target.tvImportsure = finder.castView(view, R.id.tvImportsure, "field 'tvImportsure'");
  }

  /**
   * Nulling the fields lets the target stop holding the views once the layout is no longer used.
   */
  @Override public void unbind(T target) {
    target.ivBackgroundaddress = null;
    target.ivAddressback = null;
    target.rlAddressback = null;
    target.rlAddress = null;
    target.lvAddress = null;
    target.tvImportsure = null;
  }
}
