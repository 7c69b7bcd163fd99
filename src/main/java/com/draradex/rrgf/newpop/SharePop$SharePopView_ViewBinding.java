/*
 * Binds the share popup's views and click handlers to a SharePop.SharePopView and later releases
 * them. The two-argument constructor finds each required view under the given source view and
 * stores it in the target's fields. It also wires the five buttons through debouncing listeners
 * that call the target's handler methods. Each button is kept in its own field so unbind can
 * detach its listener. unbind clears the target's fields and listeners, and a second call throws.
 */
package com.draradex.rrgf.newpop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubTextView;

public class SharePop$SharePopView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SharePop.SharePopView target;

  /**
   * Close button, kept so unbind can remove its click listener.
   */
  private View view2131624155;

  /**
   * WeChat button, kept for unbind.
   */
  private View view2131624400;

  /**
   * Moments button, kept for unbind.
   */
  private View view2131624644;

  /**
   * QQ button, kept for unbind.
   */
  private View view2131624399;

  /**
   * Weibo button, kept for unbind.
   */
  private View view2131624401;

  /**
   * Searches the target itself, so the target must be the inflated view that contains every id
   * bound below.
   */
  @UiThread
  public SharePop$SharePopView_ViewBinding(SharePop.SharePopView target) {
    this(target, target);
  }

  @UiThread
  public SharePop$SharePopView_ViewBinding(final SharePop.SharePopView target, View source) {
    this.target = target;

    View view;
    target.ivPlant = Utils.findRequiredViewAsType(source, R.id.ivPlant, "field 'ivPlant'", ImageView.class);
    // Field name and id differ here, as they do for tvReduce and tvCo2, matching the BindView
    // annotations on SharePopView.
    target.tvPlantWeather = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantWeather'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvETotal = Utils.findRequiredViewAsType(source, R.id.tvETotal, "field 'tvETotal'", SubTextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tvCo2, "field 'tvReduce'", SubTextView.class);
    target.tvEToday = Utils.findRequiredViewAsType(source, R.id.tvEToday, "field 'tvEToday'", SubTextView.class);
    target.lyShareView = Utils.findRequiredViewAsType(source, R.id.lyShareView, "field 'lyShareView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCancel'");
    view2131624155 = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one is reset, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixin'");
    view2131624400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin_pengyou, "method 'onWeixinPengyou'");
    view2131624644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinPengyou();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onQq'");
    view2131624399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onWeibo'");
    view2131624401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeibo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePop.SharePopView target = this.target;
    // The target is read and cleared before any field is touched, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlant = null;
    target.tvPlantWeather = null;
    target.tvDate = null;
    target.tvETotal = null;
    target.tvReduce = null;
    target.tvEToday = null;
    target.lyShareView = null;

    // Clearing the listeners drops the anonymous classes' references to the target held by these
    // views.
    view2131624155.setOnClickListener(null);
    view2131624155 = null;
    view2131624400.setOnClickListener(null);
    view2131624400 = null;
    view2131624644.setOnClickListener(null);
    view2131624644 = null;
    view2131624399.setOnClickListener(null);
    view2131624399 = null;
    view2131624401.setOnClickListener(null);
    view2131624401 = null;
  }
}
