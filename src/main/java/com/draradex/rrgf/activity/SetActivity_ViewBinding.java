/*
 * Binds SetActivity to a root view. It assigns five view fields and attaches debouncing click
 * listeners to eight views; each listener calls the matching handler on the activity, including
 * onlogout and onClearDiskCache. Every clickable view is also kept in a private field so that
 * unbind can remove its listener. unbind may run once: it nulls target, then the activity's
 * fields, then detaches and drops each stored view, and a repeat call throws
 * IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SetActivity target;

  private View lyDebugView;

  private View btnLogoutView;

  private View lyAccountSecurityView;

  private View lyCommonView;

  private View lyMessageSetView;

  private View lyPrivacyView;

  private View lyPortraitView;

  private View lyClearCacheView;

  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view is the lookup root, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The layout ids tv_8, tv_9, iv_1 and tv_clearcache are what tie these fields to the layout. A
    // missing id or a wrong view type fails with the description string naming the field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'mTvDesc'", TextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIvPortrait'", ImageView.class);
    target.mTvDiskCache = Utils.findRequiredViewAsType(source, R.id.tv_clearcache, "field 'mTvDiskCache'", TextView.class);
    // lyDebug is the only view here that is both a field and a click target, so it is found once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.lyDebug, "field 'lyDebug' and method 'onDebug'");
    target.lyDebug = Utils.castView(view, R.id.lyDebug, "field 'lyDebug'", LinearLayout.class);
    lyDebugView = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap does not open a screen or send logout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDebug();
      }
    });
    // The remaining clickable rows have no activity field; only their views are stored for unbind.
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onlogout'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onlogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyAccountSecurity, "method 'onAccountSecurity'");
    lyAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAccountSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyCommon, "method 'onCommonSet'");
    lyCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommonSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMessageSet, "method 'onMessageSet'");
    lyMessageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMessageSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPrivacy, "method 'onPrivacy'");
    lyPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPortrait, "method 'onSelfInfoEdit'");
    lyPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelfInfoEdit();
      }
    });
    // This row only opens the confirmation dialog in the activity; the cache is cleared when the
    // positive button is pressed.
    view = Utils.findRequiredView(source, R.id.lyClearCache, "method 'onClearDiskCache'");
    lyClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearDiskCache();
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvDesc = null;
    target.mIvPortrait = null;
    target.mTvDiskCache = null;
    target.lyDebug = null;

    // Each listener captures the activity, so removing the listeners drops those references from
    // the views.
    lyDebugView.setOnClickListener(null);
    lyDebugView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    lyAccountSecurityView.setOnClickListener(null);
    lyAccountSecurityView = null;
    lyCommonView.setOnClickListener(null);
    lyCommonView = null;
    lyMessageSetView.setOnClickListener(null);
    lyMessageSetView = null;
    lyPrivacyView.setOnClickListener(null);
    lyPrivacyView = null;
    lyPortraitView.setOnClickListener(null);
    lyPortraitView = null;
    lyClearCacheView.setOnClickListener(null);
    lyClearCacheView = null;
  }
}
