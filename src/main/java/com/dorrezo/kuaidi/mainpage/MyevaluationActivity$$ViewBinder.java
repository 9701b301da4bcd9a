/*
 * Wires the activity's five view fields to views in the inflated layout by resource id, and clears
 * them again. bind looks up each required view, casts it to the field's declared type and assigns
 * it; unbind sets the same five fields back to null.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.pullrefresh.XListView;

public class MyevaluationActivity$$ViewBinder<T extends MyevaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the id is missing from source, and castView
        // throws if the view is not of the field's type; the quoted field name only goes into that
        // error message.
        view = (View) finder.findRequiredView(source, R.id.ivMyevaluationbackground, "field 'ivMyevaluationbackground'");
        target.ivMyevaluationbackground = (ImageView) finder.castView(view, R.id.ivMyevaluationbackground, "field 'ivMyevaluationbackground'");
        view = (View) finder.findRequiredView(source, R.id.ivMyevaluationback, "field 'ivMyevaluationback'");
        target.ivMyevaluationback = (ImageView) finder.castView(view, R.id.ivMyevaluationback, "field 'ivMyevaluationback'");
        view = (View) finder.findRequiredView(source, R.id.rlMyevaluationtitle, "field 'rlMyevaluationtitle'");
        target.rlMyevaluationtitle = (RelativeLayout) finder.castView(view, R.id.rlMyevaluationtitle, "field 'rlMyevaluationtitle'");
        view = (View) finder.findRequiredView(source, R.id.lvMyevaluation, "field 'lvMyevaluation'");
        target.lvMyevaluation = (XListView) finder.castView(view, R.id.lvMyevaluation, "field 'lvMyevaluation'");
        view = (View) finder.findRequiredView(source, R.id.tvMyevaluationclear, "field 'tvMyevaluationclear'");
        target.tvMyevaluationclear = (TextView) finder.castView(view, R.id.tvMyevaluationclear, "field 'tvMyevaluationclear'");
    }

    @Override
    public void unbind(T target) {
        target.ivMyevaluationbackground = null;
        target.ivMyevaluationback = null;
        target.rlMyevaluationtitle = null;
        target.lvMyevaluation = null;
        target.tvMyevaluationclear = null;
    }
}
