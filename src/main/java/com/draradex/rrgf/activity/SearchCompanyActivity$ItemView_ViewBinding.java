/*
 * Binds the two views of a company search row to the row holder's fields and releases them: the
 * constructor looks up tvName and iv in the source view by id and type, and unbind clears both
 * fields again.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class SearchCompanyActivity$ItemView_ViewBinding implements Unbinder {
  private SearchCompanyActivity.ItemView target;

  public SearchCompanyActivity$ItemView_ViewBinding(SearchCompanyActivity.ItemView target) {
    // With no separate source view, the holder itself is the root searched for the child views.
    this(target, target);
  }

  public SearchCompanyActivity$ItemView_ViewBinding(SearchCompanyActivity.ItemView target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchCompanyActivity.ItemView target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.iv = null;
  }
}
