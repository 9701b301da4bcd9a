/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * bind looks up each id in the source through the finder, casts the view to the field's type and
 * stores it on the target. It also attaches the back image's click handler. unbind sets the same
 * 17 fields back to null so the target stops holding the views. bind must run before any of these
 * fields is read, and after unbind they stay null until bind runs again.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zcw.togglebutton.ToggleButton;
import com.dorrezo.kuaidi.R;

public class SubscriptionmanagementActivity$$ViewBinder<T extends SubscriptionmanagementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the source, the finder fails with the
   * quoted description instead of leaving the field null, so any view added here must also exist
   * in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPersonaloptionsbackground, "field 'ivPersonaloptionsbackground'");
    target.ivPersonaloptionsbackground = finder.castView(view, R.id.ivPersonaloptionsbackground, "field 'ivPersonaloptionsbackground'");
    // The description names both the field and the onClick method because this one view serves
    // both; the same view reference is reused for the listener attached below.
    view = finder.findRequiredView(source, R.id.ivPersonaloptionback, "field 'ivPersonaloptionback' and method 'onClick'");
    target.ivPersonaloptionback = finder.castView(view, R.id.ivPersonaloptionback, "field 'ivPersonaloptionback'");
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps on the back image don't call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Forwards the clicked view so the target's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // rlEncyclopedia gets no listener here; the activity attaches its own in doMainJob.
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.ivPersonaloptiontitle, "field 'ivPersonaloptiontitle'");
    target.ivPersonaloptiontitle = finder.castView(view, R.id.ivPersonaloptiontitle, "field 'ivPersonaloptiontitle'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionpush, "field 'tvPersonaloptionpush'");
    target.tvPersonaloptionpush = finder.castView(view, R.id.tvPersonaloptionpush, "field 'tvPersonaloptionpush'");
    // The toggles are cast to the third-party ToggleButton type, so the layout must declare that
    // class for these ids or the cast fails.
    view = finder.findRequiredView(source, R.id.togglePush, "field 'togglePush'");
    target.togglePush = finder.castView(view, R.id.togglePush, "field 'togglePush'");
    view = finder.findRequiredView(source, R.id.rlPersonaloptionpush, "field 'rlPersonaloptionpush'");
    target.rlPersonaloptionpush = finder.castView(view, R.id.rlPersonaloptionpush, "field 'rlPersonaloptionpush'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionMusic, "field 'tvPersonaloptionMusic'");
    target.tvPersonaloptionMusic = finder.castView(view, R.id.tvPersonaloptionMusic, "field 'tvPersonaloptionMusic'");
    view = finder.findRequiredView(source, R.id.toggleMusic, "field 'toggleMusic'");
    target.toggleMusic = finder.castView(view, R.id.toggleMusic, "field 'toggleMusic'");
    view = finder.findRequiredView(source, R.id.rlPersonaloptionmusic, "field 'rlPersonaloptionmusic'");
    target.rlPersonaloptionmusic = finder.castView(view, R.id.rlPersonaloptionmusic, "field 'rlPersonaloptionmusic'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionMusic1, "field 'tvPersonaloptionMusic1'");
    target.tvPersonaloptionMusic1 = finder.castView(view, R.id.tvPersonaloptionMusic1, "field 'tvPersonaloptionMusic1'");
    view = finder.findRequiredView(source, R.id.toggleMusic1, "field 'toggleMusic1'");
    target.toggleMusic1 = finder.castView(view, R.id.toggleMusic1, "field 'toggleMusic1'");
    view = finder.findRequiredView(source, R.id.rlPersonaloptionmusic1, "field 'rlPersonaloptionmusic1'");
    target.rlPersonaloptionmusic1 = finder.castView(view, R.id.rlPersonaloptionmusic1, "field 'rlPersonaloptionmusic1'");
    view = finder.findRequiredView(source, R.id.tvPersonaloptionMusic2, "field 'tvPersonaloptionMusic2'");
    target.tvPersonaloptionMusic2 = finder.castView(view, R.id.tvPersonaloptionMusic2, "field 'tvPersonaloptionMusic2'");
    view = finder.findRequiredView(source, R.id.toggleMusic2, "field 'toggleMusic2'");
    target.toggleMusic2 = finder.castView(view, R.id.toggleMusic2, "field 'toggleMusic2'");
    view = finder.findRequiredView(source, R.id.rlPersonaloptionmusic2, "field 'rlPersonaloptionmusic2'");
    target.rlPersonaloptionmusic2 = finder.castView(view, R.id.rlPersonaloptionmusic2, "field 'rlPersonaloptionmusic2'");
    view = finder.findRequiredView(source, R.id.rlPersonaloptionall, "field 'rlPersonaloptionall'");
    target.rlPersonaloptionall = finder.castView(view, R.id.rlPersonaloptionall, "field 'rlPersonaloptionall'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the back view and still
   * refers to the target.
   */
  @Override public void unbind(T target) {
    target.ivPersonaloptionsbackground = null;
    target.ivPersonaloptionback = null;
    target.rlEncyclopedia = null;
    target.ivPersonaloptiontitle = null;
    target.tvPersonaloptionpush = null;
    target.togglePush = null;
    target.rlPersonaloptionpush = null;
    target.tvPersonaloptionMusic = null;
    target.toggleMusic = null;
    target.rlPersonaloptionmusic = null;
    target.tvPersonaloptionMusic1 = null;
    target.toggleMusic1 = null;
    target.rlPersonaloptionmusic1 = null;
    target.tvPersonaloptionMusic2 = null;
    target.toggleMusic2 = null;
    target.rlPersonaloptionmusic2 = null;
    target.rlPersonaloptionall = null;
  }
}
