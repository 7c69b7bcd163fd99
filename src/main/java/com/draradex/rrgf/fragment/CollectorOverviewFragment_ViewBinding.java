/*
 * Looks up the fragment's scroll view and content frame by id in the inflated layout, and nulls
 * both fields on unbind.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.rrgf.R;

public class CollectorOverviewFragment_ViewBinding implements Unbinder {
  private CollectorOverviewFragment target;

  public CollectorOverviewFragment_ViewBinding(CollectorOverviewFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view has another type, so the layout must
    // contain both views.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CollectorOverviewFragment target = this.target;
    // Unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.lyContent = null;
  }
}
