/*
 * Wires StationIntroFragment to its inflated layout using ButterKnife. The constructor looks up
 * every required view by id, casts it to the declared type and stores it in the fragment's fields.
 * It also attaches click handlers to seven layout rows, so that tapping a row calls the matching
 * fragment method. Those seven rows are kept here as well, so that unbind, which may run only once
 * after the views are gone, can null the fragment's fields and detach the listeners.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

/**
 * The binding is live while target is non-null; the constructor sets it and unbind clears it.
 */
public class StationIntroFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats a null value as a second call.
   */
  private StationIntroFragment target;

  /**
   * Each of these keeps the raw view whose listener was set, because unbind must still reach it to
   * detach the listener after the fragment's typed field has been nulled.
   */
  private View lyContactView;
  private View lyLocView;
  private View lyTimeZoneView;
  private View lyInstallerView;
  private View lyDistributorView;
  private View lyOtherView;
  private View lyNameView;

  /**
   * source is the root of the inflated layout. Every lookup below is required, so a missing id or
   * a view of another class makes the constructor fail with an exception naming the field, instead
   * of leaving a null field for later code to trip on.
   */
  public StationIntroFragment_ViewBinding(final StationIntroFragment target, View source) {
    this.target = target;

    // The quoted string is only used in the failure message when the lookup or cast fails.
    target.mLyroot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mLyroot'", ViewGroup.class);
    target.tvInstallation = Utils.findRequiredViewAsType(source, R.id.tvInstallation, "field 'tvInstallation'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
    target.tvAzimuth = Utils.findRequiredViewAsType(source, R.id.tvAzimuth, "field 'tvAzimuth'", TextView.class);
    target.tvDip = Utils.findRequiredViewAsType(source, R.id.tvDip, "field 'tvDip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceNet = Utils.findRequiredViewAsType(source, R.id.tvPriceNet, "field 'tvPriceNet'", TextView.class);
    target.tvSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.tvSubsidyCountry, "field 'tvSubsidyCountry'", TextView.class);
    target.tvSubsidyState = Utils.findRequiredViewAsType(source, R.id.tvSubsidyState, "field 'tvSubsidyState'", TextView.class);
    target.tvSubsidyCity = Utils.findRequiredViewAsType(source, R.id.tvSubsidyCity, "field 'tvSubsidyCity'", TextView.class);
    target.tvSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.tvSubsidyCounty, "field 'tvSubsidyCounty'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.tvSubsidyBuild, "field 'tvSubsidyBuild'", TextView.class);
    target.tvLoanPercent = Utils.findRequiredViewAsType(source, R.id.tvLoanPercent, "field 'tvLoanPercent'", TextView.class);
    target.tvLoanInterest = Utils.findRequiredViewAsType(source, R.id.tvLoanInterest, "field 'tvLoanInterest'", TextView.class);
    target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tvRepay, "field 'tvRepay'", TextView.class);
    target.tvStandPrice = Utils.findRequiredViewAsType(source, R.id.tvStandPrice, "field 'tvStandPrice'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", TextView.class);
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tvDistributor, "field 'tvDistributor'", TextView.class);
    target.tvInstaller = Utils.findRequiredViewAsType(source, R.id.tvInstaller, "field 'tvInstaller'", TextView.class);
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tvTimeZone, "field 'tvTimeZone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    // view is reused for each row that needs both a typed field and a click handler: it is found
    // once, cast for the field, remembered for unbind, then given its listener.
    View view;
    // The description names both the field and the handler method, so a failed lookup points at
    // both places that depend on this id.
    view = Utils.findRequiredView(source, R.id.lyContact, "field 'lyContact' and method 'onPlantContact'");
    target.lyContact = Utils.castView(view, R.id.lyContact, "field 'lyContact'", LinearLayout.class);
    lyContactView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one too quickly, so a fast
    // double tap calls onPlantContact once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the fragment through the captured constructor parameter, so it keeps
        // a reference to the fragment until unbind removes it.
        target.onPlantContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLoc, "field 'lyLoc' and method 'onStationLocation'");
    target.lyLoc = Utils.castView(view, R.id.lyLoc, "field 'lyLoc'", LinearLayout.class);
    lyLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStationLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTimeZone, "field 'lyTimeZone' and method 'onTimezone'");
    target.lyTimeZone = Utils.castView(view, R.id.lyTimeZone, "field 'lyTimeZone'", LinearLayout.class);
    lyTimeZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimezone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyInstaller, "field 'lyInstaller' and method 'onInstaller'");
    target.lyInstaller = Utils.castView(view, R.id.lyInstaller, "field 'lyInstaller'", LinearLayout.class);
    lyInstallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstaller();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyDistributor, "field 'lyDistributor' and method 'onDistributor'");
    target.lyDistributor = Utils.castView(view, R.id.lyDistributor, "field 'lyDistributor'", LinearLayout.class);
    lyDistributorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistributor();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyOther, "field 'lyOther' and method 'onOther'");
    target.lyOther = Utils.castView(view, R.id.lyOther, "field 'lyOther'", LinearLayout.class);
    lyOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOther();
      }
    });
    // These four rows have no click handler, so they are looked up and cast in one step, with no
    // separate view kept for unbind.
    target.lyStandPrice = Utils.findRequiredViewAsType(source, R.id.lyStandPrice, "field 'lyStandPrice'", LinearLayout.class);
    target.lySubsidyCountry = Utils.findRequiredViewAsType(source, R.id.lySubsidyCountry, "field 'lySubsidyCountry'", LinearLayout.class);
    target.lyPriceNet = Utils.findRequiredViewAsType(source, R.id.lyPriceNet, "field 'lyPriceNet'", LinearLayout.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
    // Same pattern as the earlier clickable rows; tapping the name row calls onStationName.
    view = Utils.findRequiredView(source, R.id.lyName, "field 'lyName' and method 'onStationName'");
    target.lyName = Utils.castView(view, R.id.lyName, "field 'lyName'", LinearLayout.class);
    lyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStationName();
      }
    });
    // Both layouts are bound only as typed fields, with no listener attached.
    target.lyParam = Utils.findRequiredViewAsType(source, R.id.lyParam, "field 'lyParam'", LinearLayout.class);
    target.lyPlantRelationShip = Utils.findRequiredViewAsType(source, R.id.lyPlantRelationShip, "field 'lyPlantRelationShip'", LinearLayout.class);
  }

  /**
   * Must run at most once. The first call clears target, so a second call throws
   * IllegalStateException instead of touching a fragment whose views are already released.
   */
  @Override
  public void unbind() {
    StationIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above still holds if a later
    // step throws.
    this.target = null;

    // Nulling every view field stops the fragment from holding the old view tree after its views
    // are destroyed; fragment code that reads these fields after unbind will get null.
    target.mLyroot = null;
    target.tvInstallation = null;
    target.tvCapacity = null;
    target.tvAzimuth = null;
    target.tvDip = null;
    target.tvPrice = null;
    target.tvPriceNet = null;
    target.tvSubsidyCountry = null;
    target.tvSubsidyState = null;
    target.tvSubsidyCity = null;
    target.tvSubsidyCounty = null;
    target.tvCost = null;
    target.tvSubsidyBuild = null;
    target.tvLoanPercent = null;
    target.tvLoanInterest = null;
    target.tvRepay = null;
    target.tvStandPrice = null;
    target.tvCurrency = null;
    target.tvType = null;
    target.tvCreator = null;
    target.tvDistributor = null;
    target.tvInstaller = null;
    target.tvTimeZone = null;
    target.tvAddr = null;
    target.tvContact = null;
    target.tvName = null;
    target.tvCreateDate = null;
    target.lyContact = null;
    target.lyLoc = null;
    target.lyTimeZone = null;
    target.lyInstaller = null;
    target.lyDistributor = null;
    target.lyOther = null;
    target.lyStandPrice = null;
    target.lySubsidyCountry = null;
    target.lyPriceNet = null;
    target.lyPrice = null;
    target.lyName = null;
    target.lyParam = null;
    target.lyPlantRelationShip = null;

    // Each listener holds the fragment through its captured reference, so it is removed. Otherwise
    // any view that outlived this binding would keep the fragment reachable.
    lyContactView.setOnClickListener(null);
    lyContactView = null;
    lyLocView.setOnClickListener(null);
    lyLocView = null;
    lyTimeZoneView.setOnClickListener(null);
    lyTimeZoneView = null;
    lyInstallerView.setOnClickListener(null);
    lyInstallerView = null;
    lyDistributorView.setOnClickListener(null);
    lyDistributorView = null;
    lyOtherView.setOnClickListener(null);
    lyOtherView = null;
    lyNameView.setOnClickListener(null);
    lyNameView = null;
  }
}
