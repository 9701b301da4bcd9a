/*
 * Looks up each annotated view of NotifysenderActivity in a source, casts it to the type of the
 * matching field and stores it on the activity, then clears those fields again in unbind. bind
 * must run before the activity reads any of these fields, and each lookup carries a description
 * string that the finder uses when a required view is missing. Four views get a debouncing click
 * listener: the back arrow, the contact picker icon, the number label and the send label. All four
 * forward to the activity's single onClick, which tells them apart by view id.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

/**
 * Binds the views and click handlers of NotifysenderActivity.
 */
public class NotifysenderActivity$$ViewBinder<T extends NotifysenderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each pair of lines finds the view by id,
        // failing if it is absent, then casts it to the declared type of the target field.
        View view;
        view = finder.findRequiredView(source, R.id.ivNotifysenderbackground, "field 'ivNotifysenderbackground'");
        target.ivNotifysenderbackground = finder.castView(view, R.id.ivNotifysenderbackground, "field 'ivNotifysenderbackground'");
        view = finder.findRequiredView(source, R.id.ivNotifysenderback, "field 'ivNotifysenderback' and method 'onClick'");
        target.ivNotifysenderback = finder.castView(view, R.id.ivNotifysenderback, "field 'ivNotifysenderback'");
        // DebouncingOnClickListener ignores further clicks on any bound view until the current
        // click has been dispatched, so a quick double tap on the back arrow does not finish the
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; the clicked view is
                // passed on so that onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlNotifysendertitle, "field 'rlNotifysendertitle'");
        target.rlNotifysendertitle = finder.castView(view, R.id.rlNotifysendertitle, "field 'rlNotifysendertitle'");
        // Sender row: the activity fills tvNotifysendexpressis with the nickname, or with a
        // prefixed uid when the nickname is empty.
        view = finder.findRequiredView(source, R.id.tvNotifysendexpress, "field 'tvNotifysendexpress'");
        target.tvNotifysendexpress = finder.castView(view, R.id.tvNotifysendexpress, "field 'tvNotifysendexpress'");
        view = finder.findRequiredView(source, R.id.tvNotifysendexpressis, "field 'tvNotifysendexpressis'");
        target.tvNotifysendexpressis = finder.castView(view, R.id.tvNotifysendexpressis, "field 'tvNotifysendexpressis'");
        // viewNotify1, viewNotify2 and viewNotify3 are plain View fields, so they are assigned
        // without a cast.
        view = finder.findRequiredView(source, R.id.viewNotify1, "field 'viewNotify1'");
        target.viewNotify1 = view;
        view = finder.findRequiredView(source, R.id.tvNotifyreceiveexpress, "field 'tvNotifyreceiveexpress'");
        target.tvNotifyreceiveexpress = finder.castView(view, R.id.tvNotifyreceiveexpress, "field 'tvNotifyreceiveexpress'");
        // The field in the activity is an EditText, so castView fails unless the layout view with
        // this id is one; the user types or picks the recipient number here.
        view = finder.findRequiredView(source, R.id.tvNotifyreceiveexpressis, "field 'tvNotifyreceiveexpressis'");
        target.tvNotifyreceiveexpressis = finder.castView(view, R.id.tvNotifyreceiveexpressis, "field 'tvNotifyreceiveexpressis'");
        // A click on the picker icon makes the activity request contacts permission; on grant it
        // opens the contact list, and the chosen number lands in tvNotifyreceiveexpressis.
        view = finder.findRequiredView(source, R.id.ivNotifyreceiveexpress, "field 'ivNotifyreceiveexpress' and method 'onClick'");
        target.ivNotifyreceiveexpress = finder.castView(view, R.id.ivNotifyreceiveexpress, "field 'ivNotifyreceiveexpress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.viewNotify2, "field 'viewNotify2'");
        target.viewNotify2 = view;
        view = finder.findRequiredView(source, R.id.tvNotifycompany, "field 'tvNotifycompany'");
        target.tvNotifycompany = finder.castView(view, R.id.tvNotifycompany, "field 'tvNotifycompany'");
        // Editable company field; on send the activity copies its text into tvNotifyinfonumber
        // before building the message.
        view = finder.findRequiredView(source, R.id.tvNotifycompanyis, "field 'tvNotifycompanyis'");
        target.tvNotifycompanyis = finder.castView(view, R.id.tvNotifycompanyis, "field 'tvNotifycompanyis'");
        view = finder.findRequiredView(source, R.id.viewNotify3, "field 'viewNotify3'");
        target.viewNotify3 = view;
        view = finder.findRequiredView(source, R.id.tvNotifynumber, "field 'tvNotifynumber' and method 'onClick'");
        target.tvNotifynumber = finder.castView(view, R.id.tvNotifynumber, "field 'tvNotifynumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Editable tracking number field; a TextWatcher added in the activity mirrors each edit
        // into tvNotifyinfonumberis.
        view = finder.findRequiredView(source, R.id.tvNotifynumberis, "field 'tvNotifynumberis'");
        target.tvNotifynumberis = finder.castView(view, R.id.tvNotifynumberis, "field 'tvNotifynumberis'");
        // From here on the views form the message summary. The activity concatenates name, info1,
        // number, numberis, new, newis and newdate, in that order, into the SMS body.
        view = finder.findRequiredView(source, R.id.rlNotifysenderdetails, "field 'rlNotifysenderdetails'");
        target.rlNotifysenderdetails = finder.castView(view, R.id.rlNotifysenderdetails, "field 'rlNotifysenderdetails'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfotitle, "field 'tvNotifyinfotitle'");
        target.tvNotifyinfotitle = finder.castView(view, R.id.tvNotifyinfotitle, "field 'tvNotifyinfotitle'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfoname, "field 'tvNotifyinfoname'");
        target.tvNotifyinfoname = finder.castView(view, R.id.tvNotifyinfoname, "field 'tvNotifyinfoname'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfo1, "field 'tvNotifyinfo1'");
        target.tvNotifyinfo1 = finder.castView(view, R.id.tvNotifyinfo1, "field 'tvNotifyinfo1'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfonumber, "field 'tvNotifyinfonumber'");
        target.tvNotifyinfonumber = finder.castView(view, R.id.tvNotifyinfonumber, "field 'tvNotifyinfonumber'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfonumberis, "field 'tvNotifyinfonumberis'");
        target.tvNotifyinfonumberis = finder.castView(view, R.id.tvNotifyinfonumberis, "field 'tvNotifyinfonumberis'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfonew, "field 'tvNotifyinfonew'");
        target.tvNotifyinfonew = finder.castView(view, R.id.tvNotifyinfonew, "field 'tvNotifyinfonew'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfonewis, "field 'tvNotifyinfonewis'");
        target.tvNotifyinfonewis = finder.castView(view, R.id.tvNotifyinfonewis, "field 'tvNotifyinfonewis'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfonewdate, "field 'tvNotifyinfonewdate'");
        target.tvNotifyinfonewdate = finder.castView(view, R.id.tvNotifyinfonewdate, "field 'tvNotifyinfonewdate'");
        // tvNotifyinfo2 to tvNotifyinfo5 are bound, but their text is not read into the message
        // body.
        view = finder.findRequiredView(source, R.id.tvNotifyinfo2, "field 'tvNotifyinfo2'");
        target.tvNotifyinfo2 = finder.castView(view, R.id.tvNotifyinfo2, "field 'tvNotifyinfo2'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfo3, "field 'tvNotifyinfo3'");
        target.tvNotifyinfo3 = finder.castView(view, R.id.tvNotifyinfo3, "field 'tvNotifyinfo3'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfo4, "field 'tvNotifyinfo4'");
        target.tvNotifyinfo4 = finder.castView(view, R.id.tvNotifyinfo4, "field 'tvNotifyinfo4'");
        view = finder.findRequiredView(source, R.id.tvNotifyinfo5, "field 'tvNotifyinfo5'");
        target.tvNotifyinfo5 = finder.castView(view, R.id.tvNotifyinfo5, "field 'tvNotifyinfo5'");
        view = finder.findRequiredView(source, R.id.rlNotifytext, "field 'rlNotifytext'");
        target.rlNotifytext = finder.castView(view, R.id.rlNotifytext, "field 'rlNotifytext'");
        // A click on the send label validates the recipient number, rebuilds the body from the
        // summary views and sends it as an SMS.
        view = finder.findRequiredView(source, R.id.tvNotifysend, "field 'tvNotifysend' and method 'onClick'");
        target.tvNotifysend = finder.castView(view, R.id.tvNotifysend, "field 'tvNotifysend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set. The click listeners attached in bind stay on the views;
     * only the activity's references are dropped.
     */
    @Override
    public void unbind(T target) {
        // The order follows bind; a field added to bind needs a matching line here.
        target.ivNotifysenderbackground = null;
        target.ivNotifysenderback = null;
        target.rlNotifysendertitle = null;
        target.tvNotifysendexpress = null;
        target.tvNotifysendexpressis = null;
        target.viewNotify1 = null;
        target.tvNotifyreceiveexpress = null;
        target.tvNotifyreceiveexpressis = null;
        target.ivNotifyreceiveexpress = null;
        target.viewNotify2 = null;
        target.tvNotifycompany = null;
        target.tvNotifycompanyis = null;
        target.viewNotify3 = null;
        target.tvNotifynumber = null;
        target.tvNotifynumberis = null;
        target.rlNotifysenderdetails = null;
        target.tvNotifyinfotitle = null;
        target.tvNotifyinfoname = null;
        target.tvNotifyinfo1 = null;
        target.tvNotifyinfonumber = null;
        target.tvNotifyinfonumberis = null;
        target.tvNotifyinfonew = null;
        target.tvNotifyinfonewis = null;
        target.tvNotifyinfonewdate = null;
        target.tvNotifyinfo2 = null;
        target.tvNotifyinfo3 = null;
        target.tvNotifyinfo4 = null;
        target.tvNotifyinfo5 = null;
        target.rlNotifytext = null;
        target.tvNotifysend = null;
    }
}
