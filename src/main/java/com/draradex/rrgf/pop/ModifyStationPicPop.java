/*
 * Popup bean whose content view is inflated from popupwindow_photo_edit. After injection, init
 * builds the view, gives it the popup window and sets it as content. btn_station_del and btn_edit
 * dismiss and pass codes 1 and 0 (ActionType.delete and ActionType.replace) to notify. The root
 * and btn_1 only dismiss, and the visibility of ly_delete can be set from outside.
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
public class ModifyStationPicPop
  extends AbsPop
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
    popView = com.draradex.rrgf.pop.ModifyStationPicPop_.PopView_.build(context);
    popView.setPop(mPopWindow);
    mPopWindow.setContentView(popView);
  }
  
  /**
   * Takes View.VISIBLE, View.INVISIBLE or View.GONE. The cast assumes init built a PopView.
   */
  public void setDeleteBtnVisiable(int visiable)
  {
    ((PopView)popView).ly_delete.setVisibility(visiable);
  }
  
  @Override
  public void setOnPopActionToggledListener(AbsPop.OnPopActionToggledListener listener)
  {
    this.popView.setOnPopActionToggledListener(listener);
  }
  @EViewGroup(R.layout.popupwindow_photo_edit)
  public static class PopView extends AbsPop.AbsPopView 
  {
    /**
     * With no id given, the field name supplies it, so this binds to R.id.ly_delete.
     */
    @ViewById
    LinearLayout ly_delete;
    
    public PopView(Context context)
    {
      super(context);
    }
    
    @Click(R.id.root)
    void onWholeBackGroundClicked() {
      mPop.dismiss();
    }
    
    @Click(R.id.btn_1)
    void onCancel()
    {
      this.mPop.dismiss();
    }

    @Click(R.id.btn_station_del)
    void onEditCollector()
    {
       this.mPop.dismiss();
       notify(new AbsPop.PopAction(1,null));
    }
    
    @Click(R.id.btn_edit)
    void onEditInvert()
    {
      this.mPop.dismiss();
      notify(new AbsPop.PopAction(0, null));
    }
  }
  
  public static class ActionType
  {
    public static final int replace = 0;
    public static final int delete = 1;
  }
}
