package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Supplies the root context and the click wiring for IntentionEditPop. The private constructor
 * makes getInstance_ the entry point.
 */
public final class IntentionEditPop_
  extends IntentionEditPop
{
  private Context context_;
  
  private IntentionEditPop_(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public static IntentionEditPop_ getInstance_(Context context)
  {
    return new IntentionEditPop_(context);
  }
  
  /**
   * The context is set before after() runs, because init() hands it to PopView_.build.
   */
  private void init_()
  {
    this.context = this.context_;
    after();
  }
  
  /**
   * Calling after() again builds a new PopView and sets it as the content of the same mPopWindow.
   */
  public void rebind(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public static final class PopView_
    extends IntentionEditPop.PopView
    implements HasViews, OnViewChangedListener
  {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PopView_(Context context)
    {
      super(context);
      init_();
    }
    
    /**
     * Creating the view in code skips inflation, so onFinishInflate is called here to inflate
     * intention_edit_pop and hook up the clicks.
     */
    public static IntentionEditPop.PopView build(Context context)
    {
      PopView_ instance = new PopView_(context);
      instance.onFinishInflate();
      return instance;
    }
    
    public void onFinishInflate()
    {
      // This guard makes a later onFinishInflate call leave the already inflated layout alone.
      if (!this.alreadyInflated_)
      {
        this.alreadyInflated_ = true;
        inflate(getContext(), R.layout.intention_edit_pop, this);
        this.onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }
    
    private void init_()
    {
      // Registers this view on its own notifier while it is temporarily current, then restores the
      // earlier notifier. This must happen before onFinishInflate notifies.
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
      View viewRoot = hasViews.internalFindViewById(R.id.root);
      View viewBtn1 = hasViews.internalFindViewById(R.id.btn_1);
      View viewBtnDel = hasViews.internalFindViewById(R.id.btn_del);
      View viewBtnEdit = hasViews.internalFindViewById(R.id.btn_edit);
      View viewBtnCreate = hasViews.internalFindViewById(R.id.btnCreate);
      // A button whose id is absent from the layout gets no listener and does nothing.
      if (viewRoot != null) {
        viewRoot.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            IntentionEditPop_.PopView_.this.onWholeBackGroundClicked();
          }
        });
      }
      if (viewBtn1 != null) {
        viewBtn1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            IntentionEditPop_.PopView_.this.onCancel();
          }
        });
      }
      if (viewBtnDel != null) {
        viewBtnDel.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            IntentionEditPop_.PopView_.this.onDel();
          }
        });
      }
      if (viewBtnEdit != null) {
        viewBtnEdit.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            IntentionEditPop_.PopView_.this.onEdit();
          }
        });
      }
      if (viewBtnCreate != null) {
        viewBtnCreate.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            IntentionEditPop_.PopView_.this.onCreate();
          }
        });
      }
    }
  }
}
