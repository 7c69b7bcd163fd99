/*
 * Popup bean whose content is a DevicePopView. After the root context is injected, after() builds
 * that view through DevicePop_.DevicePopView_.build, hands it the popup window and sets it as the
 * window's content. Every button dismisses the window, and three of them also pass a PopAction
 * with an integer code to notify. A listener given to the popup is forwarded to that view.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class DevicePop
  extends com.draradex.rrgf.pop.AbsPop
{

  @AfterInject
  void after() 
  {
    init();
  }
  
  @RootContext
  Context context;
  
  private void init()
  {
    popView = com.draradex.rrgf.pop.DevicePop_.DevicePopView_.build(context);
    popView.setPop(mPopWindow);
    mPopWindow.setContentView(popView);
  }
  
  /**
   * The cast relies on init having built a DevicePopView, and lyLocalCtrl is null if the layout
   * has no view with that id. The value should be View.VISIBLE, View.INVISIBLE or View.GONE.
   */
  public void setLocalCtrlVisiable(int visiable)
  {
    ((DevicePopView)popView).lyLocalCtrl.setVisibility(visiable);
  }
  
  @Override
  public void setOnPopActionToggledListener(com.draradex.rrgf.pop.AbsPop.OnPopActionToggledListener listener)
  {
    this.popView.setOnPopActionToggledListener(listener);
  }
  @EViewGroup(R.layout.popupwindow_invert_edit)
  public static class DevicePopView extends com.draradex.rrgf.pop.AbsPop.AbsPopView 
  {
    @ViewById(R.id.lyLocalCtrl)
    public LinearLayout lyLocalCtrl;
    
    public DevicePopView(Context context)
    {
      super(context);
    }
    
    @Click(R.id.root)
    void onWholeBackGroundClicked() {
      mPop.dismiss();
    }
    
    @Click(R.id.btn_3)
    void onCancel()
    {
      this.mPop.dismiss();
    }
    
    @Click(R.id.btnControl)
    void onControl()
    {
      this.mPop.dismiss();
      notify(new com.draradex.rrgf.pop.AbsPop.PopAction(2,null));
    }

    @Click(R.id.btn_2)
    void onEditCollector()
    {
       this.mPop.dismiss();
       notify(new com.draradex.rrgf.pop.AbsPop.PopAction(1,null));
    }
    
    @Click(R.id.btn_1)
    void onEditInvert()
    {
      this.mPop.dismiss();
      notify(new com.draradex.rrgf.pop.AbsPop.PopAction(0, null));
    }
  }
  
  /**
   * The literal codes the view sends line up with these values: btn_1 sends 0, btn_2 sends 1 and
   * btnControl sends 2.
   */
  public static class ActionType
  {
    public static final int EDIT_DEVICE = 0;
    public static final int DELETE_DEVICE = 1;
    public static final int CONTROL_DEVICE = 2;
  }
}
