/*
 * Wires the order-import screen's views to the activity's fields. For each id it finds the view in
 * the source, casts it to the field's type and stores it on the target. For the three top-row
 * images, the three second-row images and the title text, it also attaches a click listener that
 * forwards to the activity's single onClick, where a switch on the view id picks the action.
 * unbind clears the same ten fields, so bind must run before any of them is read.
 */
package com.dorrezo.kuaidi.mainpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrezo.kuaidi.R;

public class OrderimportActivity$$ViewBinder<T extends OrderimportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call, reusing one local to hold each looked-up view before it is cast and,
   * where needed, given a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a renamed
    // or removed view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ivOrderbackground, "field 'ivOrderbackground'");
    // castView casts to the declared field type, so the layout element must be an ImageView here
    // or the cast fails.
    target.ivOrderbackground = finder.castView(view, R.id.ivOrderbackground, "field 'ivOrderbackground'");
    view = finder.findRequiredView(source, R.id.ivOrdertaobao, "field 'ivOrdertaobao' and method 'onClick'");
    target.ivOrdertaobao = finder.castView(view, R.id.ivOrdertaobao, "field 'ivOrdertaobao'");
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open two import
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivOrderjingdong, "field 'ivOrderjingdong' and method 'onClick'");
    target.ivOrderjingdong = finder.castView(view, R.id.ivOrderjingdong, "field 'ivOrderjingdong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivOrdersuning, "field 'ivOrdersuning' and method 'onClick'");
    target.ivOrdersuning = finder.castView(view, R.id.ivOrdersuning, "field 'ivOrdersuning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvImportlisttitle, "field 'tvImportlisttitle' and method 'onClick'");
    target.tvImportlisttitle = finder.castView(view, R.id.tvImportlisttitle, "field 'tvImportlisttitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two row containers get no listener; they are only stored.
    view = finder.findRequiredView(source, R.id.llline1, "field 'llline1'");
    target.llline1 = finder.castView(view, R.id.llline1, "field 'llline1'");
    view = finder.findRequiredView(source, R.id.ivOrdertaobao1, "field 'ivOrdertaobao1' and method 'onClick'");
    target.ivOrdertaobao1 = finder.castView(view, R.id.ivOrdertaobao1, "field 'ivOrdertaobao1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivOrderjingdong1, "field 'ivOrderjingdong1' and method 'onClick'");
    target.ivOrderjingdong1 = finder.castView(view, R.id.ivOrderjingdong1, "field 'ivOrderjingdong1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivOrdersuning1, "field 'ivOrdersuning1' and method 'onClick'");
    target.ivOrdersuning1 = finder.castView(view, R.id.ivOrdersuning1, "field 'ivOrdersuning1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llline2, "field 'llline2'");
    target.llline2 = finder.castView(view, R.id.llline2, "field 'llline2'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views; any field read after
   * this is null.
   */
  @Override public void unbind(T target) {
    target.ivOrderbackground = null;
    target.ivOrdertaobao = null;
    target.ivOrderjingdong = null;
    target.ivOrdersuning = null;
    target.tvImportlisttitle = null;
    target.llline1 = null;
    target.ivOrdertaobao1 = null;
    target.ivOrderjingdong1 = null;
    target.ivOrdersuning1 = null;
    target.llline2 = null;
  }
}
