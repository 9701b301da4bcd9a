/*
 * Binds each view field of PersonalcenterActivity to its layout id and sends taps on the clickable
 * ones to the activity's single onClick handler. bind walks the ids in a fixed order. For each id
 * it finds the view under source, casts it to the field's declared type and stores it on target.
 * For clickable ids it then attaches a debounced listener that passes the tapped view along, so
 * onClick can dispatch on its id. unbind only sets the same fields back to null.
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
 * T is bounded by PersonalcenterActivity so the binder can assign the activity's package-private
 * fields and call its onClick directly, with no casts. A subclass of the activity is bound by the
 * same code.
 */
public class PersonalcenterActivity$$ViewBinder<T extends PersonalcenterActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object the finder searches; the activity passes itself through ButterKnife.bind.
   * The one local view is reused for every lookup. Each pair of lines first finds, then casts, so
   * a missing id fails in findRequiredView and a wrong widget type fails in castView, each with
   * the quoted field description in the error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The background image is stored but gets no listener; the activity only hands it to
    // initBackground in onResume.
    view = finder.findRequiredView(source, R.id.ivPersonalcenterbackground, "field 'ivPersonalcenterbackground'");
    target.ivPersonalcenterbackground = finder.castView(view, R.id.ivPersonalcenterbackground, "field 'ivPersonalcenterbackground'");
    // This description names both the field and onClick because the view serves as both. The same
    // find, cast and attach-listener pattern repeats for every clickable id below.
    view = finder.findRequiredView(source, R.id.ivPersonalback, "field 'ivPersonalback' and method 'onClick'");
    target.ivPersonalback = finder.castView(view, R.id.ivPersonalback, "field 'ivPersonalback'");
    // DebouncingOnClickListener passes a click to doClick only while a flag shared by all its
    // instances is set. It re-enables the flag on the next main-thread pass, so two very quick
    // taps, even on two different rows, yield a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. onClick switches on p0.getId(), so the listener needs no per-view
        // code, but every id given a listener here must have a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivPersonaloptions, "field 'ivPersonaloptions' and method 'onClick'");
    target.ivPersonaloptions = finder.castView(view, R.id.ivPersonaloptions, "field 'ivPersonaloptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar, the plain avatar icon and the login-status label are stored as fields only,
    // with no listener.
    view = finder.findRequiredView(source, R.id.rlPersonaltitle, "field 'rlPersonaltitle'");
    target.rlPersonaltitle = finder.castView(view, R.id.rlPersonaltitle, "field 'rlPersonaltitle'");
    view = finder.findRequiredView(source, R.id.ivPersonalicon, "field 'ivPersonalicon'");
    target.ivPersonalicon = finder.castView(view, R.id.ivPersonalicon, "field 'ivPersonalicon'");
    view = finder.findRequiredView(source, R.id.tvPersonloginstatus, "field 'tvPersonloginstatus'");
    target.tvPersonloginstatus = finder.castView(view, R.id.tvPersonloginstatus, "field 'tvPersonloginstatus'");
    // The login label and the logged-out panel that follows both get listeners, and the activity
    // sends both to the login screen.
    view = finder.findRequiredView(source, R.id.tvPersonlogin, "field 'tvPersonlogin' and method 'onClick'");
    target.tvPersonlogin = finder.castView(view, R.id.tvPersonlogin, "field 'tvPersonlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logged-out and logged-in panels are both clickable. onResume makes one visible and the
    // other invisible depending on the stored uid.
    view = finder.findRequiredView(source, R.id.rlPersonalnologin, "field 'rlPersonalnologin' and method 'onClick'");
    target.rlPersonalnologin = finder.castView(view, R.id.rlPersonalnologin, "field 'rlPersonalnologin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar, the arrow and the logged-in panel itself each get a listener, and the activity
    // treats all three as a way into the profile screen.
    view = finder.findRequiredView(source, R.id.ivPersonaliconlogin, "field 'ivPersonaliconlogin' and method 'onClick'");
    target.ivPersonaliconlogin = finder.castView(view, R.id.ivPersonaliconlogin, "field 'ivPersonaliconlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivPersonlogin, "field 'ivPersonlogin' and method 'onClick'");
    target.ivPersonlogin = finder.castView(view, R.id.ivPersonlogin, "field 'ivPersonlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPersonalislogin, "field 'rlPersonalislogin' and method 'onClick'");
    target.rlPersonalislogin = finder.castView(view, R.id.rlPersonalislogin, "field 'rlPersonalislogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icon, label and row container of the same entry each get their own listener, so a tap
    // anywhere on the entry reaches onClick under one of three ids. The activity maps all three to
    // the same destination. Evaluation, news, feedback, collection and address repeat this triple.
    view = finder.findRequiredView(source, R.id.ivPersonalintegral, "field 'ivPersonalintegral' and method 'onClick'");
    target.ivPersonalintegral = finder.castView(view, R.id.ivPersonalintegral, "field 'ivPersonalintegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonalintegral, "field 'tvPersonalintegral' and method 'onClick'");
    target.tvPersonalintegral = finder.castView(view, R.id.tvPersonalintegral, "field 'tvPersonalintegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPersonalintegral, "field 'llPersonalintegral' and method 'onClick'");
    target.llPersonalintegral = finder.castView(view, R.id.llPersonalintegral, "field 'llPersonalintegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivPersonalevaluation, "field 'ivPersonalevaluation' and method 'onClick'");
    target.ivPersonalevaluation = finder.castView(view, R.id.ivPersonalevaluation, "field 'ivPersonalevaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonalevaluation, "field 'tvPersonalevaluation' and method 'onClick'");
    target.tvPersonalevaluation = finder.castView(view, R.id.tvPersonalevaluation, "field 'tvPersonalevaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPersonalevaluation, "field 'llPersonalevaluation' and method 'onClick'");
    target.llPersonalevaluation = finder.castView(view, R.id.llPersonalevaluation, "field 'llPersonalevaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The news triple is wired the same way, but the activity opens its destination without a
    // login check.
    view = finder.findRequiredView(source, R.id.ivPersonalnews, "field 'ivPersonalnews' and method 'onClick'");
    target.ivPersonalnews = finder.castView(view, R.id.ivPersonalnews, "field 'ivPersonalnews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonalnews, "field 'tvPersonalnews' and method 'onClick'");
    target.tvPersonalnews = finder.castView(view, R.id.tvPersonalnews, "field 'tvPersonalnews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPersonalnews, "field 'llPersonalnews' and method 'onClick'");
    target.llPersonalnews = finder.castView(view, R.id.llPersonalnews, "field 'llPersonalnews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For browsing history only the row container gets a listener; its icon and label are plain
    // fields. The activity therefore needs a single case for this entry.
    view = finder.findRequiredView(source, R.id.ivPersonalbrowinghistory, "field 'ivPersonalbrowinghistory'");
    target.ivPersonalbrowinghistory = finder.castView(view, R.id.ivPersonalbrowinghistory, "field 'ivPersonalbrowinghistory'");
    view = finder.findRequiredView(source, R.id.tvPersonalbrowinghistory, "field 'tvPersonalbrowinghistory'");
    target.tvPersonalbrowinghistory = finder.castView(view, R.id.tvPersonalbrowinghistory, "field 'tvPersonalbrowinghistory'");
    view = finder.findRequiredView(source, R.id.llPersonalbrowsinghistory, "field 'llPersonalbrowsinghistory' and method 'onClick'");
    target.llPersonalbrowsinghistory = finder.castView(view, R.id.llPersonalbrowsinghistory, "field 'llPersonalbrowsinghistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlPersonalmain is kept as a field only and takes no clicks.
    view = finder.findRequiredView(source, R.id.rlPersonalmain, "field 'rlPersonalmain'");
    target.rlPersonalmain = finder.castView(view, R.id.rlPersonalmain, "field 'rlPersonalmain'");
    // The feedback triple, like news, leads to a screen the activity opens without checking the
    // stored uid.
    view = finder.findRequiredView(source, R.id.ivPersonalfeedback, "field 'ivPersonalfeedback' and method 'onClick'");
    target.ivPersonalfeedback = finder.castView(view, R.id.ivPersonalfeedback, "field 'ivPersonalfeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonalfeedback, "field 'tvPersonalfeedback' and method 'onClick'");
    target.tvPersonalfeedback = finder.castView(view, R.id.tvPersonalfeedback, "field 'tvPersonalfeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPersonalfeedback, "field 'llPersonalfeedback' and method 'onClick'");
    target.llPersonalfeedback = finder.castView(view, R.id.llPersonalfeedback, "field 'llPersonalfeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // About us follows the browsing-history pattern: icon and label are fields, and only
    // llPersonalaboutus passes clicks on.
    view = finder.findRequiredView(source, R.id.ivPersonalaboutus, "field 'ivPersonalaboutus'");
    target.ivPersonalaboutus = finder.castView(view, R.id.ivPersonalaboutus, "field 'ivPersonalaboutus'");
    view = finder.findRequiredView(source, R.id.tvPersonalaboutus, "field 'tvPersonalaboutus'");
    target.tvPersonalaboutus = finder.castView(view, R.id.tvPersonalaboutus, "field 'tvPersonalaboutus'");
    view = finder.findRequiredView(source, R.id.llPersonalaboutus, "field 'llPersonalaboutus' and method 'onClick'");
    target.llPersonalaboutus = finder.castView(view, R.id.llPersonalaboutus, "field 'llPersonalaboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider fields are declared as plain View, so the found view is stored directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.viewLine10, "field 'viewLine10'");
    target.viewLine10 = view;
    view = finder.findRequiredView(source, R.id.viewLine11, "field 'viewLine11'");
    target.viewLine11 = view;
    view = finder.findRequiredView(source, R.id.viewLine12, "field 'viewLine12'");
    target.viewLine12 = view;
    view = finder.findRequiredView(source, R.id.viewLine9, "field 'viewLine9'");
    target.viewLine9 = view;
    // The name and phone labels are filled in by the activity's profile request and take no
    // clicks.
    view = finder.findRequiredView(source, R.id.tvPersonalcentername, "field 'tvPersonalcentername'");
    target.tvPersonalcentername = finder.castView(view, R.id.tvPersonalcentername, "field 'tvPersonalcentername'");
    view = finder.findRequiredView(source, R.id.tvPersonalcenterphone, "field 'tvPersonalcenterphone'");
    target.tvPersonalcenterphone = finder.castView(view, R.id.tvPersonalcenterphone, "field 'tvPersonalcenterphone'");
    // For the download entry only the container is bound; a tap on it opens the share dialog.
    view = finder.findRequiredView(source, R.id.llPersonaldownload, "field 'llPersonaldownload' and method 'onClick'");
    target.llPersonaldownload = finder.castView(view, R.id.llPersonaldownload, "field 'llPersonaldownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collection triple: all three ids lead to the same login-gated screen in the activity.
    view = finder.findRequiredView(source, R.id.ivPersonalmycollection, "field 'ivPersonalmycollection' and method 'onClick'");
    target.ivPersonalmycollection = finder.castView(view, R.id.ivPersonalmycollection, "field 'ivPersonalmycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonalmycollection, "field 'tvPersonalmycollection' and method 'onClick'");
    target.tvPersonalmycollection = finder.castView(view, R.id.tvPersonalmycollection, "field 'tvPersonalmycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPersonalmycollection, "field 'llPersonalmycollection' and method 'onClick'");
    target.llPersonalmycollection = finder.castView(view, R.id.llPersonalmycollection, "field 'llPersonalmycollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address triple gets the last listeners; after it, every id in the activity's @OnClick
    // list has been wired.
    view = finder.findRequiredView(source, R.id.ivPersonaladdress, "field 'ivPersonaladdress' and method 'onClick'");
    target.ivPersonaladdress = finder.castView(view, R.id.ivPersonaladdress, "field 'ivPersonaladdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPersonaladdress, "field 'tvPersonaladdress' and method 'onClick'");
    target.tvPersonaladdress = finder.castView(view, R.id.tvPersonaladdress, "field 'tvPersonaladdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPersonaladdress, "field 'llPersonaladdress' and method 'onClick'");
    target.llPersonaladdress = finder.castView(view, R.id.llPersonaladdress, "field 'llPersonaladdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, in the same order, so the activity no longer holds the views.
   * The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivPersonalcenterbackground = null;
    target.ivPersonalback = null;
    target.ivPersonaloptions = null;
    target.rlPersonaltitle = null;
    target.ivPersonalicon = null;
    target.tvPersonloginstatus = null;
    target.tvPersonlogin = null;
    target.rlPersonalnologin = null;
    target.ivPersonaliconlogin = null;
    target.ivPersonlogin = null;
    target.rlPersonalislogin = null;
    target.ivPersonalintegral = null;
    target.tvPersonalintegral = null;
    target.llPersonalintegral = null;
    target.ivPersonalevaluation = null;
    target.tvPersonalevaluation = null;
    target.llPersonalevaluation = null;
    target.ivPersonalnews = null;
    target.tvPersonalnews = null;
    target.llPersonalnews = null;
    target.ivPersonalbrowinghistory = null;
    target.tvPersonalbrowinghistory = null;
    target.llPersonalbrowsinghistory = null;
    target.rlPersonalmain = null;
    target.ivPersonalfeedback = null;
    target.tvPersonalfeedback = null;
    target.llPersonalfeedback = null;
    target.ivPersonalaboutus = null;
    target.tvPersonalaboutus = null;
    target.llPersonalaboutus = null;
    // The divider fields are cleared like the rest, even though bind stored them without a cast.
    target.viewLine10 = null;
    target.viewLine11 = null;
    target.viewLine12 = null;
    target.viewLine9 = null;
    target.tvPersonalcentername = null;
    target.tvPersonalcenterphone = null;
    target.llPersonaldownload = null;
    target.ivPersonalmycollection = null;
    target.tvPersonalmycollection = null;
    target.llPersonalmycollection = null;
    target.ivPersonaladdress = null;
    target.tvPersonaladdress = null;
    target.llPersonaladdress = null;
  }
}
