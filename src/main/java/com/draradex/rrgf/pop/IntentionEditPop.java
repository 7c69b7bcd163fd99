/*
 * Popup bean whose content is an intention_edit_pop view. After the root context is injected, init
 * builds that view through IntentionEditPop_.PopView_.build, gives it the window and installs it
 * as content. The root and btn_1 only dismiss. The delete, edit and create buttons dismiss and
 * then pass a PopAction with the matching ActionType code to notify.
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
public class IntentionEditPop
  extends AbsPop
{

  @AfterInject
  void after() 
  {
    // context must already be set here, because the view is built from it.
    init();
  }
  
  @RootContext
  Context context;
  
  private void init()
  {
    popView = IntentionEditPop_.PopView_.build(context);
    popView.setPop(mPopWindow);
    mPopWindow.setContentView(popView);
  }
  
  public void setOnPopActionToggledListener(OnPopActionToggledListener listener)
  {
    this.popView.setOnPopActionToggledListener(listener);
  }
  
  @EViewGroup(R.layout.intention_edit_pop)
  public static class PopView extends AbsPopView 
  {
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
    
    @Click(R.id.btn_del)
    void onDel()
    {
      // Each action handler dismisses first and only then calls notify with its code.
      this.mPop.dismiss();
      notify(new PopAction(ActionType.DELETE,null));
    }

    @Click(R.id.btn_edit)
    void onEdit()
    {
       this.mPop.dismiss();
       notify(new PopAction(ActionType.EDIT,null));
    }
    
    @Click(R.id.btnCreate)
    void onCreate()
    {
      this.mPop.dismiss();
      notify(new PopAction(ActionType.CREATE, null));
    }
  }
  
  public static class ActionType
  {
    public static final int CREATE = 0;
    public static final int EDIT = 1;
    public static final int DELETE = 2;
  }
}
