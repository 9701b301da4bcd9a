/*
 * Finds the views of an express-details screen, stores them in fields of ExpressdetailsActivity,
 * and sends taps on many of them to the activity's single onClick method. bind works through a
 * fixed list of resource IDs. For each one it asks the finder to locate the view in source, casts
 * it to the matching field's type and stores it on the target. For 18 of these views it also
 * attaches a debouncing click listener that passes the tapped View to target.onClick. unbind then
 * sets every field that bind assigned back to null, so the activity must read these fields only
 * between a bind and the following unbind.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

/**
 * The type bound lets this binder serve ExpressdetailsActivity or any subclass of it. Each field
 * is written directly on the target, so every bound field must stay non-private and visible from
 * this package.
 */
public class ExpressdetailsActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.ExpressdetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder, which hides whether source is an activity or a view, so
   * the same steps work for either. The steps run top to bottom and stop at the first failure. If
   * rlExpressdetailsnone were missing from the layout, the fields from ivExpressdetailsbackground
   * through tvExpressdetailscheck would already be set and every later field would stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each castView it still refers to that same view
    // object, so a listener can be attached to it without a second cast.
    View view;
    // When the ID is not found in source, findRequiredView fails instead of returning null. Its
    // failure message quotes the text argument, so the error names the field that needed the view.
    view = finder.findRequiredView(source, R.id.ivExpressdetailsbackground, "field 'ivExpressdetailsbackground'");
    // castView takes its target type from the field being assigned, so changing a field's declared
    // type changes what is checked. If the layout holds a view of another class under this ID, the
    // failure names this field rather than being a bare ClassCastException.
    target.ivExpressdetailsbackground = finder.castView(view, R.id.ivExpressdetailsbackground, "field 'ivExpressdetailsbackground'");
    // The description names both the field and onClick because this one view serves two bindings,
    // and a missing view is reported once for both.
    view = finder.findRequiredView(source, R.id.ivExpressdetailsback, "field 'ivExpressdetailsback' and method 'onClick'");
    target.ivExpressdetailsback = finder.castView(view, R.id.ivExpressdetailsback, "field 'ivExpressdetailsback'");
    // DebouncingOnClickListener drops a tap that arrives before the runnable it posts to the view
    // has re-enabled it. A fast double tap on back therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Only the tapped view is passed on. onClick gets no other hint of which binding fired and
        // has to tell the sources apart from the view itself, for example by its ID.
        target.onClick(p0);
      }
    });
    // Layout containers are fetched and cast the same way as widgets. They go through only the
    // required-view and cast checks and get no listener.
    view = finder.findRequiredView(source, R.id.rlExpressdetailstitle, "field 'rlExpressdetailstitle'");
    target.rlExpressdetailstitle = finder.castView(view, R.id.rlExpressdetailstitle, "field 'rlExpressdetailstitle'");
    view = finder.findRequiredView(source, R.id.ivExpressdetailscompanyicon, "field 'ivExpressdetailscompanyicon'");
    target.ivExpressdetailscompanyicon = finder.castView(view, R.id.ivExpressdetailscompanyicon, "field 'ivExpressdetailscompanyicon'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailsstatus, "field 'tvExpressdetailsstatus'");
    target.tvExpressdetailsstatus = finder.castView(view, R.id.tvExpressdetailsstatus, "field 'tvExpressdetailsstatus'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailsnumber, "field 'tvExpressdetailsnumber'");
    target.tvExpressdetailsnumber = finder.castView(view, R.id.tvExpressdetailsnumber, "field 'tvExpressdetailsnumber'");
    view = finder.findRequiredView(source, R.id.rlExpressdetailsbelowtitle, "field 'rlExpressdetailsbelowtitle'");
    target.rlExpressdetailsbelowtitle = finder.castView(view, R.id.rlExpressdetailsbelowtitle, "field 'rlExpressdetailsbelowtitle'");
    view = finder.findRequiredView(source, R.id.ivExpressdetailsicon1, "field 'ivExpressdetailsicon1'");
    target.ivExpressdetailsicon1 = finder.castView(view, R.id.ivExpressdetailsicon1, "field 'ivExpressdetailsicon1'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailstext1, "field 'tvExpressdetailstext1'");
    target.tvExpressdetailstext1 = finder.castView(view, R.id.tvExpressdetailstext1, "field 'tvExpressdetailstext1'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailstext2, "field 'tvExpressdetailstext2'");
    target.tvExpressdetailstext2 = finder.castView(view, R.id.tvExpressdetailstext2, "field 'tvExpressdetailstext2'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailstext3, "field 'tvExpressdetailstext3'");
    target.tvExpressdetailstext3 = finder.castView(view, R.id.tvExpressdetailstext3, "field 'tvExpressdetailstext3'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailstext4, "field 'tvExpressdetailstext4'");
    target.tvExpressdetailstext4 = finder.castView(view, R.id.tvExpressdetailstext4, "field 'tvExpressdetailstext4'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailstext5, "field 'tvExpressdetailstext5'");
    target.tvExpressdetailstext5 = finder.castView(view, R.id.tvExpressdetailstext5, "field 'tvExpressdetailstext5'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailstext6, "field 'tvExpressdetailstext6'");
    target.tvExpressdetailstext6 = finder.castView(view, R.id.tvExpressdetailstext6, "field 'tvExpressdetailstext6'");
    // tvExpressdetailscheck is clickable, while the six text views bound just above are stored for
    // display only.
    view = finder.findRequiredView(source, R.id.tvExpressdetailscheck, "field 'tvExpressdetailscheck' and method 'onClick'");
    target.tvExpressdetailscheck = finder.castView(view, R.id.tvExpressdetailscheck, "field 'tvExpressdetailscheck'");
    // Each clickable view gets its own listener instance, but all of them forward to the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findViewById-based lookup finds a view whatever its visibility, so this container must exist
    // in the layout even when the screen keeps it hidden.
    view = finder.findRequiredView(source, R.id.rlExpressdetailsnone, "field 'rlExpressdetailsnone'");
    target.rlExpressdetailsnone = finder.castView(view, R.id.rlExpressdetailsnone, "field 'rlExpressdetailsnone'");
    // From here on, icons and their labels are mostly bound in pairs to onClick: subscribe, note,
    // notify, share and later comments. A tap on either the icon or its text reaches the same
    // handler, only with a different view argument.
    view = finder.findRequiredView(source, R.id.ivExpressdetailssubscribe, "field 'ivExpressdetailssubscribe' and method 'onClick'");
    target.ivExpressdetailssubscribe = finder.castView(view, R.id.ivExpressdetailssubscribe, "field 'ivExpressdetailssubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the label half of the subscribe pair. Handling in onClick has to accept both this
    // view and ivExpressdetailssubscribe, or taps on one of them will be ignored.
    view = finder.findRequiredView(source, R.id.tvExpressdetailssubscribe, "field 'tvExpressdetailssubscribe' and method 'onClick'");
    target.tvExpressdetailssubscribe = finder.castView(view, R.id.tvExpressdetailssubscribe, "field 'tvExpressdetailssubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Note pair. The same rule applies: both views route to onClick, and neither listener carries
    // any extra data.
    view = finder.findRequiredView(source, R.id.ivExpressdetailsnote, "field 'ivExpressdetailsnote' and method 'onClick'");
    target.ivExpressdetailsnote = finder.castView(view, R.id.ivExpressdetailsnote, "field 'ivExpressdetailsnote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExpressdetailsnote, "field 'tvExpressdetailsnote' and method 'onClick'");
    target.tvExpressdetailsnote = finder.castView(view, R.id.tvExpressdetailsnote, "field 'tvExpressdetailsnote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Notify pair. It is bound in the same icon-then-label order as the pairs before it.
    view = finder.findRequiredView(source, R.id.ivExpressdetailsnotify, "field 'ivExpressdetailsnotify' and method 'onClick'");
    target.ivExpressdetailsnotify = finder.castView(view, R.id.ivExpressdetailsnotify, "field 'ivExpressdetailsnotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExpressdetailsnotify, "field 'tvExpressdetailsnotify' and method 'onClick'");
    target.tvExpressdetailsnotify = finder.castView(view, R.id.tvExpressdetailsnotify, "field 'tvExpressdetailsnotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share pair. It is the last icon and label pair before the display-only block that follows.
    view = finder.findRequiredView(source, R.id.ivExpressdetailsshare, "field 'ivExpressdetailsshare' and method 'onClick'");
    target.ivExpressdetailsshare = finder.castView(view, R.id.ivExpressdetailsshare, "field 'ivExpressdetailsshare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExpressdetailsshare, "field 'tvExpressdetailsshare' and method 'onClick'");
    target.tvExpressdetailsshare = finder.castView(view, R.id.tvExpressdetailsshare, "field 'tvExpressdetailsshare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The block from tvExpressdetails1 through rlExpressdetails2 adds no listeners. Every view in
    // it is only stored for the activity to fill in or show and hide.
    view = finder.findRequiredView(source, R.id.tvExpressdetails1, "field 'tvExpressdetails1'");
    target.tvExpressdetails1 = finder.castView(view, R.id.tvExpressdetails1, "field 'tvExpressdetails1'");
    view = finder.findRequiredView(source, R.id.ivExpressdetailsicon, "field 'ivExpressdetailsicon'");
    target.ivExpressdetailsicon = finder.castView(view, R.id.ivExpressdetailsicon, "field 'ivExpressdetailsicon'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailscellnumberis, "field 'tvExpressdetailscellnumberis'");
    target.tvExpressdetailscellnumberis = finder.castView(view, R.id.tvExpressdetailscellnumberis, "field 'tvExpressdetailscellnumberis'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailscellnumber, "field 'tvExpressdetailscellnumber'");
    target.tvExpressdetailscellnumber = finder.castView(view, R.id.tvExpressdetailscellnumber, "field 'tvExpressdetailscellnumber'");
    view = finder.findRequiredView(source, R.id.rlExpressdetails1, "field 'rlExpressdetails1'");
    target.rlExpressdetails1 = finder.castView(view, R.id.rlExpressdetails1, "field 'rlExpressdetails1'");
    view = finder.findRequiredView(source, R.id.tvExpressdetails2, "field 'tvExpressdetails2'");
    target.tvExpressdetails2 = finder.castView(view, R.id.tvExpressdetails2, "field 'tvExpressdetails2'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailsfirstcity, "field 'tvExpressdetailsfirstcity'");
    target.tvExpressdetailsfirstcity = finder.castView(view, R.id.tvExpressdetailsfirstcity, "field 'tvExpressdetailsfirstcity'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailsendcity, "field 'tvExpressdetailsendcity'");
    target.tvExpressdetailsendcity = finder.castView(view, R.id.tvExpressdetailsendcity, "field 'tvExpressdetailsendcity'");
    view = finder.findRequiredView(source, R.id.ivExpressdetailsiconplane, "field 'ivExpressdetailsiconplane'");
    target.ivExpressdetailsiconplane = finder.castView(view, R.id.ivExpressdetailsiconplane, "field 'ivExpressdetailsiconplane'");
    view = finder.findRequiredView(source, R.id.rlExpressdetailstransport, "field 'rlExpressdetailstransport'");
    target.rlExpressdetailstransport = finder.castView(view, R.id.rlExpressdetailstransport, "field 'rlExpressdetailstransport'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailsfirstcitysign, "field 'tvExpressdetailsfirstcitysign'");
    target.tvExpressdetailsfirstcitysign = finder.castView(view, R.id.tvExpressdetailsfirstcitysign, "field 'tvExpressdetailsfirstcitysign'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailsendcitysign, "field 'tvExpressdetailsendcitysign'");
    target.tvExpressdetailsendcitysign = finder.castView(view, R.id.tvExpressdetailsendcitysign, "field 'tvExpressdetailsendcitysign'");
    view = finder.findRequiredView(source, R.id.ivExpressdetailsiconplanesign, "field 'ivExpressdetailsiconplanesign'");
    target.ivExpressdetailsiconplanesign = finder.castView(view, R.id.ivExpressdetailsiconplanesign, "field 'ivExpressdetailsiconplanesign'");
    view = finder.findRequiredView(source, R.id.rlExpressdetailssign, "field 'rlExpressdetailssign'");
    target.rlExpressdetailssign = finder.castView(view, R.id.rlExpressdetailssign, "field 'rlExpressdetailssign'");
    view = finder.findRequiredView(source, R.id.rlExpressdetails2, "field 'rlExpressdetails2'");
    target.rlExpressdetails2 = finder.castView(view, R.id.rlExpressdetails2, "field 'rlExpressdetails2'");
    view = finder.findRequiredView(source, R.id.tvExpressdetailslist, "field 'tvExpressdetailslist'");
    target.tvExpressdetailslist = finder.castView(view, R.id.tvExpressdetailslist, "field 'tvExpressdetailslist'");
    // lvExpressdetails is stored like any other view. No adapter or item listener is set here, so
    // both must be supplied by the activity after bind.
    view = finder.findRequiredView(source, R.id.lvExpressdetails, "field 'lvExpressdetails'");
    target.lvExpressdetails = finder.castView(view, R.id.lvExpressdetails, "field 'lvExpressdetails'");
    view = finder.findRequiredView(source, R.id.llExpressdetailsbottom, "field 'llExpressdetailsbottom'");
    target.llExpressdetailsbottom = finder.castView(view, R.id.llExpressdetailsbottom, "field 'llExpressdetailsbottom'");
    // The listener sits on the container, so a tap on a child that does not handle clicks itself
    // is delivered as a tap on llExpressdetails1. The view onClick receives is then the container,
    // not the child.
    view = finder.findRequiredView(source, R.id.llExpressdetails1, "field 'llExpressdetails1' and method 'onClick'");
    target.llExpressdetails1 = finder.castView(view, R.id.llExpressdetails1, "field 'llExpressdetails1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llExpressdetails2, 3 and 4 follow the same pattern, each with a separate listener forwarding
    // to onClick.
    view = finder.findRequiredView(source, R.id.llExpressdetails2, "field 'llExpressdetails2' and method 'onClick'");
    target.llExpressdetails2 = finder.castView(view, R.id.llExpressdetails2, "field 'llExpressdetails2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llExpressdetails3, "field 'llExpressdetails3' and method 'onClick'");
    target.llExpressdetails3 = finder.castView(view, R.id.llExpressdetails3, "field 'llExpressdetails3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llExpressdetails4, "field 'llExpressdetails4' and method 'onClick'");
    target.llExpressdetails4 = finder.castView(view, R.id.llExpressdetails4, "field 'llExpressdetails4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvExpressdetailswho is display-only, unlike the comments views bound after it.
    view = finder.findRequiredView(source, R.id.tvExpressdetailswho, "field 'tvExpressdetailswho'");
    target.tvExpressdetailswho = finder.castView(view, R.id.tvExpressdetailswho, "field 'tvExpressdetailswho'");
    // Comments pair. Icon and label both forward to onClick.
    view = finder.findRequiredView(source, R.id.ivExpressdetailscomments, "field 'ivExpressdetailscomments' and method 'onClick'");
    target.ivExpressdetailscomments = finder.castView(view, R.id.ivExpressdetailscomments, "field 'ivExpressdetailscomments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExpressdetailscomments, "field 'tvExpressdetailscomments' and method 'onClick'");
    target.tvExpressdetailscomments = finder.castView(view, R.id.tvExpressdetailscomments, "field 'tvExpressdetailscomments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivExpressdetailsphone has no label partner, unlike the icons above, so it is the only view
    // that sends its taps to onClick.
    view = finder.findRequiredView(source, R.id.ivExpressdetailsphone, "field 'ivExpressdetailsphone' and method 'onClick'");
    target.ivExpressdetailsphone = finder.castView(view, R.id.ivExpressdetailsphone, "field 'ivExpressdetailsphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A text view that is clickable on its own, with no icon bound beside it. Its click goes to
    // the same onClick as every other listener here.
    view = finder.findRequiredView(source, R.id.tvExpressdetailsstatusnumber, "field 'tvExpressdetailsstatusnumber' and method 'onClick'");
    target.tvExpressdetailsstatusnumber = finder.castView(view, R.id.tvExpressdetailsstatusnumber, "field 'tvExpressdetailsstatusnumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scrollviewdetails and the two views after it carry no listener. They are stored only for the
    // activity to read.
    view = finder.findRequiredView(source, R.id.scrollviewdetails, "field 'scrollviewdetails'");
    target.scrollviewdetails = finder.castView(view, R.id.scrollviewdetails, "field 'scrollviewdetails'");

    // ivNote is a separate ID and field from ivExpressdetailsnote. Only ivExpressdetailsnote
    // forwards clicks.
    view = finder.findRequiredView(source, R.id.ivNote, "field 'ivNote'");
    target.ivNote = finder.castView(view, R.id.ivNote, "field 'ivNote'");
    // The last lookup. A failure here comes after every other field has already been assigned.
    view = finder.findRequiredView(source, R.id.tvExpressdetailstime, "field 'tvExpressdetailstime'");
    target.tvExpressdetailstime = finder.castView(view, R.id.tvExpressdetailstime, "field 'tvExpressdetailstime'");
  }

  /**
   * unbind only clears fields on the target. It uses no finder and looks up no views, so it works
   * after the layout is gone. With the fields cleared, the activity no longer keeps these views
   * reachable.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind assigns them, which makes it easy to check that
    // each one is covered. A field added to bind needs a matching line here.
    target.ivExpressdetailsbackground = null;
    target.ivExpressdetailsback = null;
    target.rlExpressdetailstitle = null;
    target.ivExpressdetailscompanyicon = null;
    target.tvExpressdetailsstatus = null;
    target.tvExpressdetailsnumber = null;
    target.rlExpressdetailsbelowtitle = null;
    target.ivExpressdetailsicon1 = null;
    target.tvExpressdetailstext1 = null;
    target.tvExpressdetailstext2 = null;
    target.tvExpressdetailstext3 = null;
    target.tvExpressdetailstext4 = null;
    target.tvExpressdetailstext5 = null;
    target.tvExpressdetailstext6 = null;
    target.tvExpressdetailscheck = null;
    target.rlExpressdetailsnone = null;
    target.ivExpressdetailssubscribe = null;
    target.tvExpressdetailssubscribe = null;
    target.ivExpressdetailsnote = null;
    target.tvExpressdetailsnote = null;
    target.ivExpressdetailsnotify = null;
    target.tvExpressdetailsnotify = null;
    target.ivExpressdetailsshare = null;
    target.tvExpressdetailsshare = null;
    target.tvExpressdetails1 = null;
    target.ivExpressdetailsicon = null;
    target.tvExpressdetailscellnumberis = null;
    target.tvExpressdetailscellnumber = null;
    target.rlExpressdetails1 = null;
    target.tvExpressdetails2 = null;
    target.tvExpressdetailsfirstcity = null;
    target.tvExpressdetailsendcity = null;
    target.ivExpressdetailsiconplane = null;
    target.rlExpressdetailstransport = null;
    target.tvExpressdetailsfirstcitysign = null;
    target.tvExpressdetailsendcitysign = null;
    target.ivExpressdetailsiconplanesign = null;
    target.rlExpressdetailssign = null;
    target.rlExpressdetails2 = null;
    target.tvExpressdetailslist = null;
    target.lvExpressdetails = null;
    target.llExpressdetailsbottom = null;
    target.llExpressdetails1 = null;
    target.llExpressdetails2 = null;
    target.llExpressdetails3 = null;
    target.llExpressdetails4 = null;
    target.tvExpressdetailswho = null;
    target.ivExpressdetailscomments = null;
    target.tvExpressdetailscomments = null;
    target.ivExpressdetailsphone = null;
    target.tvExpressdetailsstatusnumber = null;
    target.scrollviewdetails = null;
    target.ivNote = null;
    // After this line, code in the activity that reads any of these fields gets null. Such code
    // must not run between unbind and a new bind.
    target.tvExpressdetailstime = null;

  }
}
