/*
 * Provides the runtime wiring of ModifyStationPicPop. getInstance_ and rebind put a Context into
 * the inherited context field and then call after(), which builds the view. PopView_ inflates
 * popupwindow_photo_edit into itself on its first onFinishInflate. The notification that follows
 * runs onViewChanged, which fills ly_delete and attaches listeners for root, btn_1,
 * btn_station_del and btn_edit.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyStationPicPop_
  extends ModifyStationPicPop
{
  private Context context_;
  
  private ModifyStationPicPop_(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public static ModifyStationPicPop_ getInstance_(Context context)
  {
    return new ModifyStationPicPop_(context);
  }
  
  private void init_()
  {
    // Order matters here: after() reads context to build the view, so context has to be assigned
    // first.
    this.context = this.context_;
    after();
  }
  
  public void rebind(Context context)
  {
    // A rebind rebuilds the popup view inside after(), so earlier calls to setDeleteBtnVisiable or
    // setOnPopActionToggledListener acted on the view that gets replaced.
    this.context_ = context;
    init_();
  }
  
  public static final class PopView_
    extends ModifyStationPicPop.PopView
    implements HasViews, OnViewChangedListener
  {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PopView_(Context context)
    {
      super(context);
      init_();
    }
    
    public static ModifyStationPicPop.PopView build(Context context)
    {
      PopView_ instance = new PopView_(context);
      // This call triggers the one inflation and listener binding this view gets.
      instance.onFinishInflate();
      return instance;
    }
    
    public void onFinishInflate()
    {
      if (!this.alreadyInflated_)
      {
        this.alreadyInflated_ = true;
        inflate(getContext(), R.layout.popupwindow_photo_edit, this);
        this.onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }
    
    private void init_()
    {
      // Registers on this view's own notifier by briefly making it current, then restores the
      // previous notifier so other views' setup is left alone.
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
      // Bound before the listeners. It is null if the layout lacks that id, and
      // setDeleteBtnVisiable calls setVisibility on it directly.
      this.ly_delete = ((LinearLayout)hasViews.internalFindViewById(R.id.ly_delete));
      View viewRoot = hasViews.internalFindViewById(R.id.root);
      View viewBtn1 = hasViews.internalFindViewById(R.id.btn_1);
      View viewBtnStationDel = hasViews.internalFindViewById(R.id.btn_station_del);
      View viewBtnEdit = hasViews.internalFindViewById(R.id.btn_edit);
      if (viewRoot != null) {
        viewRoot.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ModifyStationPicPop_.PopView_.this.onWholeBackGroundClicked();
          }
        });
      }
      if (viewBtn1 != null) {
        viewBtn1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ModifyStationPicPop_.PopView_.this.onCancel();
          }
        });
      }
      // btn_station_del is routed to onEditCollector, which sends code 1.
      if (viewBtnStationDel != null) {
        viewBtnStationDel.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ModifyStationPicPop_.PopView_.this.onEditCollector();
          }
        });
      }
      if (viewBtnEdit != null) {
        viewBtnEdit.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            ModifyStationPicPop_.PopView_.this.onEditInvert();
          }
        });
      }
    }
  }
}
