/*
 * Popup bean whose after() hook builds its view from popupwindow_replace_collector, hands that
 * view the popup window and sets it as the window's content. The select and take-photo rows
 * dismiss and pass REPLACE_BY_NEW and REPLACE_BY_OTHERS to notify. The cancel row and the root
 * only dismiss.
 */
package com.draradex.rrgf.pop;

import android.content.Context;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;

@EBean
public class ReplaceCollectorPop
  extends AbsPop
{

  @AfterInject
  void after() 
  {
    // context must already hold the injected Context here, since the view is built from it.
    popView = ReplaceCollectorPop_.PopView_.build(context);
    popView.setPop(mPopWindow);
    mPopWindow.setContentView(popView);
  }
  
  @RootContext
  Context context;
  
  public void setOnPopActionToggledListener(OnPopActionToggledListener listener)
  {
    this.popView.setOnPopActionToggledListener(listener);
  }
  
  @EViewGroup(R.layout.popupwindow_replace_collector)
  public static class PopView extends AbsPopView 
  {
    public PopView(Context context)
    {
      super(context);
    }
    
    @Click(R.id.site_image_self_ly_select)
    void onChoosePhoto() {
      mPop.dismiss();
      notify(new PopAction(ActionType.REPLACE_BY_NEW,null));
    }
    
    @Click(R.id.site_image_self_ly_take_photo)
    void onTakePhoto()
    {
      this.mPop.dismiss();
      notify(new PopAction(ActionType.REPLACE_BY_OTHERS,null));
    }
    
    /**
     * onSet and onEdit send no action; they only close the window.
     */
    @Click(R.id.site_image_self_ly_cancel)
    void onSet()
    {
       this.mPop.dismiss();
    }
    
    @Click(R.id.root)
    void onEdit()
    {
      this.mPop.dismiss();
    }
  }
  
  public static class ActionType
  {
    public static final int REPLACE_BY_NEW = 0;
    public static final int REPLACE_BY_OTHERS = 1;
  }
}
