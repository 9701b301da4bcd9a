/*
 * Wires the views of an address-input screen to fields on the activity that owns them, and later
 * releases them. bind looks up each view by its resource id in the given source, converts it to
 * the type of the matching field and stores it on the target. unbind sets every one of those same
 * fields back to null. The target's fields are the only state involved: they hold views only
 * between a bind call and the following unbind call, so code that reads them must run inside that
 * window.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;

/**
 * The type parameter lets the binder accept the activity or any subclass of it, so subclasses
 * reuse these field assignments without a binder of their own.
 */
public class AddressinputActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.AddressinputActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Thirty-three fields are filled in one pass with no branches, so the result is all-or-nothing
   * per call. If an id is missing or a view has the wrong type, the exception stops the method at
   * that point, and only the fields assigned before it are set. The source is passed to the finder
   * untouched, so the finder decides how ids are looked up in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup and holds only the most recently found
    // view.
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that error. castView then converts the found view to the field's declared
    // type, so a layout that uses another widget class under this id fails here instead of later.
    view = finder.findRequiredView(source, R.id.ivBackgroundsearchexpress, "field 'ivBackgroundsearchexpress'");
    target.ivBackgroundsearchexpress = finder.castView(view, R.id.ivBackgroundsearchexpress, "field 'ivBackgroundsearchexpress'");
    view = finder.findRequiredView(source, R.id.ivSearchexpressback, "field 'ivSearchexpressback'");
    target.ivSearchexpressback = finder.castView(view, R.id.ivSearchexpressback, "field 'ivSearchexpressback'");
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.tvSearchtao, "field 'tvSearchtao'");
    target.tvSearchtao = finder.castView(view, R.id.tvSearchtao, "field 'tvSearchtao'");
    view = finder.findRequiredView(source, R.id.rlSearchtitle, "field 'rlSearchtitle'");
    target.rlSearchtitle = finder.castView(view, R.id.rlSearchtitle, "field 'rlSearchtitle'");
    view = finder.findRequiredView(source, R.id.etSearchexpress, "field 'etSearchexpress'");
    target.etSearchexpress = finder.castView(view, R.id.etSearchexpress, "field 'etSearchexpress'");
    view = finder.findRequiredView(source, R.id.ivSearchexpressclear, "field 'ivSearchexpressclear'");
    target.ivSearchexpressclear = finder.castView(view, R.id.ivSearchexpressclear, "field 'ivSearchexpressclear'");
    view = finder.findRequiredView(source, R.id.tvSearchexpresscancel, "field 'tvSearchexpresscancel'");
    target.tvSearchexpresscancel = finder.castView(view, R.id.tvSearchexpresscancel, "field 'tvSearchexpresscancel'");
    view = finder.findRequiredView(source, R.id.rlSearchinput, "field 'rlSearchinput'");
    target.rlSearchinput = finder.castView(view, R.id.rlSearchinput, "field 'rlSearchinput'");
    view = finder.findRequiredView(source, R.id.tvSearchexpresshistorytitle, "field 'tvSearchexpresshistorytitle'");
    target.tvSearchexpresshistorytitle = finder.castView(view, R.id.tvSearchexpresshistorytitle, "field 'tvSearchexpresshistorytitle'");
    // This is the only field stored without castView. The field takes a plain View, so any widget
    // under this id is accepted and no type check happens.
    view = finder.findRequiredView(source, R.id.viewLine9, "field 'viewLine9'");
    target.viewLine9 = view;
    view = finder.findRequiredView(source, R.id.lvSearchexpresshistory, "field 'lvSearchexpresshistory'");
    target.lvSearchexpresshistory = finder.castView(view, R.id.lvSearchexpresshistory, "field 'lvSearchexpresshistory'");
    view = finder.findRequiredView(source, R.id.rlSearchexpresshistory, "field 'rlSearchexpresshistory'");
    target.rlSearchexpresshistory = finder.castView(view, R.id.rlSearchexpresshistory, "field 'rlSearchexpresshistory'");
    view = finder.findRequiredView(source, R.id.tvSearchexpresscompany, "field 'tvSearchexpresscompany'");
    target.tvSearchexpresscompany = finder.castView(view, R.id.tvSearchexpresscompany, "field 'tvSearchexpresscompany'");
    view = finder.findRequiredView(source, R.id.rlSearchexpresscompany, "field 'rlSearchexpresscompany'");
    target.rlSearchexpresscompany = finder.castView(view, R.id.rlSearchexpresscompany, "field 'rlSearchexpresscompany'");
    view = finder.findRequiredView(source, R.id.ivSearchexpressothercompany, "field 'ivSearchexpressothercompany'");
    target.ivSearchexpressothercompany = finder.castView(view, R.id.ivSearchexpressothercompany, "field 'ivSearchexpressothercompany'");
    view = finder.findRequiredView(source, R.id.tvSearchexpressothercompany, "field 'tvSearchexpressothercompany'");
    target.tvSearchexpressothercompany = finder.castView(view, R.id.tvSearchexpressothercompany, "field 'tvSearchexpressothercompany'");
    view = finder.findRequiredView(source, R.id.rlSearchexpressothercompany, "field 'rlSearchexpressothercompany'");
    target.rlSearchexpressothercompany = finder.castView(view, R.id.rlSearchexpressothercompany, "field 'rlSearchexpressothercompany'");
    view = finder.findRequiredView(source, R.id.tvSearchexpresscheck, "field 'tvSearchexpresscheck'");
    target.tvSearchexpresscheck = finder.castView(view, R.id.tvSearchexpresscheck, "field 'tvSearchexpresscheck'");
    view = finder.findRequiredView(source, R.id.llSearchexpress, "field 'llSearchexpress'");
    target.llSearchexpress = finder.castView(view, R.id.llSearchexpress, "field 'llSearchexpress'");
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.rlAddress1, "field 'rlAddress1'");
    target.rlAddress1 = finder.castView(view, R.id.rlAddress1, "field 'rlAddress1'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rlAddress2, "field 'rlAddress2'");
    target.rlAddress2 = finder.castView(view, R.id.rlAddress2, "field 'rlAddress2'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.rlAddress3, "field 'rlAddress3'");
    target.rlAddress3 = finder.castView(view, R.id.rlAddress3, "field 'rlAddress3'");
    view = finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.llAddress, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    // Here the resource id uses underscores while the field name is camel case. The description
    // string follows the field name, so error messages name idProvince, not id_province. The same
    // holds for the next three pairs, ending with btnConfirm.
    view = finder.findRequiredView(source, R.id.id_province, "field 'idProvince'");
    target.idProvince = finder.castView(view, R.id.id_province, "field 'idProvince'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'idCity'");
    target.idCity = finder.castView(view, R.id.id_city, "field 'idCity'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'idDistrict'");
    target.idDistrict = finder.castView(view, R.id.id_district, "field 'idDistrict'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // This is the last lookup. Once it returns, every field listed in unbind holds a view from the
    // source.
    view = finder.findRequiredView(source, R.id.llChoosecity, "field 'llChoosecity'");
    target.llChoosecity = finder.castView(view, R.id.llChoosecity, "field 'llChoosecity'");
  }

  /**
   * unbind covers exactly the fields set in bind, in the same order. Leaving out a field would
   * keep that view reachable from the target after the screen's views are gone.
   */
  @Override public void unbind(T target) {
    // After this method runs, any code on the target that dereferences these fields without
    // binding again throws a NullPointerException.
    target.ivBackgroundsearchexpress = null;
    target.ivSearchexpressback = null;
    target.rlEncyclopedia = null;
    target.tvSearchtao = null;
    target.rlSearchtitle = null;
    target.etSearchexpress = null;
    target.ivSearchexpressclear = null;
    target.tvSearchexpresscancel = null;
    target.rlSearchinput = null;
    target.tvSearchexpresshistorytitle = null;
    target.viewLine9 = null;
    target.lvSearchexpresshistory = null;
    target.rlSearchexpresshistory = null;
    target.tvSearchexpresscompany = null;
    target.rlSearchexpresscompany = null;
    target.ivSearchexpressothercompany = null;
    target.tvSearchexpressothercompany = null;
    target.rlSearchexpressothercompany = null;
    target.tvSearchexpresscheck = null;
    target.llSearchexpress = null;
    target.tvProvince = null;
    target.rlAddress1 = null;
    target.tvCity = null;
    target.rlAddress2 = null;
    target.tvArea = null;
    target.rlAddress3 = null;
    target.llAddress = null;
    target.rlAddress = null;
    target.idProvince = null;
    target.idCity = null;
    target.idDistrict = null;
    target.btnConfirm = null;
    // Because unbind only clears references, calling it twice is harmless. Calling bind again
    // refills all fields from whatever source it is given.
    target.llChoosecity = null;
  }
}
