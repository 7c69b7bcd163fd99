/*
 * Binds one PhotoWallActivity.GridView cell's views. ivbDel and iv are looked up in the source
 * view, and a debounced click on ivbDel calls onDel. unbind undoes this, and it can succeed only
 * once.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PhotoWallActivity$GridView_ViewBinding implements Unbinder {
  private PhotoWallActivity.GridView target;

  private View ivbDelView;

  @UiThread
  public PhotoWallActivity$GridView_ViewBinding(PhotoWallActivity.GridView target) {
    // The target's own root view is the view searched for ivbDel and iv.
    this(target, target);
  }

  @UiThread
  public PhotoWallActivity$GridView_ViewBinding(PhotoWallActivity.GridView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivbDel, "field 'ivbDel' and method 'onDel'");
    target.ivbDel = Utils.castView(view, R.id.ivbDel, "field 'ivbDel'", ImageButton.class);
    // Kept so that unbind can detach the click listener later.
    ivbDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoWallActivity.GridView target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivbDel = null;
    target.iv = null;

    // Removing the listener stops a late click from calling onDel on a view that is no longer
    // bound.
    ivbDelView.setOnClickListener(null);
    ivbDelView = null;
  }
}
