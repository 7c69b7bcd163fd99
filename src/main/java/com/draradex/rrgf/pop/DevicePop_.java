/*
 * Gives DevicePop its runtime wiring. The factory and rebind copy a Context into the inherited
 * context field and then run after(), which builds the popup's view. DevicePopView_ inflates
 * popupwindow_invert_edit into itself on the first onFinishInflate call. The notification that
 * follows reaches onViewChanged, which fills lyLocalCtrl and connects five clickable views to the
 * DevicePopView handlers.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicePop_
  extends DevicePop
{
  private Context context_;
  
  private DevicePop_(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public static DevicePop_ getInstance_(Context context)
  {
    // Each call returns a new bean, and with it a new popup view, since nothing is cached.
    return new DevicePop_(context);
  }
  
  private void init_()
  {
    this.context = this.context_;
    after();
  }
  
  public void rebind(Context context)
  {
    // Because after() builds a new popView, anything done to the old view, such as
    // setOnPopActionToggledListener, went to an object that is no longer the window's content.
    this.context_ = context;
    init_();
  }
  
  public static final class DevicePopView_
    extends DevicePop.DevicePopView
    implements HasViews, OnViewChangedListener
  {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public DevicePopView_(Context context)
    {
      super(context);
      init_();
    }
    
    public static DevicePop.DevicePopView build(Context context)
    {
      DevicePopView_ instance = new DevicePopView_(context);
      // Calling onFinishInflate by hand is what inflates the children and binds the listeners,
      // because a view created with new gets no such callback from the framework.
      instance.onFinishInflate();
      return instance;
    }
    
    public void onFinishInflate()
    {
      if (!this.alreadyInflated_)
      {
        this.alreadyInflated_ = true;
        inflate(getContext(), R.layout.popupwindow_invert_edit, this);
        this.onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }
    
    private void init_()
    {
      // registerOnViewChangedListener is static and adds to the current notifier. This view's
      // notifier is made current just long enough to register on it, and then the previous one is
      // put back.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews)
    {
      // This is assigned before the listeners so setLocalCtrlVisiable can reach it. A layout
      // without lyLocalCtrl leaves it null.
      this.lyLocalCtrl = ((LinearLayout)hasViews.internalFindViewById(R.id.lyLocalCtrl));
      View viewRoot = hasViews.internalFindViewById(R.id.root);
      View viewBtn3 = hasViews.internalFindViewById(R.id.btn_3);
      View viewBtnControl = hasViews.internalFindViewById(R.id.btnControl);
      View viewBtn2 = hasViews.internalFindViewById(R.id.btn_2);
      View viewBtn1 = hasViews.internalFindViewById(R.id.btn_1);
      if (viewRoot != null) {
        viewRoot.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DevicePop_.DevicePopView_.this.onWholeBackGroundClicked();
          }
        });
      }
      if (viewBtn3 != null) {
        viewBtn3.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DevicePop_.DevicePopView_.this.onCancel();
          }
        });
      }
      if (viewBtnControl != null) {
        viewBtnControl.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DevicePop_.DevicePopView_.this.onControl();
          }
        });
      }
      if (viewBtn2 != null) {
        viewBtn2.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DevicePop_.DevicePopView_.this.onEditCollector();
          }
        });
      }
      if (viewBtn1 != null) {
        viewBtn1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DevicePop_.DevicePopView_.this.onEditInvert();
          }
        });
      }
    }
  }
}
