package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;

public class KuaiditousuActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.KuaiditousuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, naming the quoted field in its
   * message. castView then checks that the view fits the field's declared type, so a changed view
   * class in the layout fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    target.ivBackgroundcourier = finder.castView(view, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    // rlEncyclopedia must be set here before onCreate attaches its click listener; the same holds
    // for ivPhone1, ivCountry1 and ivYouzheng1.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.rlCourier, "field 'rlCourier'");
    target.rlCourier = finder.castView(view, R.id.rlCourier, "field 'rlCourier'");
    view = finder.findRequiredView(source, R.id.tvPhone1, "field 'tvPhone1'");
    target.tvPhone1 = finder.castView(view, R.id.tvPhone1, "field 'tvPhone1'");
    view = finder.findRequiredView(source, R.id.tvPhone2, "field 'tvPhone2'");
    target.tvPhone2 = finder.castView(view, R.id.tvPhone2, "field 'tvPhone2'");
    view = finder.findRequiredView(source, R.id.rlPhone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rlPhone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.ivPhone1, "field 'ivPhone1'");
    target.ivPhone1 = finder.castView(view, R.id.ivPhone1, "field 'ivPhone1'");
    view = finder.findRequiredView(source, R.id.tvCountry1, "field 'tvCountry1'");
    target.tvCountry1 = finder.castView(view, R.id.tvCountry1, "field 'tvCountry1'");
    view = finder.findRequiredView(source, R.id.tvCountry2, "field 'tvCountry2'");
    target.tvCountry2 = finder.castView(view, R.id.tvCountry2, "field 'tvCountry2'");
    view = finder.findRequiredView(source, R.id.rlCountry, "field 'rlCountry'");
    target.rlCountry = finder.castView(view, R.id.rlCountry, "field 'rlCountry'");
    view = finder.findRequiredView(source, R.id.ivCountry1, "field 'ivCountry1'");
    target.ivCountry1 = finder.castView(view, R.id.ivCountry1, "field 'ivCountry1'");
    view = finder.findRequiredView(source, R.id.tvYouzheng1, "field 'tvYouzheng1'");
    target.tvYouzheng1 = finder.castView(view, R.id.tvYouzheng1, "field 'tvYouzheng1'");
    view = finder.findRequiredView(source, R.id.tvYouzheng2, "field 'tvYouzheng2'");
    target.tvYouzheng2 = finder.castView(view, R.id.tvYouzheng2, "field 'tvYouzheng2'");
    view = finder.findRequiredView(source, R.id.rlYouzheng, "field 'rlYouzheng'");
    target.rlYouzheng = finder.castView(view, R.id.rlYouzheng, "field 'rlYouzheng'");
    view = finder.findRequiredView(source, R.id.ivYouzheng1, "field 'ivYouzheng1'");
    target.ivYouzheng1 = finder.castView(view, R.id.ivYouzheng1, "field 'ivYouzheng1'");
    view = finder.findRequiredView(source, R.id.tvtousu1, "field 'tvtousu1'");
    target.tvtousu1 = finder.castView(view, R.id.tvtousu1, "field 'tvtousu1'");
    view = finder.findRequiredView(source, R.id.tvtousu2, "field 'tvtousu2'");
    target.tvtousu2 = finder.castView(view, R.id.tvtousu2, "field 'tvtousu2'");
    view = finder.findRequiredView(source, R.id.tvtousu3, "field 'tvtousu3'");
    target.tvtousu3 = finder.castView(view, R.id.tvtousu3, "field 'tvtousu3'");
  }

  /**
   * Clears all eighteen fields; any listener that reads them after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivBackgroundcourier = null;
    target.rlEncyclopedia = null;
    target.rlCourier = null;
    target.tvPhone1 = null;
    target.tvPhone2 = null;
    target.rlPhone = null;
    target.ivPhone1 = null;
    target.tvCountry1 = null;
    target.tvCountry2 = null;
    target.rlCountry = null;
    target.ivCountry1 = null;
    target.tvYouzheng1 = null;
    target.tvYouzheng2 = null;
    target.rlYouzheng = null;
    target.ivYouzheng1 = null;
    target.tvtousu1 = null;
    target.tvtousu2 = null;
    target.tvtousu3 = null;
  }
}
