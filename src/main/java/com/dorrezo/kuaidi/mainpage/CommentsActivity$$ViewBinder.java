/*
 * Binds the nineteen widgets of the comment screen onto the matching fields of a CommentsActivity,
 * and routes clicks on six of them to its single onClick(View) handler. bind looks up each view by
 * resource id, casts it to the field's type and stores it on the target. A view that also needs
 * click handling gets a debouncing listener that forwards the clicked view, so the handler tells
 * the controls apart by view id. unbind clears the same fields so the activity stops holding the
 * views.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup runs in layout order and reuses the local view variable, so a listener is always
   * attached to the view fetched just before it. A missing id stops binding at that widget, and
   * the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when no view with
    // this id exists in source, so every field here is a required part of the layout.
    view = finder.findRequiredView(source, R.id.ivCommentsbackground, "field 'ivCommentsbackground'");
    target.ivCommentsbackground = finder.castView(view, R.id.ivCommentsbackground, "field 'ivCommentsbackground'");
    // The description names both the field and the method because this view is also wired to
    // onClick; the listener set two lines below belongs to this same view.
    view = finder.findRequiredView(source, R.id.ivCommentsback, "field 'ivCommentsback' and method 'onClick'");
    target.ivCommentsback = finder.castView(view, R.id.ivCommentsback, "field 'ivCommentsback'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap on the back arrow does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCommenttitle, "field 'rlCommenttitle'");
    target.rlCommenttitle = finder.castView(view, R.id.rlCommenttitle, "field 'rlCommenttitle'");
    view = finder.findRequiredView(source, R.id.ivCommenticon, "field 'ivCommenticon'");
    target.ivCommenticon = finder.castView(view, R.id.ivCommenticon, "field 'ivCommenticon'");
    view = finder.findRequiredView(source, R.id.tvCommentname, "field 'tvCommentname'");
    target.tvCommentname = finder.castView(view, R.id.tvCommentname, "field 'tvCommentname'");
    view = finder.findRequiredView(source, R.id.tvCommentcompany, "field 'tvCommentcompany'");
    target.tvCommentcompany = finder.castView(view, R.id.tvCommentcompany, "field 'tvCommentcompany'");
    // The good icon and the good label both forward to the same onClick; the handler's switch
    // gives each id its own case, with identical effect.
    view = finder.findRequiredView(source, R.id.ivCommentgood, "field 'ivCommentgood' and method 'onClick'");
    target.ivCommentgood = finder.castView(view, R.id.ivCommentgood, "field 'ivCommentgood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommentgood, "field 'tvCommentgood' and method 'onClick'");
    target.tvCommentgood = finder.castView(view, R.id.tvCommentgood, "field 'tvCommentgood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llComment1, "field 'llComment1'");
    target.llComment1 = finder.castView(view, R.id.llComment1, "field 'llComment1'");
    // As with the good pair, the bad icon and the bad label both forward to onClick and lead to
    // the same switch to the negative option list.
    view = finder.findRequiredView(source, R.id.ivCommentbad, "field 'ivCommentbad' and method 'onClick'");
    target.ivCommentbad = finder.castView(view, R.id.ivCommentbad, "field 'ivCommentbad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommentbad, "field 'tvCommentbad' and method 'onClick'");
    target.tvCommentbad = finder.castView(view, R.id.tvCommentbad, "field 'tvCommentbad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llComment2, "field 'llComment2'");
    target.llComment2 = finder.castView(view, R.id.llComment2, "field 'llComment2'");
    view = finder.findRequiredView(source, R.id.rlCommentgoodorbad, "field 'rlCommentgoodorbad'");
    target.rlCommentgoodorbad = finder.castView(view, R.id.rlCommentgoodorbad, "field 'rlCommentgoodorbad'");
    view = finder.findRequiredView(source, R.id.tvCommentchange, "field 'tvCommentchange'");
    target.tvCommentchange = finder.castView(view, R.id.tvCommentchange, "field 'tvCommentchange'");
    view = finder.findRequiredView(source, R.id.llCommentclick, "field 'llCommentclick'");
    target.llCommentclick = finder.castView(view, R.id.llCommentclick, "field 'llCommentclick'");
    // gvComments receives a new CommentsAdapter from the activity each time the option list is
    // switched.
    view = finder.findRequiredView(source, R.id.gvComments, "field 'gvComments'");
    target.gvComments = finder.castView(view, R.id.gvComments, "field 'gvComments'");
    view = finder.findRequiredView(source, R.id.rlCommentdetails, "field 'rlCommentdetails'");
    target.rlCommentdetails = finder.castView(view, R.id.rlCommentdetails, "field 'rlCommentdetails'");
    // The confirm label is the last view wired to onClick; the handler only submits when at least
    // one option is selected.
    view = finder.findRequiredView(source, R.id.tvCommentsure, "field 'tvCommentsure' and method 'onClick'");
    target.tvCommentsure = finder.castView(view, R.id.tvCommentsure, "field 'tvCommentsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etComments has no listener; its text is read only when the appraisal is sent.
    view = finder.findRequiredView(source, R.id.etComments, "field 'etComments'");
    target.etComments = finder.castView(view, R.id.etComments, "field 'etComments'");
  }

  /**
   * Nulls every field that bind assigned, all nineteen; the click listeners set in bind stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivCommentsbackground = null;
    target.ivCommentsback = null;
    target.rlCommenttitle = null;
    target.ivCommenticon = null;
    target.tvCommentname = null;
    target.tvCommentcompany = null;
    target.ivCommentgood = null;
    target.tvCommentgood = null;
    target.llComment1 = null;
    target.ivCommentbad = null;
    target.tvCommentbad = null;
    target.llComment2 = null;
    target.rlCommentgoodorbad = null;
    target.tvCommentchange = null;
    target.llCommentclick = null;
    target.gvComments = null;
    target.rlCommentdetails = null;
    target.tvCommentsure = null;
    target.etComments = null;
  }
}
