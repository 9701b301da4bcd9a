/*
 * Connects OnlineaddressActivity to its layout: bind looks up each required view in source by its
 * R.id, casts it to the target field's type and stores it. It also attaches a click handler to
 * seven of those views, and all seven forward to the single target.onClick, passing the view that
 * was tapped. unbind clears the same 32 fields. A field read before bind or after unbind is null.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

/**
 * T is bounded by OnlineaddressActivity so its fields and onClick can be reached directly, which
 * means none of those fields can be private.
 */
public class OnlineaddressActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.OnlineaddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder handles how ids are looked up in source, so this method does not depend on what kind of
   * root object source is.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached right after its own
    // lookup, before view is overwritten by the next one.
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the quoted description names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ivNotifysenderbackground, "field 'ivNotifysenderbackground' and method 'onClick'");
    target.ivNotifysenderbackground = finder.castView(view, R.id.ivNotifysenderbackground, "field 'ivNotifysenderbackground'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // p0 is the tapped view, and onClick has to tell the seven sources apart from it, for
        // example by its id.
        target.onClick(p0);
      }
    });
    // Each handler is a new listener instance, yet every one of them calls the same target method.
    view = finder.findRequiredView(source, R.id.ivNotifysenderback, "field 'ivNotifysenderback' and method 'onClick'");
    target.ivNotifysenderback = finder.castView(view, R.id.ivNotifysenderback, "field 'ivNotifysenderback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views without a handler are only looked up, cast and stored.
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
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddaddress1, "field 'rlAddaddress1'");
    target.rlAddaddress1 = finder.castView(view, R.id.rlAddaddress1, "field 'rlAddaddress1'");
    view = finder.findRequiredView(source, R.id.viewNotify1, "field 'viewNotify1'");
    // No castView here: the view is stored as it is, so the field's declared type accepts a plain
    // View.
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
      @Override public void doClick(
        android.view.View p0
      ) {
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
    view = finder.findRequiredView(source, R.id.tvAddaddresssave, "field 'tvAddaddresssave' and method 'onClick'");
    target.tvAddaddresssave = finder.castView(view, R.id.tvAddaddresssave, "field 'tvAddaddresssave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // These layout ids use underscores while the field names are camelCase, and the description
    // string names the field, not the id.
    view = finder.findRequiredView(source, R.id.id_province, "field 'idProvince'");
    target.idProvince = finder.castView(view, R.id.id_province, "field 'idProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'idCity'");
    target.idCity = finder.castView(view, R.id.id_city, "field 'idCity'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'idDistrict'");
    target.idDistrict = finder.castView(view, R.id.id_district, "field 'idDistrict'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.llChoosecity, "field 'llChoosecity'");
    target.llChoosecity = finder.castView(view, R.id.llChoosecity, "field 'llChoosecity'");
    // Unlike the other etNotifysendexpressis fields, this one also forwards taps to onClick.
    view = finder.findRequiredView(source, R.id.etNotifysendexpressis3, "field 'etNotifysendexpressis3' and method 'onClick'");
    target.etNotifysendexpressis3 = finder.castView(view, R.id.etNotifysendexpressis3, "field 'etNotifysendexpressis3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOnlineaddresshint, "field 'tvOnlineaddresshint'");
    target.tvOnlineaddresshint = finder.castView(view, R.id.tvOnlineaddresshint, "field 'tvOnlineaddresshint'");
    // Unlike tvOnlineaddresshint just above, this text view also forwards its taps to onClick.
    view = finder.findRequiredView(source, R.id.tvOnlineaddressloginhint, "field 'tvOnlineaddressloginhint' and method 'onClick'");
    target.tvOnlineaddressloginhint = finder.castView(view, R.id.tvOnlineaddressloginhint, "field 'tvOnlineaddressloginhint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvMyexpressall, "field 'lvMyexpressall'");
    target.lvMyexpressall = finder.castView(view, R.id.lvMyexpressall, "field 'lvMyexpressall'");
    // This is the last lookup, and any field added to bind needs a matching line in unbind so it
    // is cleared too.
    view = finder.findRequiredView(source, R.id.ivOnlineaddresslocation, "field 'ivOnlineaddresslocation'");
    target.ivOnlineaddresslocation = finder.castView(view, R.id.ivOnlineaddresslocation, "field 'ivOnlineaddresslocation'");
  }

  /**
   * Only the target's references are cleared; the listeners set in bind stay on the views, and
   * calling this without bind just writes nulls.
   */
  @Override public void unbind(T target) {
    // The order matches bind, and each of the 32 fields is set to null exactly once.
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
    target.etNotifysendexpressis3 = null;
    target.tvOnlineaddresshint = null;
    target.tvOnlineaddressloginhint = null;
    target.lvMyexpressall = null;
    target.ivOnlineaddresslocation = null;
  }
}
