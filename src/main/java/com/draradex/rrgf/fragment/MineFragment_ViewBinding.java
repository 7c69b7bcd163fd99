/*
 * Connects a MineFragment to its layout. The constructor fills nine view fields on the fragment by
 * id and type, and hooks six clickable views to handler methods through debouncing listeners. It
 * keeps those six views in private fields so their listeners can be removed later. Three of them,
 * lyCharge, lyInsurance and lyNew, are both fields and click sources, so one lookup serves both
 * uses. unbind clears the fragment's fields and these listeners, and throws on a second call.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.rrgf.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131296560;

  private View view2131296590;

  private View view2131296603;

  private View view2131296625;

  private View view2131296626;

  private View view2131296551;

  /**
   * findRequiredViewAsType throws if the id is missing or the view is of another class. A layout
   * that drops or retypes any of these ids therefore fails here, at bind time.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Field names need not match id names. tvName is read from tv_8 and ivPortrait from iv_1, so
    // an id renamed in the layout must also be renamed here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'ivPortrait'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
    target.ivInsuranceNew = Utils.findRequiredViewAsType(source, R.id.ivInsuranceNew, "field 'ivInsuranceNew'", ImageView.class);
    // For a view used both as a field and as a click source, findRequiredView locates it once and
    // castView then checks that it is a LinearLayout. The description names both uses, so an error
    // points at either one.
    view = Utils.findRequiredView(source, R.id.lyCharge, "field 'lyCharge' and method 'onCharge'");
    target.lyCharge = Utils.castView(view, R.id.lyCharge, "field 'lyCharge'", LinearLayout.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyInsurance, "field 'lyInsurance' and method 'onInsurance'");
    target.lyInsurance = Utils.castView(view, R.id.lyInsurance, "field 'lyInsurance'", LinearLayout.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInsurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyNew, "field 'lyNew' and method 'onNew'");
    target.lyNew = Utils.castView(view, R.id.lyNew, "field 'lyNew'", LinearLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNew();
      }
    });
    // lySelfInfo, lySet and lyAbout only carry listeners. No fragment field holds them, so the
    // private field here is the only reference unbind has for detaching them.
    view = Utils.findRequiredView(source, R.id.lySelfInfo, "method 'selfInfo'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lySet, "method 'set'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyAbout, "method 'onAbout'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAbout();
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local first so its fields can still be cleared after this.target
    // is set to null. Nulling this.target up front makes a repeated call stop at the check.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // object itself stays alive.
    target.tvName = null;
    target.tvId = null;
    target.ivPortrait = null;
    target.scrollview = null;
    target.ivNew = null;
    target.ivInsuranceNew = null;
    target.lyCharge = null;
    target.lyInsurance = null;
    target.lyNew = null;

    // Listeners are removed before the view references are dropped, since these fields are the
    // only handles to the views.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
