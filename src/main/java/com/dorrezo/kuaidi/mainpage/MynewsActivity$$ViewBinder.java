/*
 * Wires the messages screen's views into a MynewsActivity. bind looks each view up by id in the
 * given source, casts it to the field's type and stores it. It also hooks the back icon and the
 * clear text to the activity's single onClick. unbind sets the same five fields back to null.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

public class MynewsActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.MynewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every one of these views
    // has to exist in the layout.
    view = finder.findRequiredView(source, R.id.ivMynewsbackground, "field 'ivMynewsbackground'");
    target.ivMynewsbackground = finder.castView(view, R.id.ivMynewsbackground, "field 'ivMynewsbackground'");
    view = finder.findRequiredView(source, R.id.ivMynewsback, "field 'ivMynewsback' and method 'onClick'");
    target.ivMynewsback = finder.castView(view, R.id.ivMynewsback, "field 'ivMynewsback'");
    // The debouncing listener drops repeat taps that arrive in quick succession; onClick then
    // tells the two views apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlMynewstitle, "field 'rlMynewstitle'");
    target.rlMynewstitle = finder.castView(view, R.id.rlMynewstitle, "field 'rlMynewstitle'");
    view = finder.findRequiredView(source, R.id.lvMynews, "field 'lvMynews'");
    target.lvMynews = finder.castView(view, R.id.lvMynews, "field 'lvMynews'");
    view = finder.findRequiredView(source, R.id.tvMynewsclear, "field 'tvMynewsclear' and method 'onClick'");
    target.tvMynewsclear = finder.castView(view, R.id.tvMynewsclear, "field 'tvMynewsclear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ivMynewsbackground = null;
    target.ivMynewsback = null;
    target.rlMynewstitle = null;
    target.lvMynews = null;
    target.tvMynewsclear = null;
  }
}
