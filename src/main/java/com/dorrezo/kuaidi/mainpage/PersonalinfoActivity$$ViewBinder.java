/*
 * Wires the personal-info views into a PersonalinfoActivity. bind looks up each view by resource
 * id in the given source and casts it into the matching target field. For the clickable views it
 * also attaches a listener that forwards to target.onClick. unbind then clears every field that
 * bind set. bind must run before any code reads these fields, and the field lists in bind and
 * unbind must stay in step with the activity's @Bind fields.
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

/**
 * Generic over T so that subclasses of PersonalinfoActivity can use the same binder; it only needs
 * field access and onClick on T.
 */
public class PersonalinfoActivity$$ViewBinder<T extends PersonalinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener below acts on the view
    // found just before it.
    View view;
    // The background image is bound only; it gets no click handler.
    view = finder.findRequiredView(source, R.id.ivPersonalinfobackground, "field 'ivPersonalinfobackground'");
    target.ivPersonalinfobackground = finder.castView(view, R.id.ivPersonalinfobackground, "field 'ivPersonalinfobackground'");
    view = finder.findRequiredView(source, R.id.ivPersonalinfoback, "field 'ivPersonalinfoback' and method 'onClick'");
    target.ivPersonalinfoback = finder.castView(view, R.id.ivPersonalinfoback, "field 'ivPersonalinfoback'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view sends its clicks to the single onClick, which chooses the action
          // from the view's id.
          target.onClick(p0);
        }
      });
    // The title bar is bound without a listener.
    view = finder.findRequiredView(source, R.id.rlPersonalinfotitle, "field 'rlPersonalinfotitle'");
    target.rlPersonalinfotitle = finder.castView(view, R.id.rlPersonalinfotitle, "field 'rlPersonalinfotitle'");
    // From here on, each caption and value label goes through the same three steps: find it, cast
    // it into its field, then attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.tvPersonalinfoicon, "field 'tvPersonalinfoicon' and method 'onClick'");
    target.tvPersonalinfoicon = finder.castView(view, R.id.tvPersonalinfoicon, "field 'tvPersonalinfoicon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivPersonalinfoicon, "field 'ivPersonalinfoicon' and method 'onClick'");
    target.ivPersonalinfoicon = finder.castView(view, R.id.ivPersonalinfoicon, "field 'ivPersonalinfoicon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonalinfonickname, "field 'tvPersonalinfonickname' and method 'onClick'");
    target.tvPersonalinfonickname = finder.castView(view, R.id.tvPersonalinfonickname, "field 'tvPersonalinfonickname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Value labels whose names end in "is" forward clicks too, so tapping the shown value reaches
    // onClick just as tapping its caption does.
    view = finder.findRequiredView(source, R.id.tvPersonalinfonicknameis, "field 'tvPersonalinfonicknameis' and method 'onClick'");
    target.tvPersonalinfonicknameis = finder.castView(view, R.id.tvPersonalinfonicknameis, "field 'tvPersonalinfonicknameis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonalinfosex, "field 'tvPersonalinfosex' and method 'onClick'");
    target.tvPersonalinfosex = finder.castView(view, R.id.tvPersonalinfosex, "field 'tvPersonalinfosex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonalinfosexis, "field 'tvPersonalinfosexis' and method 'onClick'");
    target.tvPersonalinfosexis = finder.castView(view, R.id.tvPersonalinfosexis, "field 'tvPersonalinfosexis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonalinfoage, "field 'tvPersonalinfoage' and method 'onClick'");
    target.tvPersonalinfoage = finder.castView(view, R.id.tvPersonalinfoage, "field 'tvPersonalinfoage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonalinfoageis, "field 'tvPersonalinfoageis' and method 'onClick'");
    target.tvPersonalinfoageis = finder.castView(view, R.id.tvPersonalinfoageis, "field 'tvPersonalinfoageis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The account caption and value forward clicks, but onClick has no case for either id, so taps
    // on them do nothing.
    view = finder.findRequiredView(source, R.id.tvPersonalinfoaccount, "field 'tvPersonalinfoaccount' and method 'onClick'");
    target.tvPersonalinfoaccount = finder.castView(view, R.id.tvPersonalinfoaccount, "field 'tvPersonalinfoaccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPersonalinfoaccountis, "field 'tvPersonalinfoaccountis' and method 'onClick'");
    target.tvPersonalinfoaccountis = finder.castView(view, R.id.tvPersonalinfoaccountis, "field 'tvPersonalinfoaccountis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Row containers are click targets as well, so a tap on the row itself reaches onClick with
    // the row's id.
    view = finder.findRequiredView(source, R.id.rlPersonalinfoicon, "field 'rlPersonalinfoicon' and method 'onClick'");
    target.rlPersonalinfoicon = finder.castView(view, R.id.rlPersonalinfoicon, "field 'rlPersonalinfoicon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlPersonalinfonickname, "field 'rlPersonalinfonickname' and method 'onClick'");
    target.rlPersonalinfonickname = finder.castView(view, R.id.rlPersonalinfonickname, "field 'rlPersonalinfonickname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlPersonalinfosex, "field 'rlPersonalinfosex' and method 'onClick'");
    target.rlPersonalinfosex = finder.castView(view, R.id.rlPersonalinfosex, "field 'rlPersonalinfosex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // For this row's id, onClick opens the age dialog.
    view = finder.findRequiredView(source, R.id.rlPersonalinfonickage, "field 'rlPersonalinfonickage' and method 'onClick'");
    target.rlPersonalinfonickage = finder.castView(view, R.id.rlPersonalinfonickage, "field 'rlPersonalinfonickage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlPersonalinfoaccount, "field 'rlPersonalinfoaccount' and method 'onClick'");
    target.rlPersonalinfoaccount = finder.castView(view, R.id.rlPersonalinfoaccount, "field 'rlPersonalinfoaccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The outer container is bound last and has no listener.
    view = finder.findRequiredView(source, R.id.llPersonalinfoall, "field 'llPersonalinfoall'");
    target.llPersonalinfoall = finder.castView(view, R.id.llPersonalinfoall, "field 'llPersonalinfoall'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled, in the order bind set them; the listeners attached in
    // bind stay on the views.
    target.ivPersonalinfobackground = null;
    target.ivPersonalinfoback = null;
    target.rlPersonalinfotitle = null;
    target.tvPersonalinfoicon = null;
    target.ivPersonalinfoicon = null;
    target.tvPersonalinfonickname = null;
    target.tvPersonalinfonicknameis = null;
    target.tvPersonalinfosex = null;
    target.tvPersonalinfosexis = null;
    target.tvPersonalinfoage = null;
    target.tvPersonalinfoageis = null;
    target.tvPersonalinfoaccount = null;
    target.tvPersonalinfoaccountis = null;
    target.rlPersonalinfoicon = null;
    target.rlPersonalinfonickname = null;
    target.rlPersonalinfosex = null;
    target.rlPersonalinfonickage = null;
    target.rlPersonalinfoaccount = null;
    target.llPersonalinfoall = null;
  }
}
