/*
 * Binds the six views that ChoosepinpaiActivity declares with @Bind, and unbind nulls the same six
 * fields. Each id must exist in the source's layout, or findRequiredView fails.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

public class ChoosepinpaiActivity$$ViewBinder<T extends ChoosepinpaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    target.ivBackgroundcourier = finder.castView(view, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    view = finder.findRequiredView(source, R.id.ivCourier, "field 'ivCourier'");
    target.ivCourier = finder.castView(view, R.id.ivCourier, "field 'ivCourier'");
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.tvpinpaishaixuan, "field 'tvpinpaishaixuan'");
    target.tvpinpaishaixuan = finder.castView(view, R.id.tvpinpaishaixuan, "field 'tvpinpaishaixuan'");
    view = finder.findRequiredView(source, R.id.rlCourier, "field 'rlCourier'");
    target.rlCourier = finder.castView(view, R.id.rlCourier, "field 'rlCourier'");
    // The field is lvCourier, but the id it binds is lvCheckexpressoutlet; the message text names
    // the field.
    view = finder.findRequiredView(source, R.id.lvCheckexpressoutlet, "field 'lvCourier'");
    target.lvCourier = finder.castView(view, R.id.lvCheckexpressoutlet, "field 'lvCourier'");
  }

  /**
   * Releases the six views set by bind.
   */
  @Override public void unbind(T target) {
    target.ivBackgroundcourier = null;
    target.ivCourier = null;
    target.rlEncyclopedia = null;
    target.tvpinpaishaixuan = null;
    target.rlCourier = null;
    target.lvCourier = null;
  }
}
