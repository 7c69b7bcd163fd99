/*
 * Builds a DeletePop around a Context. The Context from getInstance_ or rebind is copied into the
 * inherited context field, and then the inherited after() hook runs. PopView_ inflates
 * popupwindow_delete into itself once. Its own OnViewChangedNotifier then calls onViewChanged,
 * which sends clicks on the root and three buttons to the handlers DeletePop.PopView declares.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeletePop_
  extends DeletePop
{
  private Context context_;
  
  private DeletePop_(Context context)
  {
    this.context_ = context;
    init_();
  }
  
  public static DeletePop_ getInstance_(Context context)
  {
    return new DeletePop_(context);
  }
  
  private void init_()
  {
    // This has to come before after(), since the hook runs with whatever the context field holds
    // at that moment.
    this.context = this.context_;
    after();
  }
  
  public void rebind(Context context)
  {
    // Replacing context_ and running init_ again calls after() a second time, now with the new
    // context.
    this.context_ = context;
    init_();
  }
  
  public static final class PopView_
    extends DeletePop.PopView
    implements HasViews, OnViewChangedListener
  {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PopView_(Context context)
    {
      super(context);
      init_();
    }
    
    public static DeletePop.PopView build(Context context)
    {
      PopView_ instance = new PopView_(context);
      // Inflation is started here by hand because a view made with new, rather than from XML, gets
      // no onFinishInflate call from the framework.
      instance.onFinishInflate();
      return instance;
    }
    
    public void onFinishInflate()
    {
      // The flag makes any later call skip inflating and rebinding, while the super call below
      // still runs every time.
      if (!this.alreadyInflated_)
      {
        this.alreadyInflated_ = true;
        inflate(getContext(), R.layout.popupwindow_delete, this);
        this.onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }
    
    private void init_()
    {
      // The static registration adds to whichever notifier is current, so this view's notifier is
      // swapped in, registered on and swapped back out, leaving the caller's notifier as it was.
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
      View viewBtn3 = hasViews.internalFindViewById(R.id.btn_3);
      View viewBtn1 = hasViews.internalFindViewById(R.id.btn_1);
      View viewBtn2 = hasViews.internalFindViewById(R.id.btn_2);
      // Each lookup is null if the inflated layout lacks that id, and such a view then gets no
      // listener.
      if (viewRoot != null) {
        viewRoot.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DeletePop_.PopView_.this.onWholeBackGroundClicked();
          }
        });
      }
      if (viewBtn3 != null) {
        viewBtn3.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DeletePop_.PopView_.this.onCancel();
          }
        });
      }
      if (viewBtn1 != null) {
        viewBtn1.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DeletePop_.PopView_.this.onDelete();
          }
        });
      }
      if (viewBtn2 != null) {
        viewBtn2.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
            DeletePop_.PopView_.this.onBlock();
          }
        });
      }
    }
  }
}
