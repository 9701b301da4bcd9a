/*
 * Connects AboutusActivity's layout to its fields: bind looks up each required view by id, casts
 * it to the field's type and stores it, then attaches debounced click listeners to the back arrow
 * and four option rows. The back arrow calls the no-argument onClick, while each row calls
 * onClick(View) with the clicked view so the activity can switch on its id. unbind clears every
 * field that bind set.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

/**
 * T may be AboutusActivity or a subclass; fields are written directly, so they must stay
 * non-private in the activity.
 */
public class AboutusActivity$$ViewBinder<T extends AboutusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after a lookup for a clickable id it still holds that
    // view when its listener is attached.
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error; castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ivAboutus, "field 'ivAboutus'");
    target.ivAboutus = finder.castView(view, R.id.ivAboutus, "field 'ivAboutus'");
    view = finder.findRequiredView(source, R.id.ivPersonalback, "field 'ivPersonalback' and method 'onClick'");
    target.ivPersonalback = finder.castView(view, R.id.ivPersonalback, "field 'ivPersonalback'");
    // The listener reads target only when clicked, and the debouncing base class drops a repeat
    // click that arrives before the first one has been handled, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlPersonaltitle, "field 'rlPersonaltitle'");
    target.rlPersonaltitle = finder.castView(view, R.id.rlPersonaltitle, "field 'rlPersonaltitle'");
    view = finder.findRequiredView(source, R.id.ivAboutusicon, "field 'ivAboutusicon'");
    target.ivAboutusicon = finder.castView(view, R.id.ivAboutusicon, "field 'ivAboutusicon'");
    view = finder.findRequiredView(source, R.id.tvAboutus, "field 'tvAboutus'");
    target.tvAboutus = finder.castView(view, R.id.tvAboutus, "field 'tvAboutus'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionpush, "field 'tvPersonaloptionpush'");
    target.tvPersonaloptionpush = finder.castView(view, R.id.tvPersonaloptionpush, "field 'tvPersonaloptionpush'");
    // This description names both a field and a method because the same view also gets a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.rlPersonaloptionpush, "field 'rlPersonaloptionpush' and method 'onClick'");
    target.rlPersonaloptionpush = finder.castView(view, R.id.rlPersonaloptionpush, "field 'rlPersonaloptionpush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, lets AboutusActivity.onClick(View) tell the four rows
        // apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonaloptionMusic, "field 'tvPersonaloptionMusic'");
    target.tvPersonaloptionMusic = finder.castView(view, R.id.tvPersonaloptionMusic, "field 'tvPersonaloptionMusic'");
    view = finder.findRequiredView(source, R.id.rlPersonaloptionmusic, "field 'rlPersonaloptionmusic' and method 'onClick'");
    target.rlPersonaloptionmusic = finder.castView(view, R.id.rlPersonaloptionmusic, "field 'rlPersonaloptionmusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonaloptionClear, "field 'tvPersonaloptionClear'");
    target.tvPersonaloptionClear = finder.castView(view, R.id.tvPersonaloptionClear, "field 'tvPersonaloptionClear'");
    view = finder.findRequiredView(source, R.id.rlPersonalclear, "field 'rlPersonalclear' and method 'onClick'");
    target.rlPersonalclear = finder.castView(view, R.id.rlPersonalclear, "field 'rlPersonalclear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The service line, the user group and their rows are bound only as fields; no click listener
    // is attached to them.
    view = finder.findRequiredView(source, R.id.tvPersonaloptionkefu, "field 'tvPersonaloptionkefu'");
    target.tvPersonaloptionkefu = finder.castView(view, R.id.tvPersonaloptionkefu, "field 'tvPersonaloptionkefu'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionkefuphone, "field 'tvPersonaloptionkefuphone'");
    target.tvPersonaloptionkefuphone = finder.castView(view, R.id.tvPersonaloptionkefuphone, "field 'tvPersonaloptionkefuphone'");
    view = finder.findRequiredView(source, R.id.rlPersonalkefu, "field 'rlPersonalkefu'");
    target.rlPersonalkefu = finder.castView(view, R.id.rlPersonalkefu, "field 'rlPersonalkefu'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionyonghu, "field 'tvPersonaloptionyonghu'");
    target.tvPersonaloptionyonghu = finder.castView(view, R.id.tvPersonaloptionyonghu, "field 'tvPersonaloptionyonghu'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionyonghuqun, "field 'tvPersonaloptionyonghuqun'");
    target.tvPersonaloptionyonghuqun = finder.castView(view, R.id.tvPersonaloptionyonghuqun, "field 'tvPersonaloptionyonghuqun'");
    view = finder.findRequiredView(source, R.id.rlPersonalyonghu, "field 'rlPersonalyonghu'");
    target.rlPersonalyonghu = finder.castView(view, R.id.rlPersonalyonghu, "field 'rlPersonalyonghu'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionbanben, "field 'tvPersonaloptionbanben'");
    target.tvPersonaloptionbanben = finder.castView(view, R.id.tvPersonaloptionbanben, "field 'tvPersonaloptionbanben'");
    // The version row is the last clickable view; its click leads to the permission request and
    // version check in the activity.
    view = finder.findRequiredView(source, R.id.rlPersonalbanben, "field 'rlPersonalbanben' and method 'onClick'");
    target.rlPersonalbanben = finder.castView(view, R.id.rlPersonalbanben, "field 'rlPersonalbanben'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field back to null so the activity no longer holds the views; the click listeners
   * stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivAboutus = null;
    target.ivPersonalback = null;
    target.rlPersonaltitle = null;
    target.ivAboutusicon = null;
    target.tvAboutus = null;
    target.tvPersonaloptionpush = null;
    target.rlPersonaloptionpush = null;
    target.tvPersonaloptionMusic = null;
    target.rlPersonaloptionmusic = null;
    target.tvPersonaloptionClear = null;
    target.rlPersonalclear = null;
    target.tvPersonaloptionkefu = null;
    target.tvPersonaloptionkefuphone = null;
    target.rlPersonalkefu = null;
    target.tvPersonaloptionyonghu = null;
    target.tvPersonaloptionyonghuqun = null;
    target.rlPersonalyonghu = null;
    target.tvPersonaloptionbanben = null;
    target.rlPersonalbanben = null;
  }
}
