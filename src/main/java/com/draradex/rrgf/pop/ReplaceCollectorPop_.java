/*
 * Runtime wiring for ReplaceCollectorPop. The factory and rebind copy a Context into the inherited
 * field and run after(), which builds and installs the popup view. PopView_ inflates
 * popupwindow_replace_collector into itself once. Its private OnViewChangedNotifier then calls
 * onViewChanged, which routes clicks on the select, take-photo and cancel rows and on the root to
 * the PopView handlers.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplaceCollectorPop_
  extends ReplaceCollectorPop
{
  private Context context_;
  
  private ReplaceCollectorPop_(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public static ReplaceCollectorPop_ getInstance_(Context context)
  {
    return new ReplaceCollectorPop_(context);
  }
  
  private void init_()
  {
    // This must come before after(), which builds the view from context.
    this.context = this.context_;
    after();
  }
  
  public void rebind(Context context)
  {
    // Each rebind builds and installs a new view, so a listener registered earlier was passed to
    // the previous view object, and setOnPopActionToggledListener has to be called again to reach
    // the new one.
    this.context_ = context;
    init_();
  }
  
  public static final class PopView_
    extends ReplaceCollectorPop.PopView
    implements HasViews, OnViewChangedListener
  {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PopView_(Context context)
    {
      super(context);
      init_();
    }
    
    public static ReplaceCollectorPop.PopView build(Context context)
    {
      PopView_ instance = new PopView_(context);
      // Inflation and binding happen through this call, since a view constructed with new gets no
      // framework onFinishInflate.
      instance.onFinishInflate();
      return instance;
    }
    
    public void onFinishInflate()
    {
      // Only the first call inflates; later calls go straight to super so the children are not
      // added twice.
      if (!this.alreadyInflated_)
      {
        this.alreadyInflated_ = true;
        inflate(getContext(), R.layout.popupwindow_replace_collector, this);
        this.onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }
    
    private void init_()
    {
      // Briefly makes this view's notifier current so the static registration lands on it, then
      // restores the earlier notifier.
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
      View viewSelect = hasViews.internalFindViewById(R.id.site_image_self_ly_select);
      View viewTakePhoto = hasViews.internalFindViewById(R.id.site_image_self_ly_take_photo);
      View viewCancel = hasViews.internalFindViewById(R.id.site_image_self_ly_cancel);
      View viewRoot = hasViews.internalFindViewById(R.id.root);
      if (viewSelect != null) {
        viewSelect.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ReplaceCollectorPop_.PopView_.this.onChoosePhoto();
          }
        });
      }
      if (viewTakePhoto != null) {
        viewTakePhoto.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ReplaceCollectorPop_.PopView_.this.onTakePhoto();
          }
        });
      }
      if (viewCancel != null) {
        viewCancel.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            // The cancel row maps to onSet and the root maps to onEdit, and both only dismiss.
            ReplaceCollectorPop_.PopView_.this.onSet();
          }
        });
      }
      if (viewRoot != null) {
        viewRoot.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ReplaceCollectorPop_.PopView_.this.onEdit();
          }
        });
      }
    }
  }
}
