/*
 * Binds a PlantSharePop.SharePopView to plant_shared_pop_view. It looks up the plant image, five
 * text fields and the share container, and attaches debounced listeners to the close button and
 * four share buttons. Unlike the other popups, no background view is bound, so only btnClose
 * dismisses without sharing. unbind() nulls the seven fields and detaches all five listeners, and
 * it throws once bindings are cleared.
 */
package com.draradex.rrgf.newpop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubTextView;

// Generated code from Butter Knife. Do not modify!
public class PlantSharePop$SharePopView_ViewBinding implements Unbinder {
  private PlantSharePop.SharePopView target;

  private View btnCloseView;

  private View btnWeixinView;

  private View btnWeixinPengyouView;

  private View btnQqView;

  private View btnWeiboView;

  /**
   * The single-argument form searches the view's own hierarchy, since SharePopView is a View.
   */
  public PlantSharePop$SharePopView_ViewBinding(PlantSharePop.SharePopView target) {
    this(target, target);
  }

  public PlantSharePop$SharePopView_ViewBinding(final PlantSharePop.SharePopView target, View source) {
    this.target = target;

    View view;
    target.ivPlant = Utils.findRequiredViewAsType(source, R.id.ivPlant, "field 'ivPlant'", ImageView.class);
    // The field name does not match its id: tvPlantWeather is bound to R.id.tvPlantName, so layout
    // edits must keep that id.
    target.tvPlantWeather = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantWeather'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvETotal = Utils.findRequiredViewAsType(source, R.id.tvETotal, "field 'tvETotal'", SubTextView.class);
    // tvReduce is bound to R.id.tvCo2, so the saving figure is shown in the CO2 slot of the
    // layout.
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tvCo2, "field 'tvReduce'", SubTextView.class);
    target.tvEToday = Utils.findRequiredViewAsType(source, R.id.tvEToday, "field 'tvEToday'", SubTextView.class);
    // The container whose contents are rendered to a bitmap for sharing. It must be found here, or
    // the share handlers will have nothing to capture.
    target.lyShareView = Utils.findRequiredViewAsType(source, R.id.lyShareView, "field 'lyShareView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCancel'");
    btnCloseView = view;
    // Debouncing keeps a quick double tap from starting two shares or dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onWeixin'");
    btnWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin_pengyou, "method 'onWeixinPengyou'");
    btnWeixinPengyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinPengyou();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onQq'");
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onWeibo'");
    btnWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeibo();
      }
    });
  }

  @Override
  public void unbind() {
    PlantSharePop.SharePopView target = this.target;
    // The target is cleared first, which makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlant = null;
    target.tvPlantWeather = null;
    target.tvDate = null;
    target.tvETotal = null;
    target.tvReduce = null;
    target.tvEToday = null;
    target.lyShareView = null;

    // Each listener references the target, so all five are detached before their view fields are
    // nulled.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnWeixinView.setOnClickListener(null);
    btnWeixinView = null;
    btnWeixinPengyouView.setOnClickListener(null);
    btnWeixinPengyouView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnWeiboView.setOnClickListener(null);
    btnWeiboView = null;
  }
}
