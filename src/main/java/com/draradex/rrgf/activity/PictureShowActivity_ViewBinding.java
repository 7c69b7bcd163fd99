/*
 * Binds the back button, title and ViewPager of the picture show screen from the window decor
 * view. The back button gets a debounced click handler that calls onBack. unbind clears the three
 * fields and detaches that handler, and a second unbind throws IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.rrgf.R;

public class PictureShowActivity_ViewBinding implements Unbinder {
  private PictureShowActivity target;

  private View btnBackView;

  public PictureShowActivity_ViewBinding(PictureShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureShowActivity_ViewBinding(final PictureShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // The button view is also kept here so that unbind can remove its click listener after the
    // target's fields are cleared.
    btnBackView = view;
    // DebouncingOnClickListener ignores fast repeated taps, so one burst of clicks gives a single
    // onBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PictureShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.viewPager = null;

    // Removing the listener means a late click cannot reach an activity that has already been
    // unbound.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
