/*
 * Wires a DeliveryActivity to the views of its layout. bind asks the supplied Finder for each view
 * by resource id inside the given source, casts it to the type of the activity field it fills, and
 * stores it there. For nine of those views it also installs a click listener that passes the
 * clicked view to the activity's onClick. unbind undoes only the field half, setting every field
 * that bind assigned back to null. The activity's fields are the shared state: they hold views
 * only between a completed bind and the next unbind, so bind must run before any code reads them.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

/**
 * The bound on T lets one binder serve DeliveryActivity and any subclass of it, because every
 * write goes through target and needs only the fields and the onClick method that DeliveryActivity
 * declares.
 */
public class DeliveryActivity$$ViewBinder<T extends com.dorrezo.kuaidi.mainpage.DeliveryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs straight through with no early exit. If a lookup or cast throws partway, the fields
   * assigned before that point keep their views and the later ones keep whatever they held before.
   * target and finder are final because the anonymous click listeners below capture target.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reused local holds each looked-up view only long enough to cast it and, where
    // needed, attach a listener to it, before the next lookup overwrites it.
    View view;
    // findRequiredView searches source for the id and throws instead of returning null when the id
    // is absent. The quoted description goes into the exception message, so a layout missing any
    // of these ids stops binding here rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    // castView converts the found view to the declared type of the receiving field. If the layout
    // element's type differs from the field's type, binding fails at this step and the error
    // message uses the same description.
    target.ivBackgroundcourier = finder.castView(view, R.id.ivBackgroundcourier, "field 'ivBackgroundcourier'");
    view = finder.findRequiredView(source, R.id.ivCourier, "field 'ivCourier'");
    target.ivCourier = finder.castView(view, R.id.ivCourier, "field 'ivCourier'");
    view = finder.findRequiredView(source, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    target.rlEncyclopedia = finder.castView(view, R.id.rlEncyclopedia, "field 'rlEncyclopedia'");
    view = finder.findRequiredView(source, R.id.rlCourier, "field 'rlCourier'");
    target.rlCourier = finder.castView(view, R.id.rlCourier, "field 'rlCourier'");
    // The description names both the field and onClick because this one view fills a field and
    // also takes a click handler. The string appears only in error messages and has no effect on a
    // successful bind.
    view = finder.findRequiredView(source, R.id.ivDeliveryimage, "field 'ivDeliveryimage' and method 'onClick'");
    target.ivDeliveryimage = finder.castView(view, R.id.ivDeliveryimage, "field 'ivDeliveryimage'");
    // The listener has to be attached before the next findRequiredView reassigns view, or it would
    // land on a different widget. DebouncingOnClickListener drops a click that arrives before the
    // re-enable posted by the previous click has run, so a fast double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every clickable view in this binder routes to this same onClick and passes itself as p0.
        // The activity therefore has to tell the sources apart from p0 alone.
        target.onClick(p0);
      }
    });
    // The container around the image is bound as a plain field with no listener. Only
    // ivDeliveryimage itself forwards clicks.
    view = finder.findRequiredView(source, R.id.rlDeliveryimage, "field 'rlDeliveryimage'");
    target.rlDeliveryimage = finder.castView(view, R.id.rlDeliveryimage, "field 'rlDeliveryimage'");
    // Only the reference is stored here. Nothing in this binder sets up the content or behaviour
    // of this view, and the same is true of fancyCoverFlowb further down.
    view = finder.findRequiredView(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    target.fancyCoverFlow = finder.castView(view, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    view = finder.findRequiredView(source, R.id.tvDeliverytitle, "field 'tvDeliverytitle'");
    target.tvDeliverytitle = finder.castView(view, R.id.tvDeliverytitle, "field 'tvDeliverytitle'");
    view = finder.findRequiredView(source, R.id.ivDeliverytitle, "field 'ivDeliverytitle'");
    target.ivDeliverytitle = finder.castView(view, R.id.ivDeliverytitle, "field 'ivDeliverytitle'");
    view = finder.findRequiredView(source, R.id.ivDeliveryline1, "field 'ivDeliveryline1'");
    target.ivDeliveryline1 = finder.castView(view, R.id.ivDeliveryline1, "field 'ivDeliveryline1'");
    // In the first delivery group, the three icons ivDeliveryicon1, ivDeliveryicon12 and
    // ivDeliveryicon13 get click forwarding. The containers that follow each icon are bound as
    // plain fields.
    view = finder.findRequiredView(source, R.id.ivDeliveryicon1, "field 'ivDeliveryicon1' and method 'onClick'");
    target.ivDeliveryicon1 = finder.castView(view, R.id.ivDeliveryicon1, "field 'ivDeliveryicon1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDelivery11, "field 'rlDelivery11'");
    target.rlDelivery11 = finder.castView(view, R.id.rlDelivery11, "field 'rlDelivery11'");
    view = finder.findRequiredView(source, R.id.rlDelivery12, "field 'rlDelivery12'");
    target.rlDelivery12 = finder.castView(view, R.id.rlDelivery12, "field 'rlDelivery12'");
    view = finder.findRequiredView(source, R.id.llDelivery1, "field 'llDelivery1'");
    target.llDelivery1 = finder.castView(view, R.id.llDelivery1, "field 'llDelivery1'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon12, "field 'ivDeliveryicon12' and method 'onClick'");
    target.ivDeliveryicon12 = finder.castView(view, R.id.ivDeliveryicon12, "field 'ivDeliveryicon12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDelivery112, "field 'rlDelivery112'");
    target.rlDelivery112 = finder.castView(view, R.id.rlDelivery112, "field 'rlDelivery112'");
    view = finder.findRequiredView(source, R.id.rlDelivery122, "field 'rlDelivery122'");
    target.rlDelivery122 = finder.castView(view, R.id.rlDelivery122, "field 'rlDelivery122'");
    view = finder.findRequiredView(source, R.id.llDelivery12, "field 'llDelivery12'");
    target.llDelivery12 = finder.castView(view, R.id.llDelivery12, "field 'llDelivery12'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon13, "field 'ivDeliveryicon13' and method 'onClick'");
    target.ivDeliveryicon13 = finder.castView(view, R.id.ivDeliveryicon13, "field 'ivDeliveryicon13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDelivery113, "field 'rlDelivery113'");
    target.rlDelivery113 = finder.castView(view, R.id.rlDelivery113, "field 'rlDelivery113'");
    view = finder.findRequiredView(source, R.id.rlDelivery123, "field 'rlDelivery123'");
    target.rlDelivery123 = finder.castView(view, R.id.rlDelivery123, "field 'rlDelivery123'");
    view = finder.findRequiredView(source, R.id.llDelivery13, "field 'llDelivery13'");
    target.llDelivery13 = finder.castView(view, R.id.llDelivery13, "field 'llDelivery13'");
    view = finder.findRequiredView(source, R.id.rlDeliverytext, "field 'rlDeliverytext'");
    target.rlDeliverytext = finder.castView(view, R.id.rlDeliverytext, "field 'rlDeliverytext'");
    view = finder.findRequiredView(source, R.id.rlDeliverydetails, "field 'rlDeliverydetails'");
    target.rlDeliverydetails = finder.castView(view, R.id.rlDeliverydetails, "field 'rlDeliverydetails'");
    view = finder.findRequiredView(source, R.id.rlDelivery1, "field 'rlDelivery1'");
    target.rlDelivery1 = finder.castView(view, R.id.rlDelivery1, "field 'rlDelivery1'");
    // The group of ids ending in a mirrors the first group one for one. None of its icons,
    // including ivDeliveryicon1a, ivDeliveryicon12a and ivDeliveryicon13a, gets a listener, so
    // taps on them never reach onClick through this binder.
    view = finder.findRequiredView(source, R.id.ivDeliveryline1a, "field 'ivDeliveryline1a'");
    target.ivDeliveryline1a = finder.castView(view, R.id.ivDeliveryline1a, "field 'ivDeliveryline1a'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon1a, "field 'ivDeliveryicon1a'");
    target.ivDeliveryicon1a = finder.castView(view, R.id.ivDeliveryicon1a, "field 'ivDeliveryicon1a'");
    view = finder.findRequiredView(source, R.id.rlDelivery11a, "field 'rlDelivery11a'");
    target.rlDelivery11a = finder.castView(view, R.id.rlDelivery11a, "field 'rlDelivery11a'");
    view = finder.findRequiredView(source, R.id.rlDelivery12a, "field 'rlDelivery12a'");
    target.rlDelivery12a = finder.castView(view, R.id.rlDelivery12a, "field 'rlDelivery12a'");
    view = finder.findRequiredView(source, R.id.llDelivery1a, "field 'llDelivery1a'");
    target.llDelivery1a = finder.castView(view, R.id.llDelivery1a, "field 'llDelivery1a'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon12a, "field 'ivDeliveryicon12a'");
    target.ivDeliveryicon12a = finder.castView(view, R.id.ivDeliveryicon12a, "field 'ivDeliveryicon12a'");
    view = finder.findRequiredView(source, R.id.rlDelivery112a, "field 'rlDelivery112a'");
    target.rlDelivery112a = finder.castView(view, R.id.rlDelivery112a, "field 'rlDelivery112a'");
    view = finder.findRequiredView(source, R.id.rlDelivery122a, "field 'rlDelivery122a'");
    target.rlDelivery122a = finder.castView(view, R.id.rlDelivery122a, "field 'rlDelivery122a'");
    view = finder.findRequiredView(source, R.id.llDelivery12a, "field 'llDelivery12a'");
    target.llDelivery12a = finder.castView(view, R.id.llDelivery12a, "field 'llDelivery12a'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon13a, "field 'ivDeliveryicon13a'");
    target.ivDeliveryicon13a = finder.castView(view, R.id.ivDeliveryicon13a, "field 'ivDeliveryicon13a'");
    view = finder.findRequiredView(source, R.id.rlDelivery113a, "field 'rlDelivery113a'");
    target.rlDelivery113a = finder.castView(view, R.id.rlDelivery113a, "field 'rlDelivery113a'");
    view = finder.findRequiredView(source, R.id.rlDelivery123a, "field 'rlDelivery123a'");
    target.rlDelivery123a = finder.castView(view, R.id.rlDelivery123a, "field 'rlDelivery123a'");
    view = finder.findRequiredView(source, R.id.llDelivery13a, "field 'llDelivery13a'");
    target.llDelivery13a = finder.castView(view, R.id.llDelivery13a, "field 'llDelivery13a'");
    view = finder.findRequiredView(source, R.id.rlDeliverytexta, "field 'rlDeliverytexta'");
    target.rlDeliverytexta = finder.castView(view, R.id.rlDeliverytexta, "field 'rlDeliverytexta'");
    view = finder.findRequiredView(source, R.id.rlDeliverydetailsa, "field 'rlDeliverydetailsa'");
    target.rlDeliverydetailsa = finder.castView(view, R.id.rlDeliverydetailsa, "field 'rlDeliverydetailsa'");
    view = finder.findRequiredView(source, R.id.rlDeliverysecend, "field 'rlDeliverysecend'");
    target.rlDeliverysecend = finder.castView(view, R.id.rlDeliverysecend, "field 'rlDeliverysecend'");
    // The group ending in b repeats the same layout pattern once more. Like the unsuffixed group,
    // and unlike the a group, its three icons ivDeliveryicon1b, ivDeliveryicon12b and
    // ivDeliveryicon13b forward clicks.
    view = finder.findRequiredView(source, R.id.fancyCoverFlowb, "field 'fancyCoverFlowb'");
    target.fancyCoverFlowb = finder.castView(view, R.id.fancyCoverFlowb, "field 'fancyCoverFlowb'");
    view = finder.findRequiredView(source, R.id.tvDeliverytitleb, "field 'tvDeliverytitleb'");
    target.tvDeliverytitleb = finder.castView(view, R.id.tvDeliverytitleb, "field 'tvDeliverytitleb'");
    view = finder.findRequiredView(source, R.id.ivDeliverytitleb, "field 'ivDeliverytitleb'");
    target.ivDeliverytitleb = finder.castView(view, R.id.ivDeliverytitleb, "field 'ivDeliverytitleb'");
    view = finder.findRequiredView(source, R.id.ivDeliveryline1b, "field 'ivDeliveryline1b'");
    target.ivDeliveryline1b = finder.castView(view, R.id.ivDeliveryline1b, "field 'ivDeliveryline1b'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon1b, "field 'ivDeliveryicon1b' and method 'onClick'");
    target.ivDeliveryicon1b = finder.castView(view, R.id.ivDeliveryicon1b, "field 'ivDeliveryicon1b'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDelivery11b, "field 'rlDelivery11b'");
    target.rlDelivery11b = finder.castView(view, R.id.rlDelivery11b, "field 'rlDelivery11b'");
    view = finder.findRequiredView(source, R.id.rlDelivery12b, "field 'rlDelivery12b'");
    target.rlDelivery12b = finder.castView(view, R.id.rlDelivery12b, "field 'rlDelivery12b'");
    view = finder.findRequiredView(source, R.id.llDelivery1b, "field 'llDelivery1b'");
    target.llDelivery1b = finder.castView(view, R.id.llDelivery1b, "field 'llDelivery1b'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon12b, "field 'ivDeliveryicon12b' and method 'onClick'");
    target.ivDeliveryicon12b = finder.castView(view, R.id.ivDeliveryicon12b, "field 'ivDeliveryicon12b'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDelivery112b, "field 'rlDelivery112b'");
    target.rlDelivery112b = finder.castView(view, R.id.rlDelivery112b, "field 'rlDelivery112b'");
    view = finder.findRequiredView(source, R.id.rlDelivery122b, "field 'rlDelivery122b'");
    target.rlDelivery122b = finder.castView(view, R.id.rlDelivery122b, "field 'rlDelivery122b'");
    view = finder.findRequiredView(source, R.id.llDelivery12b, "field 'llDelivery12b'");
    target.llDelivery12b = finder.castView(view, R.id.llDelivery12b, "field 'llDelivery12b'");
    view = finder.findRequiredView(source, R.id.ivDeliveryicon13b, "field 'ivDeliveryicon13b' and method 'onClick'");
    target.ivDeliveryicon13b = finder.castView(view, R.id.ivDeliveryicon13b, "field 'ivDeliveryicon13b'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDelivery113b, "field 'rlDelivery113b'");
    target.rlDelivery113b = finder.castView(view, R.id.rlDelivery113b, "field 'rlDelivery113b'");
    view = finder.findRequiredView(source, R.id.rlDelivery123b, "field 'rlDelivery123b'");
    target.rlDelivery123b = finder.castView(view, R.id.rlDelivery123b, "field 'rlDelivery123b'");
    view = finder.findRequiredView(source, R.id.llDelivery13b, "field 'llDelivery13b'");
    target.llDelivery13b = finder.castView(view, R.id.llDelivery13b, "field 'llDelivery13b'");
    view = finder.findRequiredView(source, R.id.rlDeliverytextb, "field 'rlDeliverytextb'");
    target.rlDeliverytextb = finder.castView(view, R.id.rlDeliverytextb, "field 'rlDeliverytextb'");
    view = finder.findRequiredView(source, R.id.rlDeliverydetailsb, "field 'rlDeliverydetailsb'");
    target.rlDeliverydetailsb = finder.castView(view, R.id.rlDeliverydetailsb, "field 'rlDeliverydetailsb'");
    view = finder.findRequiredView(source, R.id.rlDelivery1b, "field 'rlDelivery1b'");
    target.rlDelivery1b = finder.castView(view, R.id.rlDelivery1b, "field 'rlDelivery1b'");
    view = finder.findRequiredView(source, R.id.rlDeliverysecendb, "field 'rlDeliverysecendb'");
    target.rlDeliverysecendb = finder.castView(view, R.id.rlDeliverysecendb, "field 'rlDeliverysecendb'");
    // In each friend pair only the text view, tvFriend1 or tvFriend2, is clickable. The image
    // beside it is bound without a listener.
    view = finder.findRequiredView(source, R.id.ivFriend1, "field 'ivFriend1'");
    target.ivFriend1 = finder.castView(view, R.id.ivFriend1, "field 'ivFriend1'");
    view = finder.findRequiredView(source, R.id.tvFriend1, "field 'tvFriend1' and method 'onClick'");
    target.tvFriend1 = finder.castView(view, R.id.tvFriend1, "field 'tvFriend1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivFriend2, "field 'ivFriend2'");
    target.ivFriend2 = finder.castView(view, R.id.ivFriend2, "field 'ivFriend2'");
    view = finder.findRequiredView(source, R.id.tvFriend2, "field 'tvFriend2' and method 'onClick'");
    target.tvFriend2 = finder.castView(view, R.id.tvFriend2, "field 'tvFriend2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFriendtitle, "field 'rlFriendtitle'");
    target.rlFriendtitle = finder.castView(view, R.id.rlFriendtitle, "field 'rlFriendtitle'");
    // Only the reference is bound here. Any adapter or item click handling for this list is set
    // outside this binder.
    view = finder.findRequiredView(source, R.id.lvSearchexpresshistory, "field 'lvSearchexpresshistory'");
    target.lvSearchexpresshistory = finder.castView(view, R.id.lvSearchexpresshistory, "field 'lvSearchexpresshistory'");
    // The remaining text views, down to the end of bind, are plain references with no listener.
    // They are the last lookups, so a failure on one of them still leaves every earlier field and
    // listener in place.
    view = finder.findRequiredView(source, R.id.tvDeliveryb1, "field 'tvDeliveryb1'");
    target.tvDeliveryb1 = finder.castView(view, R.id.tvDeliveryb1, "field 'tvDeliveryb1'");
    view = finder.findRequiredView(source, R.id.tvDeliveryb2, "field 'tvDeliveryb2'");
    target.tvDeliveryb2 = finder.castView(view, R.id.tvDeliveryb2, "field 'tvDeliveryb2'");
    view = finder.findRequiredView(source, R.id.tvDeliveryb3, "field 'tvDeliveryb3'");
    target.tvDeliveryb3 = finder.castView(view, R.id.tvDeliveryb3, "field 'tvDeliveryb3'");
    view = finder.findRequiredView(source, R.id.tvDelivery1, "field 'tvDelivery1'");
    target.tvDelivery1 = finder.castView(view, R.id.tvDelivery1, "field 'tvDelivery1'");
    view = finder.findRequiredView(source, R.id.tvDelivery2, "field 'tvDelivery2'");
    target.tvDelivery2 = finder.castView(view, R.id.tvDelivery2, "field 'tvDelivery2'");
    view = finder.findRequiredView(source, R.id.tvDelivery3, "field 'tvDelivery3'");
    target.tvDelivery3 = finder.castView(view, R.id.tvDelivery3, "field 'tvDelivery3'");
    view = finder.findRequiredView(source, R.id.tvDeliverybottom, "field 'tvDeliverybottom'");
    target.tvDeliverybottom = finder.castView(view, R.id.tvDeliverybottom, "field 'tvDeliverybottom'");
    view = finder.findRequiredView(source, R.id.tvDeliverybottom2, "field 'tvDeliverybottom2'");
    target.tvDeliverybottom2 = finder.castView(view, R.id.tvDeliverybottom2, "field 'tvDeliverybottom2'");
  }

  /**
   * Clears the references that bind stored so the activity no longer points into the view tree. It
   * does no lookups, so a missing id cannot make it fail. The listeners attached in bind stay on
   * the views, because only the activity's fields are touched here.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them. Each write is independent, so the
    // order has no effect on the result, but the mirrored order makes it easy to check that a
    // field added to bind is also nulled here.
    target.ivBackgroundcourier = null;
    target.ivCourier = null;
    target.rlEncyclopedia = null;
    target.rlCourier = null;
    target.ivDeliveryimage = null;
    target.rlDeliveryimage = null;
    target.fancyCoverFlow = null;
    target.tvDeliverytitle = null;
    target.ivDeliverytitle = null;
    target.ivDeliveryline1 = null;
    target.ivDeliveryicon1 = null;
    target.rlDelivery11 = null;
    target.rlDelivery12 = null;
    target.llDelivery1 = null;
    target.ivDeliveryicon12 = null;
    target.rlDelivery112 = null;
    target.rlDelivery122 = null;
    target.llDelivery12 = null;
    target.ivDeliveryicon13 = null;
    target.rlDelivery113 = null;
    target.rlDelivery123 = null;
    target.llDelivery13 = null;
    target.rlDeliverytext = null;
    target.rlDeliverydetails = null;
    target.rlDelivery1 = null;
    target.ivDeliveryline1a = null;
    target.ivDeliveryicon1a = null;
    target.rlDelivery11a = null;
    target.rlDelivery12a = null;
    target.llDelivery1a = null;
    target.ivDeliveryicon12a = null;
    target.rlDelivery112a = null;
    target.rlDelivery122a = null;
    target.llDelivery12a = null;
    target.ivDeliveryicon13a = null;
    target.rlDelivery113a = null;
    target.rlDelivery123a = null;
    target.llDelivery13a = null;
    target.rlDeliverytexta = null;
    target.rlDeliverydetailsa = null;
    target.rlDeliverysecend = null;
    target.fancyCoverFlowb = null;
    target.tvDeliverytitleb = null;
    target.ivDeliverytitleb = null;
    target.ivDeliveryline1b = null;
    target.ivDeliveryicon1b = null;
    target.rlDelivery11b = null;
    target.rlDelivery12b = null;
    target.llDelivery1b = null;
    target.ivDeliveryicon12b = null;
    target.rlDelivery112b = null;
    target.rlDelivery122b = null;
    target.llDelivery12b = null;
    target.ivDeliveryicon13b = null;
    target.rlDelivery113b = null;
    target.rlDelivery123b = null;
    target.llDelivery13b = null;
    target.rlDeliverytextb = null;
    target.rlDeliverydetailsb = null;
    target.rlDelivery1b = null;
    target.rlDeliverysecendb = null;
    target.ivFriend1 = null;
    target.tvFriend1 = null;
    target.ivFriend2 = null;
    target.tvFriend2 = null;
    target.rlFriendtitle = null;
    target.lvSearchexpresshistory = null;
    target.tvDeliveryb1 = null;
    target.tvDeliveryb2 = null;
    target.tvDeliveryb3 = null;
    target.tvDelivery1 = null;
    target.tvDelivery2 = null;
    target.tvDelivery3 = null;
    target.tvDeliverybottom = null;
    // After this line none of the fields bound above may be used until bind runs again. Code that
    // touches one of them in between dereferences null and throws a NullPointerException.
    target.tvDeliverybottom2 = null;
  }
}
