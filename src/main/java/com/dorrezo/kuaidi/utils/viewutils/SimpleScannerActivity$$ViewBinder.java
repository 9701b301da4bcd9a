/*
 * Binds SimpleScannerActivity's annotated view fields and its click handler, and clears them
 * again. bind looks up each required view in source, casts it into the target field, and wraps the
 * back button's click in a debouncing listener that calls the activity's onClick. unbind nulls
 * both fields.
 */
package com.dorrezo.kuaidi.utils.viewutils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class SimpleScannerActivity$$ViewBinder<T extends SimpleScannerActivity>
        implements ButterKnife.ViewBinder<T> {
    @SuppressWarnings("unchecked") @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
        target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
        // ButterKnife puts the description string into its error message when the view cannot be
        // found.
        view = finder.findRequiredView(source, R.id.ivScannerback, "field 'ivScannerback' and method 'onClick'");
        target.ivScannerback = finder.castView(view, R.id.ivScannerback, "field 'ivScannerback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.contentFrame = null;
        target.ivScannerback = null;
    }
}
