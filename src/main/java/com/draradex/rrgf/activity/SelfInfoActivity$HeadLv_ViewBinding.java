/*
 * Connects a profile header view to its child views: the constructors look up the portrait image
 * and the description, id and name text views inside the source view and store them in the
 * header's fields, and unbind clears those fields again.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class SelfInfoActivity$HeadLv_ViewBinding implements Unbinder {
  private SelfInfoActivity.HeadLv target;

  public SelfInfoActivity$HeadLv_ViewBinding(SelfInfoActivity.HeadLv target) {
    // The header is itself the view that holds these children, so it serves as both the target and
    // the root that is searched.
    this(target, target);
  }

  public SelfInfoActivity$HeadLv_ViewBinding(SelfInfoActivity.HeadLv target, View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfInfoActivity.HeadLv target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvDesc = null;
    target.tvId = null;
    target.tvName = null;
  }
}
