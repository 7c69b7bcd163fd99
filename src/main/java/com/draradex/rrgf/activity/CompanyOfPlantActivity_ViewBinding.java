/*
 * Fills the plant-company screen's list, toolbar, search label and search frame fields from the
 * source view, and routes clicks on the search frame to onSearch. The frame's view is also kept in
 * this binding, so unbind can remove its click listener after clearing the activity's fields.
 * Calling unbind twice throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class CompanyOfPlantActivity_ViewBinding implements Unbinder {
  private CompanyOfPlantActivity target;

  private View lySearchView;

  public CompanyOfPlantActivity_ViewBinding(CompanyOfPlantActivity target) {
    // Searches the whole window, so setContentView must have run before binding, or the required
    // views are missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyOfPlantActivity_ViewBinding(final CompanyOfPlantActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // One lookup serves both the lySearch field and the listener. The description names both uses,
    // so a missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'onSearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", FrameLayout.class);
    lySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyOfPlantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.toolbar = null;
    target.tvSearch = null;
    target.lySearch = null;

    // Removing the listener drops the handler's captured reference to the activity.
    lySearchView.setOnClickListener(null);
    lySearchView = null;
  }
}
