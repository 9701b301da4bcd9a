/*
 * Connects an address-entry screen's layout to its fields: bind looks up 28 views by resource id
 * under a source root, stores each one in a field of the target, and attaches click listeners to
 * six of them that all route to the target's single onClick(View). unbind clears the same 28
 * fields. bind must run after the layout exists and before the target touches these fields. After
 * unbind, the fields read as null until bind runs again.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

/**
 * The generic bound T extends AddaddressActivity lets the same binder serve subclasses while
 * writing directly to the fields they inherit. Those fields therefore cannot be private.
 */
public class AddaddressActivity$$ViewBinder<T extends AddaddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder abstracts where lookups happen, so source may be an activity or a view depending on the
   * finder passed in. Each step finds a view, casts it to the field's type and assigns it, in
   * layout declaration order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener is set on it immediately after its
    // own lookup, before the next reassignment.
    View view;
    // findRequiredView fails with an exception naming this description when the id is absent. So a
    // layout lacking any of these ids stops binding partway, with earlier fields already set.
    view = finder.findRequiredView(source, R.id.ivNotifysenderbackground, "field 'ivNotifysenderbackground' and method 'onClick'");
    // castView checks the found view against the field's declared type and reports a mismatch
    // using this description rather than a bare ClassCastException.
    target.ivNotifysenderbackground = finder.castView(view, R.id.ivNotifysenderbackground, "field 'ivNotifysenderbackground'");
    // DebouncingOnClickListener suppresses a rapid repeat click before it reaches doClick. This
    // keeps a double tap from, for example, running the save handler twice. The target receives
    // the actual clicked view, so onClick can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivNotifysenderback, "field 'ivNotifysenderback' and method 'onClick'");
    target.ivNotifysenderback = finder.castView(view, R.id.ivNotifysenderback, "field 'ivNotifysenderback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a method description get no listener; they are only exposed to the
    // activity, for example to show or hide sections.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.rlNotifysendertitle, "field 'rlNotifysendertitle'");
    target.rlNotifysendertitle = finder.castView(view, R.id.rlNotifysendertitle, "field 'rlNotifysendertitle'");
    view = finder.findRequiredView(source, R.id.tvNotifysendexpress, "field 'tvNotifysendexpress'");
    target.tvNotifysendexpress = finder.castView(view, R.id.tvNotifysendexpress, "field 'tvNotifysendexpress'");
    view = finder.findRequiredView(source, R.id.etNotifysendexpressis, "field 'etNotifysendexpressis'");
    target.etNotifysendexpressis = finder.castView(view, R.id.etNotifysendexpressis, "field 'etNotifysendexpressis'");
    view = finder.findRequiredView(source, R.id.ivAddaddressname, "field 'ivAddaddressname' and method 'onClick'");
    target.ivAddaddressname = finder.castView(view, R.id.ivAddaddressname, "field 'ivAddaddressname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddaddress1, "field 'rlAddaddress1'");
    target.rlAddaddress1 = finder.castView(view, R.id.rlAddaddress1, "field 'rlAddaddress1'");
    view = finder.findRequiredView(source, R.id.viewNotify1, "field 'viewNotify1'");
    // viewNotify1, like viewNotify2 and viewNotify3, is stored without castView because its field
    // is a plain View, so no type check is needed.
    target.viewNotify1 = view;
    view = finder.findRequiredView(source, R.id.tvNotifysendexpress2, "field 'tvNotifysendexpress2'");
    target.tvNotifysendexpress2 = finder.castView(view, R.id.tvNotifysendexpress2, "field 'tvNotifysendexpress2'");
    view = finder.findRequiredView(source, R.id.etNotifysendexpressis2, "field 'etNotifysendexpressis2'");
    target.etNotifysendexpressis2 = finder.castView(view, R.id.etNotifysendexpressis2, "field 'etNotifysendexpressis2'");
    view = finder.findRequiredView(source, R.id.rlAddaddress2, "field 'rlAddaddress2'");
    target.rlAddaddress2 = finder.castView(view, R.id.rlAddaddress2, "field 'rlAddaddress2'");
    view = finder.findRequiredView(source, R.id.viewNotify2, "field 'viewNotify2'");
    target.viewNotify2 = view;
    view = finder.findRequiredView(source, R.id.tvNotifysendexpress3, "field 'tvNotifysendexpress3'");
    target.tvNotifysendexpress3 = finder.castView(view, R.id.tvNotifysendexpress3, "field 'tvNotifysendexpress3'");
    view = finder.findRequiredView(source, R.id.ivAddaddressname3, "field 'ivAddaddressname3' and method 'onClick'");
    target.ivAddaddressname3 = finder.castView(view, R.id.ivAddaddressname3, "field 'ivAddaddressname3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddaddress3, "field 'rlAddaddress3'");
    target.rlAddaddress3 = finder.castView(view, R.id.rlAddaddress3, "field 'rlAddaddress3'");
    view = finder.findRequiredView(source, R.id.viewNotify3, "field 'viewNotify3'");
    target.viewNotify3 = view;
    view = finder.findRequiredView(source, R.id.tvNotifysendexpress4, "field 'tvNotifysendexpress4'");
    target.tvNotifysendexpress4 = finder.castView(view, R.id.tvNotifysendexpress4, "field 'tvNotifysendexpress4'");
    view = finder.findRequiredView(source, R.id.etNotifysendexpressis4, "field 'etNotifysendexpressis4'");
    target.etNotifysendexpressis4 = finder.castView(view, R.id.etNotifysendexpressis4, "field 'etNotifysendexpressis4'");
    view = finder.findRequiredView(source, R.id.rlAddaddress4, "field 'rlAddaddress4'");
    target.rlAddaddress4 = finder.castView(view, R.id.rlAddaddress4, "field 'rlAddaddress4'");
    view = finder.findRequiredView(source, R.id.rlNotifysenderdetails, "field 'rlNotifysenderdetails'");
    target.rlNotifysenderdetails = finder.castView(view, R.id.rlNotifysenderdetails, "field 'rlNotifysenderdetails'");
    // The save text view is one of the clickable views. Its taps enter the same onClick as the
    // back and name icons.
    view = finder.findRequiredView(source, R.id.tvAddaddresssave, "field 'tvAddaddresssave' and method 'onClick'");
    target.tvAddaddresssave = finder.castView(view, R.id.tvAddaddresssave, "field 'tvAddaddresssave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids use underscore style and map to camel-case fields (id_province to idProvince).
    // Renaming either side requires updating both the lookup and the description.
    view = finder.findRequiredView(source, R.id.id_province, "field 'idProvince'");
    target.idProvince = finder.castView(view, R.id.id_province, "field 'idProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'idCity'");
    target.idCity = finder.castView(view, R.id.id_city, "field 'idCity'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'idDistrict'");
    target.idDistrict = finder.castView(view, R.id.id_district, "field 'idDistrict'");
    // btnConfirm is bound but gets no listener here, so any handling of it must be set up by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.llChoosecity, "field 'llChoosecity'");
    target.llChoosecity = finder.castView(view, R.id.llChoosecity, "field 'llChoosecity'");
    // This input field is the only edit field wired to onClick. Taps on it are forwarded like the
    // icon clicks, while the other edit fields get no listener.
    view = finder.findRequiredView(source, R.id.etNotifysendexpressis3, "field 'etNotifysendexpressis3' and method 'onClick'");
    target.etNotifysendexpressis3 = finder.castView(view, R.id.etNotifysendexpressis3, "field 'etNotifysendexpressis3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls exactly the fields bind assigned, in the same order, releasing the activity's
   * references to the view tree. Listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivNotifysenderbackground = null;
    target.ivNotifysenderback = null;
    target.rlEncyclopedia = null;
    target.rlNotifysendertitle = null;
    target.tvNotifysendexpress = null;
    target.etNotifysendexpressis = null;
    target.ivAddaddressname = null;
    target.rlAddaddress1 = null;
    target.viewNotify1 = null;
    target.tvNotifysendexpress2 = null;
    target.etNotifysendexpressis2 = null;
    target.rlAddaddress2 = null;
    target.viewNotify2 = null;
    target.tvNotifysendexpress3 = null;
    target.ivAddaddressname3 = null;
    target.rlAddaddress3 = null;
    target.viewNotify3 = null;
    target.tvNotifysendexpress4 = null;
    target.etNotifysendexpressis4 = null;
    target.rlAddaddress4 = null;
    target.rlNotifysenderdetails = null;
    target.tvAddaddresssave = null;
    target.idProvince = null;
    target.idCity = null;
    target.idDistrict = null;
    target.btnConfirm = null;
    target.llChoosecity = null;
    // After this point, any handler still running must not read these fields without a null check,
    // since each of them is now null.
    target.etNotifysendexpressis3 = null;
  }
}
