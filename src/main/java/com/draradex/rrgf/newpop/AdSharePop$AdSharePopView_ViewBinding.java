/*
 * Connects the four share buttons of AdSharePop.AdSharePopView to that view's handler methods, and
 * later removes those connections. The constructor finds each button by id under source, keeps it
 * in a field and gives it a click listener that calls the matching method on target. unbind may
 * run once afterwards to detach every listener and drop each reference.
 */
package com.draradex.rrgf.newpop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class AdSharePop$AdSharePopView_ViewBinding implements Unbinder {
  private AdSharePop.AdSharePopView target;

  private View weixinView;

  private View weixinPengyouView;

  private View qqView;

  private View weiboView;

  /**
   * The target view also serves as the root in which the button ids are searched.
   */
  public AdSharePop$AdSharePopView_ViewBinding(AdSharePop.AdSharePopView target) {
    this(target, target);
  }

  public AdSharePop$AdSharePopView_ViewBinding(final AdSharePop.AdSharePopView target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView throws with the quoted description, so a
    // layout that lacks this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixin'");
    weixinView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // quick double tap reaches onWeixin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin_pengyou, "method 'onWeixinPengyou'");
    weixinPengyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinPengyou();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onQq'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeibo();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinPengyouView.setOnClickListener(null);
    weixinPengyouView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
  }
}
