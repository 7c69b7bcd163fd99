/*
 * Binds a LvItem to its R.id.tv TextView and routes clicks on it to onItemClicked through a
 * debouncing listener; unbind detaches both.
 */
package com.draradex.rrgf.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class ListViewPop$LvItem_ViewBinding implements Unbinder {
  private ListViewPop.LvItem target;

  private View viewForTv;

  public ListViewPop$LvItem_ViewBinding(ListViewPop.LvItem target) {
    // The item view serves as both the target and the root searched for R.id.tv.
    this(target, target);
  }

  public ListViewPop$LvItem_ViewBinding(final ListViewPop.LvItem target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.tv, and the message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onItemClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewForTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ListViewPop.LvItem target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    viewForTv.setOnClickListener(null);
    viewForTv = null;
  }
}
