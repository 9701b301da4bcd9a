/*
 * Connects RecycleActivity's fields to the views in its layout and routes their clicks to its
 * onClick handler. bind looks up each view by id through the ButterKnife finder, casts it to the
 * field's type and stores it on the target. Nine of the thirteen views also get a click listener
 * that passes the clicked view to target.onClick, which then switches on the view id. unbind sets
 * the same thirteen fields back to null, so the fields are usable only between bind and unbind.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

public class RecycleActivity$$ViewBinder<T extends RecycleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in the source,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ivRecyclebackground, "field 'ivRecyclebackground'");
    target.ivRecyclebackground = finder.castView(view, R.id.ivRecyclebackground, "field 'ivRecyclebackground'");
    // The description names both the field and onClick because this one lookup serves twice: it is
    // stored on the target and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.ivRecycleback, "field 'ivRecycleback' and method 'onClick'");
    target.ivRecycleback = finder.castView(view, R.id.ivRecycleback, "field 'ivRecycleback'");
    // ButterKnife's debouncing listener drops further clicks that arrive before it re-enables
    // itself, so a fast double tap on a control usually reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passing the clicked view lets the activity's single handler tell the nine clickable
        // views apart by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlRecycleback, "field 'rlRecycleback' and method 'onClick'");
    target.rlRecycleback = finder.castView(view, R.id.rlRecycleback, "field 'rlRecycleback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRecyclechoose, "field 'ivRecyclechoose' and method 'onClick'");
    target.ivRecyclechoose = finder.castView(view, R.id.ivRecyclechoose, "field 'ivRecyclechoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlRecycletitle, "field 'rlRecycletitle'");
    target.rlRecycletitle = finder.castView(view, R.id.rlRecycletitle, "field 'rlRecycletitle'");
    // castView takes its result type from the field being assigned, here the activity's
    // CBPullRefreshListView, so a layout view of another class fails at this point.
    view = finder.findRequiredView(source, R.id.lvRecycle, "field 'lvRecycle'");
    target.lvRecycle = finder.castView(view, R.id.lvRecycle, "field 'lvRecycle'");
    view = finder.findRequiredView(source, R.id.ivRecycledelete, "field 'ivRecycledelete' and method 'onClick'");
    target.ivRecycledelete = finder.castView(view, R.id.ivRecycledelete, "field 'ivRecycledelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecycledelete, "field 'tvRecycledelete' and method 'onClick'");
    target.tvRecycledelete = finder.castView(view, R.id.tvRecycledelete, "field 'tvRecycledelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRecyclereview, "field 'ivRecyclereview' and method 'onClick'");
    target.ivRecyclereview = finder.castView(view, R.id.ivRecyclereview, "field 'ivRecyclereview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecyclereview, "field 'tvRecyclereview' and method 'onClick'");
    target.tvRecyclereview = finder.castView(view, R.id.tvRecyclereview, "field 'tvRecyclereview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRecyclebottom, "field 'llRecyclebottom'");
    target.llRecyclebottom = finder.castView(view, R.id.llRecyclebottom, "field 'llRecyclebottom'");
    view = finder.findRequiredView(source, R.id.tvRecyclecancel, "field 'tvRecyclecancel' and method 'onClick'");
    target.tvRecyclecancel = finder.castView(view, R.id.tvRecyclecancel, "field 'tvRecyclecancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecyclechooseall, "field 'tvRecyclechooseall' and method 'onClick'");
    target.tvRecyclechooseall = finder.castView(view, R.id.tvRecyclechooseall, "field 'tvRecyclechooseall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared the activity must not touch them, because every bound field
    // reads null until bind runs again.
    target.ivRecyclebackground = null;
    target.ivRecycleback = null;
    target.rlRecycleback = null;
    target.ivRecyclechoose = null;
    target.rlRecycletitle = null;
    target.lvRecycle = null;
    target.ivRecycledelete = null;
    target.tvRecycledelete = null;
    target.ivRecyclereview = null;
    target.tvRecyclereview = null;
    target.llRecyclebottom = null;
    target.tvRecyclecancel = null;
    target.tvRecyclechooseall = null;
  }
}
