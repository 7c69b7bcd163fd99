/*
 * Binds BuildPlantSharePop.SharePopView to its layout. The constructor stores the QR container in
 * lyQrView and connects the close button and the four share buttons to their handlers, each
 * through a debounced click listener. unbind, allowed once, clears lyQrView, detaches every
 * listener and nulls each stored view.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class BuildPlantSharePop$SharePopView_ViewBinding implements Unbinder {
  private BuildPlantSharePop.SharePopView target;

  private View closeView;

  private View weixinView;

  private View weixinPengyouView;

  private View qqView;

  private View weiboView;

  /**
   * The view is used as both target and source, so the ids are found among its own children.
   */
  public BuildPlantSharePop$SharePopView_ViewBinding(BuildPlantSharePop.SharePopView target) {
    this(target, target);
  }

  public BuildPlantSharePop$SharePopView_ViewBinding(final BuildPlantSharePop.SharePopView target,
      View source) {
    this.target = target;

    View view;
    // The QR container must exist and be a LinearLayout, because the share handlers render it to a
    // bitmap or pass it on.
    target.lyQrView = Utils.findRequiredViewAsType(source, R.id.lyQrView, "field 'lyQrView'", LinearLayout.class);
    // btnClose goes to onCancel, which only dismisses the popup.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCancel'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixin'");
    weixinView = view;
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
    // A missing btn_weibo makes findRequiredView throw, naming onWeibo in the message.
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
    // A local copy keeps the view reachable for clearing lyQrView after this.target is nulled.
    BuildPlantSharePop.SharePopView target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyQrView = null;

    closeView.setOnClickListener(null);
    closeView = null;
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
