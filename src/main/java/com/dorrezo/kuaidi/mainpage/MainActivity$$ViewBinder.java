/*
 * Connects MainActivity's annotated view fields and its single onClick handler to the inflated
 * views. bind looks up each id in declaration order, casts the view to the field's type and stores
 * it. For ids in the activity's @OnClick list it also attaches a debounced listener that forwards
 * the tapped view to target.onClick, which switches on the view id. unbind drops every field
 * reference again. bind must run after the layout is inflated and before any field is read; the
 * activity calls it through ButterKnife.bind in onCreate.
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
 * The type parameter lets bind and unbind take MainActivity or any subclass directly, so the field
 * writes need no casts.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views; when binding an activity it is the
   * activity itself. The single view local is reused for each lookup and, where needed, for
   * attaching a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException when the id is not in the hierarchy, naming
    // the field from the description. Since lookups run in order, a failure partway leaves earlier
    // fields set and later ones null.
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    // castView casts to the field's declared type and throws with the same description on a
    // mismatch, e.g. if the iv2 id belonged to a TextView.
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.tvMileage, "field 'tvMileage'");
    target.tvMileage = finder.castView(view, R.id.tvMileage, "field 'tvMileage'");
    view = finder.findRequiredView(source, R.id.tvKm, "field 'tvKm'");
    target.tvKm = finder.castView(view, R.id.tvKm, "field 'tvKm'");
    view = finder.findRequiredView(source, R.id.llMileage, "field 'llMileage'");
    target.llMileage = finder.castView(view, R.id.llMileage, "field 'llMileage'");
    view = finder.findRequiredView(source, R.id.tvMileagename, "field 'tvMileagename'");
    target.tvMileagename = finder.castView(view, R.id.tvMileagename, "field 'tvMileagename'");
    // Descriptions for views that also carry a listener name both the field and onClick, so a
    // missing view reports every binding it breaks.
    view = finder.findRequiredView(source, R.id.tvMileagedetails, "field 'tvMileagedetails' and method 'onClick'");
    target.tvMileagedetails = finder.castView(view, R.id.tvMileagedetails, "field 'tvMileagedetails'");
    // DebouncingOnClickListener runs doClick only if no other debounced click was accepted earlier
    // in the same main-thread pass. The guard is shared by all these listeners, so a fast double
    // tap or two buttons tapped together yield one onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick is the debounced counterpart of onClick and receives the same view.
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same target.onClick, which switches on p0's id. Adding
          // an id to the activity's @OnClick list without a matching case gives a tap that does
          // nothing.
          target.onClick(p0
          );
        }
      });
    // rlRotate's tap is gated on sign-in by onClick: without a uid it opens the login screen
    // instead.
    view = finder.findRequiredView(source, R.id.rlRotate, "field 'rlRotate' and method 'onClick'");
    target.rlRotate = finder.castView(view, R.id.rlRotate, "field 'rlRotate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // The field is declared TextView, so the view behind this id may be a TextView or any subclass
    // such as EditText; any other class makes castView throw.
    view = finder.findRequiredView(source, R.id.etSearchcouriernumber, "field 'etSearchcouriernumber' and method 'onClick'");
    target.etSearchcouriernumber = finder.castView(view, R.id.etSearchcouriernumber, "field 'etSearchcouriernumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // ivSearchcouriernumbericon, etSearchcouriernumber and rlSearch get separate listeners, yet
    // onClick sends all three to the same search screen.
    view = finder.findRequiredView(source, R.id.ivSearchcouriernumbericon, "field 'ivSearchcouriernumbericon' and method 'onClick'");
    target.ivSearchcouriernumbericon = finder.castView(view, R.id.ivSearchcouriernumbericon, "field 'ivSearchcouriernumbericon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // A tap anywhere on rlSearch also reaches onClick, with rlSearch as p0.
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // The two menu icons each get a listener of their own; their onClick branches open different
    // screens without a sign-in check.
    view = finder.findRequiredView(source, R.id.ivMenu1, "field 'ivMenu1' and method 'onClick'");
    target.ivMenu1 = finder.castView(view, R.id.ivMenu1, "field 'ivMenu1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // ivMenu2's listener leads to OrderimportActivity through onClick, while ivMenu1's leads to
    // MainmenuActivity.
    view = finder.findRequiredView(source, R.id.ivMenu2, "field 'ivMenu2' and method 'onClick'");
    target.ivMenu2 = finder.castView(view, R.id.ivMenu2, "field 'ivMenu2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // From ivMainstars through rlRoot1 the views get fields only. Their ids are not in the
    // @OnClick list, so taps on them reach no handler through this binder.
    view = finder.findRequiredView(source, R.id.ivMainstars, "field 'ivMainstars'");
    target.ivMainstars = finder.castView(view, R.id.ivMainstars, "field 'ivMainstars'");
    view = finder.findRequiredView(source, R.id.ivBackground1, "field 'ivBackground1'");
    target.ivBackground1 = finder.castView(view, R.id.ivBackground1, "field 'ivBackground1'");
    view = finder.findRequiredView(source, R.id.iv3312, "field 'iv3312'");
    target.iv3312 = finder.castView(view, R.id.iv3312, "field 'iv3312'");
    view = finder.findRequiredView(source, R.id.iv33123, "field 'iv33123'");
    target.iv33123 = finder.castView(view, R.id.iv33123, "field 'iv33123'");
    view = finder.findRequiredView(source, R.id.iv21, "field 'iv21'");
    target.iv21 = finder.castView(view, R.id.iv21, "field 'iv21'");
    view = finder.findRequiredView(source, R.id.tvMileage1, "field 'tvMileage1'");
    target.tvMileage1 = finder.castView(view, R.id.tvMileage1, "field 'tvMileage1'");
    view = finder.findRequiredView(source, R.id.tvKm1, "field 'tvKm1'");
    target.tvKm1 = finder.castView(view, R.id.tvKm1, "field 'tvKm1'");
    view = finder.findRequiredView(source, R.id.llMileage1, "field 'llMileage1'");
    target.llMileage1 = finder.castView(view, R.id.llMileage1, "field 'llMileage1'");
    view = finder.findRequiredView(source, R.id.tvMileagename1, "field 'tvMileagename1'");
    target.tvMileagename1 = finder.castView(view, R.id.tvMileagename1, "field 'tvMileagename1'");
    // tvMileagedetails1 gets no listener here, and MainActivity only underlines tvMileagedetails,
    // not this one.
    view = finder.findRequiredView(source, R.id.tvMileagedetails1, "field 'tvMileagedetails1'");
    target.tvMileagedetails1 = finder.castView(view, R.id.tvMileagedetails1, "field 'tvMileagedetails1'");
    // rlRotate1 is bound without a listener, while rlRotate above leads to the mileage branch of
    // onClick.
    view = finder.findRequiredView(source, R.id.rlRotate1, "field 'rlRotate1'");
    target.rlRotate1 = finder.castView(view, R.id.rlRotate1, "field 'rlRotate1'");
    view = finder.findRequiredView(source, R.id.iv311, "field 'iv311'");
    target.iv311 = finder.castView(view, R.id.iv311, "field 'iv311'");
    view = finder.findRequiredView(source, R.id.iv411, "field 'iv411'");
    target.iv411 = finder.castView(view, R.id.iv411, "field 'iv411'");
    view = finder.findRequiredView(source, R.id.rl11, "field 'rl11'");
    target.rl11 = finder.castView(view, R.id.rl11, "field 'rl11'");
    view = finder.findRequiredView(source, R.id.iv321, "field 'iv321'");
    target.iv321 = finder.castView(view, R.id.iv321, "field 'iv321'");
    view = finder.findRequiredView(source, R.id.iv421, "field 'iv421'");
    target.iv421 = finder.castView(view, R.id.iv421, "field 'iv421'");
    view = finder.findRequiredView(source, R.id.rl21, "field 'rl21'");
    target.rl21 = finder.castView(view, R.id.rl21, "field 'rl21'");
    view = finder.findRequiredView(source, R.id.iv331, "field 'iv331'");
    target.iv331 = finder.castView(view, R.id.iv331, "field 'iv331'");
    view = finder.findRequiredView(source, R.id.iv431, "field 'iv431'");
    target.iv431 = finder.castView(view, R.id.iv431, "field 'iv431'");
    view = finder.findRequiredView(source, R.id.rl31, "field 'rl31'");
    target.rl31 = finder.castView(view, R.id.rl31, "field 'rl31'");
    view = finder.findRequiredView(source, R.id.iv341, "field 'iv341'");
    target.iv341 = finder.castView(view, R.id.iv341, "field 'iv341'");
    view = finder.findRequiredView(source, R.id.iv441, "field 'iv441'");
    target.iv441 = finder.castView(view, R.id.iv441, "field 'iv441'");
    view = finder.findRequiredView(source, R.id.rl41, "field 'rl41'");
    target.rl41 = finder.castView(view, R.id.rl41, "field 'rl41'");
    view = finder.findRequiredView(source, R.id.iv44122, "field 'iv44122'");
    target.iv44122 = finder.castView(view, R.id.iv44122, "field 'iv44122'");
    // The second search row, with the 1 suffix, is bound as plain fields, unlike the first row
    // above, which carries listeners.
    view = finder.findRequiredView(source, R.id.etSearchcouriernumber1, "field 'etSearchcouriernumber1'");
    target.etSearchcouriernumber1 = finder.castView(view, R.id.etSearchcouriernumber1, "field 'etSearchcouriernumber1'");
    view = finder.findRequiredView(source, R.id.ivSearchcouriernumbericon1, "field 'ivSearchcouriernumbericon1'");
    target.ivSearchcouriernumbericon1 = finder.castView(view, R.id.ivSearchcouriernumbericon1, "field 'ivSearchcouriernumbericon1'");
    view = finder.findRequiredView(source, R.id.rlSearch1, "field 'rlSearch1'");
    target.rlSearch1 = finder.castView(view, R.id.rlSearch1, "field 'rlSearch1'");
    view = finder.findRequiredView(source, R.id.ivMenu11, "field 'ivMenu11'");
    target.ivMenu11 = finder.castView(view, R.id.ivMenu11, "field 'ivMenu11'");
    view = finder.findRequiredView(source, R.id.ivMenu21, "field 'ivMenu21'");
    target.ivMenu21 = finder.castView(view, R.id.ivMenu21, "field 'ivMenu21'");
    view = finder.findRequiredView(source, R.id.ivMenu212, "field 'ivMenu212'");
    target.ivMenu212 = finder.castView(view, R.id.ivMenu212, "field 'ivMenu212'");
    // rlRoot1 receives no listener here; MainActivity attaches its own plain listener to it after
    // the permission grant.
    view = finder.findRequiredView(source, R.id.rlRoot1, "field 'rlRoot1'");
    target.rlRoot1 = finder.castView(view, R.id.rlRoot1, "field 'rlRoot1'");
    // rlMileagedetails and tvMileagedetails both get listeners, and onClick opens the same screen
    // for either.
    view = finder.findRequiredView(source, R.id.rlMileagedetails, "field 'rlMileagedetails' and method 'onClick'");
    target.rlMileagedetails = finder.castView(view, R.id.rlMileagedetails, "field 'rlMileagedetails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
    // iv31 to iv34 alternate with iv41 to iv44, each with its own listener; the rl1 to rl4
    // containers between them stay listener-free.
    view = finder.findRequiredView(source, R.id.iv31, "field 'iv31' and method 'onClick'");
    target.iv31 = finder.castView(view, R.id.iv31, "field 'iv31'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv41, "field 'iv41' and method 'onClick'");
    target.iv41 = finder.castView(view, R.id.iv41, "field 'iv41'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // rl1 to rl4 are fields only. MainActivity moves them along circular paths by calling layout()
    // on them directly, which needs these references to be set.
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.iv32, "field 'iv32' and method 'onClick'");
    target.iv32 = finder.castView(view, R.id.iv32, "field 'iv32'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv42, "field 'iv42' and method 'onClick'");
    target.iv42 = finder.castView(view, R.id.iv42, "field 'iv42'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.iv33, "field 'iv33' and method 'onClick'");
    target.iv33 = finder.castView(view, R.id.iv33, "field 'iv33'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv43, "field 'iv43' and method 'onClick'");
    target.iv43 = finder.castView(view, R.id.iv43, "field 'iv43'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.iv34, "field 'iv34' and method 'onClick'");
    target.iv34 = finder.castView(view, R.id.iv34, "field 'iv34'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv44, "field 'iv44' and method 'onClick'");
    target.iv44 = finder.castView(view, R.id.iv44, "field 'iv44'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl4, "field 'rl4'");
    target.rl4 = finder.castView(view, R.id.rl4, "field 'rl4'");
    // rlRoot is the last bound field, and unbind clears it last as well.
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    // ivMaindelivery has no field, so the view is looked up only to attach a listener; the binder
    // keeps no reference to it afterwards.
    view = finder.findRequiredView(source, R.id.ivMaindelivery, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Drops every field reference that bind assigned, so the activity no longer holds its views.
   * Listeners stay attached to the views, and ivMaindelivery is untouched because it has no field.
   */
  @Override public void unbind(T target) {
    // The order mirrors bind; a field added to bind but left out here keeps its view reachable
    // after unbind.
    target.iv2 = null;
    target.tvMileage = null;
    target.tvKm = null;
    target.llMileage = null;
    target.tvMileagename = null;
    target.tvMileagedetails = null;
    target.rlRotate = null;
    target.etSearchcouriernumber = null;
    target.ivSearchcouriernumbericon = null;
    target.rlSearch = null;
    target.ivMenu1 = null;
    target.ivMenu2 = null;
    target.ivMainstars = null;
    target.ivBackground1 = null;
    target.iv3312 = null;
    target.iv33123 = null;
    target.iv21 = null;
    target.tvMileage1 = null;
    target.tvKm1 = null;
    target.llMileage1 = null;
    target.tvMileagename1 = null;
    target.tvMileagedetails1 = null;
    target.rlRotate1 = null;
    target.iv311 = null;
    target.iv411 = null;
    target.rl11 = null;
    target.iv321 = null;
    target.iv421 = null;
    target.rl21 = null;
    target.iv331 = null;
    target.iv431 = null;
    target.rl31 = null;
    target.iv341 = null;
    target.iv441 = null;
    target.rl41 = null;
    target.iv44122 = null;
    target.etSearchcouriernumber1 = null;
    target.ivSearchcouriernumbericon1 = null;
    target.rlSearch1 = null;
    target.ivMenu11 = null;
    target.ivMenu21 = null;
    target.ivMenu212 = null;
    target.rlRoot1 = null;
    target.rlMileagedetails = null;
    target.ivBackground = null;
    target.iv31 = null;
    target.iv41 = null;
    target.rl1 = null;
    target.iv32 = null;
    target.iv42 = null;
    target.rl2 = null;
    target.iv33 = null;
    target.iv43 = null;
    target.rl3 = null;
    target.iv34 = null;
    target.iv44 = null;
    target.rl4 = null;
    target.rlRoot = null;
  }
}
