/*
 * Binds PhotoDetailActivity's views by id and routes clicks on three buttons to setPic, onReplace
 * and onDel through debouncing listeners. The constructor fills the target's fields from a source
 * view, and unbind clears both the fields and the listeners and can run only once.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  private View setPicView;
  private View replaceView;
  private View cancelView;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // For an activity, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    View view;
    // One lookup serves both the btnSetPic field and its click handler; the quoted text names both
    // in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btnSetPic, "field 'btnSetPic' and method 'setPic'");
    target.btnSetPic = Utils.castView(view, R.id.btnSetPic, "field 'btnSetPic'", Button.class);
    setPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPic();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // btnReplace and btnCancel have no field; their views are kept only so unbind can detach the
    // listeners.
    view = Utils.findRequiredView(source, R.id.btnReplace, "method 'onReplace'");
    replaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplace();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onDel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ly = null;
    target.btnSetPic = null;
    target.lyRoot = null;
    target.mViewPager = null;

    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    setPicView.setOnClickListener(null);
    setPicView = null;
    replaceView.setOnClickListener(null);
    replaceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
