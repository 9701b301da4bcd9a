/*
 * Attaches every view field of CourierdetailsActivity to its view in the layout and routes the
 * clickable views to the activity's single onClick(View) handler. bind runs through the ids one by
 * one. For each id, the Butter Knife finder looks the view up, castView converts it to the field's
 * declared type, and the result is stored on the target. Where a click is wanted, a
 * DebouncingOnClickListener is attached that forwards to target.onClick. The description strings
 * name the field (and method) so that a missing id gives a readable failure. unbind sets the same
 * fields back to null so the activity stops holding the views.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class CourierdetailsActivity$$ViewBinder<T extends CourierdetailsActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Uses findRequiredView for each lookup, so any id missing from the layout stops binding with
	 * an error that quotes the description string. Fields bound before the missing one stay set.
	 * source is the object the finder searches, for an activity normally the activity itself.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single local is reused for every lookup. Each click listener below therefore receives
		// its view through doClick's parameter rather than by capturing this variable.
		View view;
		view = finder.findRequiredView(source, R.id.ivBackgroundcourierdetails, "field 'ivBackgroundcourierdetails'");
		target.ivBackgroundcourierdetails = finder.castView(view, R.id.ivBackgroundcourierdetails, "field 'ivBackgroundcourierdetails'");
		// The description mentions method 'onClick' because this view also gets a click listener
		// below. The error text then names both uses of the id.
		view = finder.findRequiredView(source, R.id.ivCourierdetailsback, "field 'ivCourierdetailsback' and method 'onClick'");
		target.ivCourierdetailsback = finder.castView(view, R.id.ivCourierdetailsback, "field 'ivCourierdetailsback'");
		// The debouncing listener drops further clicks until the current one has been dispatched,
		// so a double tap on back does not run onClick twice. Every listener here forwards the
		// clicked view unchanged, and the activity tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ivCourierdetailssave, "field 'ivCourierdetailssave' and method 'onClick'");
		target.ivCourierdetailssave = finder.castView(view, R.id.ivCourierdetailssave, "field 'ivCourierdetailssave'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ivCourierdetailsshare, "field 'ivCourierdetailsshare' and method 'onClick'");
		target.ivCourierdetailsshare = finder.castView(view, R.id.ivCourierdetailsshare, "field 'ivCourierdetailsshare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The company icon is only stored, not clicked. Glide later loads the courier's round icon
		// into it.
		view = finder.findRequiredView(source, R.id.ivCourierdetailcompanyicon, "field 'ivCourierdetailcompanyicon'");
		target.ivCourierdetailcompanyicon = finder.castView(view, R.id.ivCourierdetailcompanyicon, "field 'ivCourierdetailcompanyicon'");
		view = finder.findRequiredView(source, R.id.tvCourierdetailcompany, "field 'tvCourierdetailcompany'");
		target.tvCourierdetailcompany = finder.castView(view, R.id.tvCourierdetailcompany, "field 'tvCourierdetailcompany'");
		view = finder.findRequiredView(source, R.id.tvCourierdetailnumber, "field 'tvCourierdetailnumber'");
		target.tvCourierdetailnumber = finder.castView(view, R.id.tvCourierdetailnumber, "field 'tvCourierdetailnumber'");
		view = finder.findRequiredView(source, R.id.tvCourierdetailcompanyaddress, "field 'tvCourierdetailcompanyaddress'");
		target.tvCourierdetailcompanyaddress = finder.castView(view, R.id.tvCourierdetailcompanyaddress, "field 'tvCourierdetailcompanyaddress'");
		// Both the address icon here and the evaluation text below route to onClick. The activity
		// treats the two the same way, opening the comment screen.
		view = finder.findRequiredView(source, R.id.ivCourierdetailcompanyaddress, "field 'ivCourierdetailcompanyaddress' and method 'onClick'");
		target.ivCourierdetailcompanyaddress = finder.castView(view, R.id.ivCourierdetailcompanyaddress, "field 'ivCourierdetailcompanyaddress'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvCourierdetailcompanyaddressevaluation, "field 'tvCourierdetailcompanyaddressevaluation' and method 'onClick'");
		target.tvCourierdetailcompanyaddressevaluation = finder.castView(view, R.id.tvCourierdetailcompanyaddressevaluation, "field 'tvCourierdetailcompanyaddressevaluation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rlCourierdetailcompanyicon, "field 'rlCourierdetailcompanyicon'");
		target.rlCourierdetailcompanyicon = finder.castView(view, R.id.rlCourierdetailcompanyicon, "field 'rlCourierdetailcompanyicon'");
		// The phone-call icon's click opens a dialog with the phone number taken from the details
		// response.
		view = finder.findRequiredView(source, R.id.ivCourierdetailphonecall, "field 'ivCourierdetailphonecall' and method 'onClick'");
		target.ivCourierdetailphonecall = finder.castView(view, R.id.ivCourierdetailphonecall, "field 'ivCourierdetailphonecall'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
		// viewLine2 is declared as a plain View, so no cast is needed and the found view is
		// assigned directly. The same holds for viewLine1, viewLine3 and viewLine5.
		target.viewLine2 = view;
		view = finder.findRequiredView(source, R.id.llCourierServicetime, "field 'llCourierServicetime'");
		target.llCourierServicetime = finder.castView(view, R.id.llCourierServicetime, "field 'llCourierServicetime'");
		view = finder.findRequiredView(source, R.id.tvCourierservicetime, "field 'tvCourierservicetime'");
		target.tvCourierservicetime = finder.castView(view, R.id.tvCourierservicetime, "field 'tvCourierservicetime'");
		view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
		target.viewLine1 = view;
		view = finder.findRequiredView(source, R.id.llScopedistance, "field 'llScopedistance'");
		target.llScopedistance = finder.castView(view, R.id.llScopedistance, "field 'llScopedistance'");
		// The word-wrap container is filled at run time with one TextView per service-area name.
		// It is also emptied and refilled when the expand/collapse row is tapped.
		view = finder.findRequiredView(source, R.id.wwCheckexpressoutletdetailscope, "field 'wwCheckexpressoutletdetailscope'");
		target.wwCheckexpressoutletdetailscope = finder.castView(view, R.id.wwCheckexpressoutletdetailscope, "field 'wwCheckexpressoutletdetailscope'");
		// llCheckall is the row that toggles between the short and the full service-area list.
		// tvCheckall and ivCheckall, bound further down, are its label and arrow.
		view = finder.findRequiredView(source, R.id.llCheckall, "field 'llCheckall' and method 'onClick'");
		target.llCheckall = finder.castView(view, R.id.llCheckall, "field 'llCheckall'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rlScopedistance, "field 'rlScopedistance'");
		target.rlScopedistance = finder.castView(view, R.id.rlScopedistance, "field 'rlScopedistance'");
		view = finder.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
		target.viewLine3 = view;
		view = finder.findRequiredView(source, R.id.llCourierimpression, "field 'llCourierimpression'");
		target.llCourierimpression = finder.castView(view, R.id.llCourierimpression, "field 'llCourierimpression'");
		// The impressions grid gets its adapter only after the details response arrives. Until
		// then it has no adapter.
		view = finder.findRequiredView(source, R.id.gvCourierimpression, "field 'gvCourierimpression'");
		target.gvCourierimpression = finder.castView(view, R.id.gvCourierimpression, "field 'gvCourierimpression'");
		view = finder.findRequiredView(source, R.id.ivCourieraging, "field 'ivCourieraging'");
		target.ivCourieraging = finder.castView(view, R.id.ivCourieraging, "field 'ivCourieraging'");
		view = finder.findRequiredView(source, R.id.ivAgingjump, "field 'ivAgingjump'");
		target.ivAgingjump = finder.castView(view, R.id.ivAgingjump, "field 'ivAgingjump'");
		view = finder.findRequiredView(source, R.id.rlCourieraging, "field 'rlCourieraging'");
		target.rlCourieraging = finder.castView(view, R.id.rlCourieraging, "field 'rlCourieraging'");
		view = finder.findRequiredView(source, R.id.viewLine5, "field 'viewLine5'");
		target.viewLine5 = view;
		view = finder.findRequiredView(source, R.id.ivCourierexpresser, "field 'ivCourierexpresser'");
		target.ivCourierexpresser = finder.castView(view, R.id.ivCourierexpresser, "field 'ivCourierexpresser'");
		view = finder.findRequiredView(source, R.id.ivExpresserjump, "field 'ivExpresserjump'");
		target.ivExpresserjump = finder.castView(view, R.id.ivExpresserjump, "field 'ivExpresserjump'");
		view = finder.findRequiredView(source, R.id.tvCheckall, "field 'tvCheckall'");
		target.tvCheckall = finder.castView(view, R.id.tvCheckall, "field 'tvCheckall'");
		view = finder.findRequiredView(source, R.id.ivCheckall, "field 'ivCheckall'");
		target.ivCheckall = finder.castView(view, R.id.ivCheckall, "field 'ivCheckall'");
		// The time-inquiry row is the last clickable view bound. Together with the seven before
		// it, this matches the eight ids listed in the activity's @OnClick annotation.
		view = finder.findRequiredView(source, R.id.rlCourierdetailstime, "field 'rlCourierdetailstime' and method 'onClick'");
		target.rlCourierdetailstime = finder.castView(view, R.id.rlCourierdetailstime, "field 'rlCourierdetailstime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// tvCourierdetailsgv is the text shown in place of the impressions grid when the response
		// has no impressions.
		view = finder.findRequiredView(source, R.id.tvCourierdetailsgv, "field 'tvCourierdetailsgv'");
		target.tvCourierdetailsgv = finder.castView(view, R.id.tvCourierdetailsgv, "field 'tvCourierdetailsgv'");
	}

	/**
	 * Clears the same fields that bind set, in the same order. This drops the activity's
	 * references to its views. The click listeners stay on the views themselves and are not
	 * removed here.
	 */
	@Override public void unbind(T target) {
		target.ivBackgroundcourierdetails = null;
		target.ivCourierdetailsback = null;
		target.ivCourierdetailssave = null;
		target.ivCourierdetailsshare = null;
		target.ivCourierdetailcompanyicon = null;
		target.tvCourierdetailcompany = null;
		target.tvCourierdetailnumber = null;
		target.tvCourierdetailcompanyaddress = null;
		target.ivCourierdetailcompanyaddress = null;
		target.tvCourierdetailcompanyaddressevaluation = null;
		target.rlCourierdetailcompanyicon = null;
		target.ivCourierdetailphonecall = null;
		target.viewLine2 = null;
		target.llCourierServicetime = null;
		target.tvCourierservicetime = null;
		target.viewLine1 = null;
		target.llScopedistance = null;
		target.wwCheckexpressoutletdetailscope = null;
		target.llCheckall = null;
		target.rlScopedistance = null;
		target.viewLine3 = null;
		target.llCourierimpression = null;
		target.gvCourierimpression = null;
		target.ivCourieraging = null;
		target.ivAgingjump = null;
		target.rlCourieraging = null;
		target.viewLine5 = null;
		target.ivCourierexpresser = null;
		target.ivExpresserjump = null;
		target.tvCheckall = null;
		target.ivCheckall = null;
		target.rlCourierdetailstime = null;
		target.tvCourierdetailsgv = null;
	}
}
