/*
 * Connects AddressActivity fields to views in the source by id, casting each view to its field's
 * type. Only the add-address text also gets a debouncing click listener, which calls the
 * activity's no-argument onClick. unbind clears all six fields.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import com.dorrezo.kuaidi.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackgroundaddress, "field 'ivBackgroundaddress'");
    target.ivBackgroundaddress = finder.castView(view, R.id.ivBackgroundaddress, "field 'ivBackgroundaddress'");
    view = finder.findRequiredView(source, R.id.ivAddressback, "field 'ivAddressback'");
    target.ivAddressback = finder.castView(view, R.id.ivAddressback, "field 'ivAddressback'");
    view = finder.findRequiredView(source, R.id.rlAddressback, "field 'rlAddressback'");
    target.rlAddressback = finder.castView(view, R.id.rlAddressback, "field 'rlAddressback'");
    view = finder.findRequiredView(source, R.id.tvAddressadd, "field 'tvAddressadd' and method 'onClick'");
    target.tvAddressadd = finder.castView(view, R.id.tvAddressadd, "field 'tvAddressadd'");
    // The tapped view is not passed on, because the target method takes no argument.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    // The list view with id lvAddress is stored in the field named xListView, so here the id and
    // the field name differ.
    view = finder.findRequiredView(source, R.id.lvAddress, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.lvAddress, "field 'xListView'");
  }

  @Override public void unbind(T target) {
    target.ivBackgroundaddress = null;
    target.ivAddressback = null;
    target.rlAddressback = null;
    target.tvAddressadd = null;
    target.rlAddress = null;
    target.xListView = null;
  }
}
