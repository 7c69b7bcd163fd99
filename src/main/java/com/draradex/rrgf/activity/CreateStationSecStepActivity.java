/*
 * Runs the second step of setting up a solar station: a form for station type, capacity,
 * installation mode, prices, subsidies, loan terms, tilt and azimuth. The static starters pack a
 * CompleteIntentionReqBean and an action into a bundle, and onCreate unpacks them. afterview then
 * wires the listeners, fills the widgets through init() and builds a Saripaar Validator. Every
 * change clears isValidForNext and validates, and a successful validation sends the form to
 * HttpApi.computeFinace and shows the returned energy and earnings. The toolbar's right click sets
 * isValidForNext instead, so success runs handleNext, which copies the form into the bean and
 * opens the next screen or saves an edit.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Constant;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.FormatUtil;
import com.draradex.rrgf.util.SpannableUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.view.StatoinDipIndicatorView;
import com.draradex.rrgf.widget.ExpandCollapseToggleButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.DecimalMax;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.math.BigDecimal;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.UiThreadExecutor;

@EActivity(R.layout.create_station_sec_step_activity)
public class CreateStationSecStepActivity extends AbstractActivity
		implements SubEditText.SubEditTextWatcher, View.OnKeyListener {
	/**
	 * Passed as the first size argument to the UnitUtil and SpannableUtil formatters for capacity,
	 * energy, money and payback text.
	 */
	private final int textSizeForm = 20;

	@ViewById
	SubToolbar toolbar;

	@ViewById
	TextView tvArea;

	/**
	 * The Validator built in afterview reads these rules, and any failing rule stops
	 * onValidationSucceeded, so nothing is computed or saved with an empty field. With trim =
	 * false, text made only of whitespace counts as non-empty.
	 */
	@NotEmpty(messageResId = R.string.createstationsecstepactivity_3, sequence = 1, trim = false)
	@ViewById
	SubEditText etPrice;

	/**
	 * Interest is typed as a percent, so the cap of 100 means a 100% rate; it is divided by 100
	 * before it is sent or stored.
	 */
	@DecimalMax(messageResId = R.string.createstationsecstepactivity_12, value = 100.0)
	@NotEmpty(messageResId = R.string.createstationsecstepactivity_11, sequence = 8, trim = false)
	@ViewById
	SubEditText etInterest;

	@NotEmpty(messageResId = R.string.createstationsecstepactivity_4, sequence = 2, trim = false)
	@ViewById
	SubEditText etNetPrice;

	@ViewById
	TextView tvCapcity, tvStatus, tvTotalCost, tvReduction, tvTotalYield,
			tvAverageYearlyElc, tvTotalElc, tvAverageAnnualEarning,
			tvTotalEarning, tvCompare;

	@NotEmpty(messageResId = R.string.createstationsecstepactivity_5, sequence = 3, trim = false)
	@ViewById
	SubEditText etSubsidyCountry;

	@NotEmpty(messageResId = R.string.createstationsecstepactivity_6, sequence = 4, trim = false)
	@ViewById
	SubEditText etSubsidyState;

	@NotEmpty(messageResId = R.string.createstationsecstepactivity_7, sequence = 5, trim = false)
	@ViewById
	SubEditText etSubsidyCity;

	@NotEmpty(messageResId = R.string.createstationsecstepactivity_8, sequence = 5, trim = false)
	@ViewById
	SubEditText etSubsidyCounty;

	@NotEmpty(messageResId = R.string.createstationsecstepactivity_10, sequence = 7, trim = false)
	@ViewById
	SubEditText etSubsidyBuild;

	@NotEmpty(messageResId = R.string.createstationsecstepactivity_9, sequence = 6, trim = false)
	@ViewById
	SubEditText etBuildCost;

	/**
	 * Checked radio ids are turned into Type enums and back through StationUtil, both when reading
	 * and when filling these groups.
	 */
	@ViewById
	RadioGroupLinear rgPlantType, rgInstallation, rgRepay;

	@ViewById
	ShSwitchView swCaculateCapacity;

	@ViewById
	DiscreteSeekBar seekbarCapacity, seekbarFeeElcM, seekbarDip, seekbarPercent,
			seekbarYear, seekbarSubsidyCountryYear,
			seekbarSubsidyCountyYear, seekbarSubsidyCityYear,
			seekbarSubsidyLocalYear, seekbarSelfUsePercent;

	@ViewById
	LinearLayout lyFeeElcM, lyMore, lyScrollviewRoot, lySelfUsePercent,
			lyOnlinePrice, lyConsumePrice;

	@ViewById
	CircularSeekBar circularSeekbar;

	@ViewById
	StatoinDipIndicatorView dipIndicatorView;

	@ViewById
	ExpandCollapseToggleButton expandCollapseToggleButton;

	/**
	 * Created only after init() has filled the widgets, so the radio-group listeners, which fire
	 * while init() fills the form, check it for null.
	 */
	private Validator mValidator;

	/**
	 * Chooses what a successful validation does: false recomputes the results, true runs
	 * handleNext. Every change listener and the debounced edit handler reset it to false, and only
	 * onRightClick sets it to true.
	 */
	private boolean isValidForNext = false;

	/**
	 * Raised around setText calls made by the code, so onTextChanged does not schedule another
	 * validation for text the code itself wrote.
	 */
	private boolean isBlockEditTextWatcher = false;

	private Type.PlantAction plantAction;

	/**
	 * Stays -1 unless the screen was started through startByEditIntentionAction; it is copied into
	 * the modify request when an edit is saved.
	 */
	private long intentionId;
	private CompleteIntentionReqBean completeReqBean;
	/**
	 * Passed unchanged to every compute request; -1 when the intent lacks them.
	 */
	private float irradiance, light;
	/**
	 * Only the implement and edit starters supply it. The non-create branch at the end of
	 * afterview and the last step of init() read its cost, results and fee.
	 */
	private GetIntentionDetailRetBean intentionDetail;
	
	/**
	 * While this is true, the compute request says subsidies come from computation, and the
	 * response overwrites the four subsidy levels, the build subsidy and the build cost. It is
	 * cleared after the first such response, so later manual subsidy edits are sent as typed.
	 * Changes to type, installation or capacity set it again.
	 */
	private boolean isSubsidyFromCompute = true;//默认是从计算后的结果填入的
	/**
	 * Set when the capacity bar is released, so the next response refreshes build subsidy and
	 * build cost even while the other subsidies keep the user's values; it is cleared after that
	 * response.
	 */
	private boolean isModifyCapacity = false;//默认是没有修改总容量

	/**
	 * Puts no intentionDetail extra. With a CREATE_* action, afterview validates at once and never
	 * reads it.
	 */
	public static void startByCreatePlantAndIntentionAction(final Activity ctx,
			final CompleteIntentionReqBean bean, Type.PlantAction action,
			final float irradiance, final float light) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("completeIntentionReqBean", bean);
		bundle.putSerializable("plantAction", action);
		bundle.putFloat("irradiance", irradiance);
		bundle.putFloat("light", light);
		AppUtil.startActivity_(ctx, CreateStationSecStepActivity_.class,
				bundle);
	}

	/**
	 * Always marks the launch as IMPLEMENT_INTENTION and carries the saved detail, whose cost and
	 * results are shown without a first compute request.
	 */
	public static void startByImplementPlantAction(final Activity ctx,
			final CompleteIntentionReqBean bean, GetIntentionDetailRetBean detail,
			final float irradiance, final float light) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("completeIntentionReqBean", bean);
		bundle.putSerializable("plantAction", Type.PlantAction.IMPLEMENT_INTENTION);
		bundle.putFloat("irradiance", irradiance);
		bundle.putFloat("light", light);
		bundle.putParcelable("intentionDetail", detail);
		AppUtil.startActivity_(ctx, CreateStationSecStepActivity_.class,
				bundle);
	}

	/**
	 * The only starter that carries an intention id; handleNext puts that id into the modify
	 * request.
	 */
	public static void startByEditIntentionAction(final Activity ctx,
			long intentionId, final CompleteIntentionReqBean bean,
			GetIntentionDetailRetBean detail, final float irradiance,
			final float light) {
		Bundle bundle = new Bundle();
		bundle.putLong("intentionId", intentionId);
		bundle.putParcelable("completeIntentionReqBean", bean);
		bundle.putSerializable("plantAction", Type.PlantAction.EDIT_INTENTION);
		bundle.putFloat("irradiance", irradiance);
		bundle.putFloat("light", light);
		bundle.putParcelable("intentionDetail", detail);
		AppUtil.startActivity_(ctx, CreateStationSecStepActivity_.class,
				bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen on the shared activity stack before the extras are read.
		ActivityManager mangager = ActivityManager.getStackManager();
		mangager.pushActivity(this);
		Intent intent = getIntent();
		// Only extras are read here; views are bound later by the generated subclass, so all
		// widget work waits for afterview.
		plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
		completeReqBean = (CompleteIntentionReqBean) intent
				.getParcelableExtra("completeIntentionReqBean");
		intentionId = intent.getLongExtra("intentionId", -1);
		irradiance = intent.getFloatExtra("irradiance", -1);
		light = intent.getFloatExtra("light", -1);
		intentionDetail = (GetIntentionDetailRetBean) intent.getParcelableExtra("intentionDetail");
	}

	/**
	 * Wires every listener, fills the form through init(), builds the validator, and then either
	 * computes results at once for create actions or shows the saved results for the others.
	 * Validation here is always triggered with isValidForNext false, so no path in this method can
	 * reach handleNext.
	 */
	@AfterViews
	void afterview() {
		rgPlantType
				.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroupLinear group,
							int checkedId) {
						// Each type gets a default capacity whose bar progress is capacity / 1000;
						// for example, commercial gets 24000 and progress 24. The type's ranges
						// are switched first, so the new progress lies inside that type's min and
						// max.
						switch (checkedId) {
						case R.id.rdBtn_1:
							completeReqBean.setType(Type.StationType.DOMESTIC
									.toNum());
							updateCapacityAndFeeRange(Type.StationType.DOMESTIC);
							tvCapcity.setText(UnitUtil
									.convertCapacity(1000, textSizeForm, 15));
							seekbarCapacity.setProgress(1);
							completeReqBean.setCapacity(1000);
							break;
						case R.id.rdBtn_2:
							completeReqBean.setType(Type.StationType.COMMERCIAL
									.toNum());
							updateCapacityAndFeeRange(Type.StationType.COMMERCIAL);
							tvCapcity
									.setText(UnitUtil.convertCapacity(24000,
											textSizeForm, 15));
							seekbarCapacity.setProgress(24);
							completeReqBean.setCapacity(24000);
							break;
						case R.id.rdBtn_3:
							completeReqBean.setType(Type.StationType.INDUSTRIAL
									.toNum());
							updateCapacityAndFeeRange(Type.StationType.INDUSTRIAL);
							tvCapcity.setText(UnitUtil.convertCapacity(600000,
									textSizeForm, 15));
							seekbarCapacity.setProgress(600);
							completeReqBean.setCapacity(600000);
							break;
						case R.id.rdBtn_4:
							completeReqBean.setType(Type.StationType.GROUND.toNum());
							updateCapacityAndFeeRange(Type.StationType.GROUND);
							tvCapcity
									.setText(UnitUtil.convertCapacity(1800000,
											textSizeForm, 15));
							seekbarCapacity.setProgress(1800);
							completeReqBean.setCapacity(1800000);
							break;
						}
						
						// Build cost is progress × 7500, so progress 24 gives 180000. The watcher
						// is blocked so these writes do not schedule a delayed validation on top
						// of the immediate one below.
						isBlockEditTextWatcher = true;
						
						etBuildCost.setText(FormatUtil.format(seekbarCapacity.getProgress() * 7500, "#0.##"));
						
						// Build subsidy copies build cost, except in storage mode, where every
						// subsidy stays zero.
						Type.InstallationType installationType = StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId());
						if (installationType == Type.InstallationType.STORAGE) {
							etSubsidyBuild.setText("0");
						}else {
							etSubsidyBuild.setText(FormatUtil.format(seekbarCapacity.getProgress() * 7500, "#0.##"));
						}
						
						isBlockEditTextWatcher = false;
						
						// Skipped while init() fills the form. After that, a type change asks the
						// server for computed subsidies and validates at once.
						if (mValidator != null) {
							isSubsidyFromCompute = true;
							isValidForNext = false;
							mValidator.validate();
						}
					}
				});

		rgInstallation
				.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroupLinear group,
							int checkedId) {
						// Each mode picks the visible price rows and a default self-use percent:
						// 90 for remain-in and storage, 0 for both all-in modes, and 100 for no
						// grid feed-in.
						switch (checkedId) {
						//remainin
						case R.id.rdBtn_22:
							lyConsumePrice.setVisibility(View.VISIBLE);
							lySelfUsePercent.setVisibility(View.VISIBLE);
							lyConsumePrice.setVisibility(View.VISIBLE);
							lyOnlinePrice.setVisibility(View.VISIBLE);
							seekbarSelfUsePercent.setProgress(90);
							completeReqBean
									.setInstallation(Type.InstallationType.REMAIN_IN
											.toNum());
							tvStatus.setVisibility(View.GONE);
							break;
						//distributed
						case R.id.rdBtn_21:
							lyConsumePrice.setVisibility(View.GONE);
							lySelfUsePercent.setVisibility(View.GONE);
							lyConsumePrice.setVisibility(View.GONE);
							lyOnlinePrice.setVisibility(View.VISIBLE);
							seekbarSelfUsePercent.setProgress(0);
							completeReqBean
									.setInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED
											.toNum());
							tvStatus.setVisibility(View.GONE);
							break;
							//ground
						case R.id.rdBtn_25:
							lyConsumePrice.setVisibility(View.GONE);
							lySelfUsePercent.setVisibility(View.GONE);
							lyConsumePrice.setVisibility(View.GONE);
							lyOnlinePrice.setVisibility(View.VISIBLE);
							seekbarSelfUsePercent.setProgress(0);
							completeReqBean
									.setInstallation(Type.InstallationType.ALL_IN_GROUND
											.toNum());
							tvStatus.setVisibility(View.GONE);
							break;
						//no grid feed-in
						case R.id.rdBtn_23:
							lyConsumePrice.setVisibility(View.VISIBLE);
							lySelfUsePercent.setVisibility(View.GONE);
							lyConsumePrice.setVisibility(View.VISIBLE);
							lyOnlinePrice.setVisibility(View.GONE);
							seekbarSelfUsePercent.setProgress(100);
							completeReqBean.setInstallation(Type.InstallationType.NO_IN.toNum());
							tvStatus.setVisibility(View.GONE);
							break;
						//storage
						case R.id.rdBtn_24:
							lyConsumePrice.setVisibility(View.VISIBLE);
							lySelfUsePercent.setVisibility(View.GONE);
							lyConsumePrice.setVisibility(View.VISIBLE);
							lyOnlinePrice.setVisibility(View.VISIBLE);
							seekbarSelfUsePercent.setProgress(90);
							completeReqBean.setInstallation(Type.InstallationType.STORAGE.toNum());
							
							//storage clears all subsidies
							etSubsidyCountry.setText("0");
							etSubsidyState.setText("0");
							etSubsidyCity.setText("0");
							etSubsidyCounty.setText("0");
							etSubsidyBuild.setText("0");
							// Storage mode never sends a compute request in onValidationSucceeded,
							// so the result views are blanked here and tvStatus is shown.
							updateWithNoFinance();
							tvStatus.setVisibility(View.VISIBLE);
							break;

						default:
							break;
						}
						
						// Unlike the repay listener, an installation change also sets
						// isSubsidyFromCompute, so the response replaces the subsidy values.
						if (mValidator != null) {
							isValidForNext = false;
							isSubsidyFromCompute = true;
							mValidator.validate();
						}
					}
				});

		rgRepay.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
				switch (checkedId) {
				case R.id.rdBtn_31:
					completeReqBean.setRepay(Type.Repay.FixedPaymentMortgage.toNum());
					break;
				case R.id.rdBtn_32:
					completeReqBean.setRepay(Type.Repay.AverageCapital.toNum());
					break;

				default:
					break;
				}
				
				// A repay change recomputes without setting isSubsidyFromCompute, so subsidy
				// values the user typed are kept.
				if (mValidator != null) {
					isValidForNext = false;
					mValidator.validate();
				}
			}
		});

		expandCollapseToggleButton
				.setOnStatusChangedListener(new ExpandCollapseToggleButton.OnStatusChangedListener() {

					@Override
					public void onExpanded() {
						lyMore.setVisibility(View.VISIBLE);
						// Each expansion sets the azimuth dial from the bean, or to 180 when there
						// is no bean; the bean's azimuth changes only in handleNext.
						onSetAngle();
					}

					@Override
					public void onCollapsed() {
						lyMore.setVisibility(View.GONE);
					}
				});

		swCaculateCapacity
				.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {

					@Override
					public void onSwitchStateChange(boolean isOn) {
						// When the switch is on, capacity is computed from the area in tvArea and
						// the bar is locked. Progress uses integer division, so a computed 5400
						// gives progress 5. Turning the switch does not trigger validation by
						// itself.
						if (isOn) {
							int capacity = StationUtil.caculateCapacity(Float.parseFloat(tvArea.getText().toString()));
							tvCapcity.setText(UnitUtil.convertCapacity(capacity, textSizeForm ,15));
							seekbarCapacity.setProgress(StationUtil.caculateCapacity(Float.parseFloat(tvArea.getText().toString()))/1000);
							completeReqBean.setCapacity(capacity);
						}
						seekbarCapacity.setEnabled(!isOn);
					}
				});
		// Starts switched off, so capacity is chosen on the bar by default.
		swCaculateCapacity.setOn(false);

		seekbarFeeElcM
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						isValidForNext = false;
						mValidator.validate();
					}
				});

		seekbarCapacity
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						// Capacity is progress × 1000 and build cost is progress × 7500, so
						// progress 3 gives 3000 and 22500. Both flags are set so the response
						// refreshes subsidies and build values.
						tvCapcity.setText(UnitUtil.convertCapacity(
								seekBar.getProgress() * 1000, textSizeForm, 15));
						completeReqBean.setCapacity(BigDecimalUtil.keepDecimal(seekBar.getProgress() * 1000, 2));
						etBuildCost.setText(FormatUtil.format(7500 * seekBar.getProgress(), "#0.##"));
						isModifyCapacity = true;
						
						isSubsidyFromCompute = true;
						isValidForNext = false;
						mValidator.validate();
					}
				});

		circularSeekbar
				.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {

					@Override
					public void onStopTrackingTouch() {
						isValidForNext = false;
						mValidator.validate();
					}

					@Override
					public void onProgressChange(CircularSeekBar view,
							int newProgress, int angle) {
						// do nothing
					}
				});

		seekbarDip.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, float value,
					boolean isMinValue, boolean fromUser) {
				// Any progress change clears the tag that init() may have set.
				seekbarDip.setTag(null);
				// Only user drags update the indicator. The indicator's own callback sets this
				// bar's progress with fromUser false, so the two views do not feed each other in a
				// loop.
				if (fromUser) {
					dipIndicatorView.setDip((int) value);
				}
			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				super.onStopTrackingTouch(seekBar);
				
				isValidForNext = false;
				mValidator.validate();
			}
		});

		seekbarPercent
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						super.onStopTrackingTouch(seekBar);
						// Setting a loan percent while years is 0 fills years with 20. The year
						// bar's listener does the reverse and sets the percent to 0 when years
						// become 0.
						if (seekbarYear.getProgress() == 0) {
							seekbarYear.setProgress(20);
						}
						
						isValidForNext = false;
						mValidator.validate();
					}
				});

		seekbarSelfUsePercent
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						super.onStopTrackingTouch(seekBar);
						
						isValidForNext = false;
						mValidator.validate();
					}
				});

		seekbarYear
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						super.onStopTrackingTouch(seekBar);
						if (seekbarYear.getProgress() == 0) {
							seekbarPercent.setProgress(0);
						}
						
						isValidForNext = false;
						mValidator.validate();
					}
				});

		seekbarSubsidyCountryYear
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						isValidForNext = false;
						mValidator.validate();
					}
				});

		seekbarSubsidyCityYear
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						isValidForNext = false;
						mValidator.validate();
					}
				});

		seekbarSubsidyLocalYear
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						isValidForNext = false;
						mValidator.validate();
					}
				});

		seekbarSubsidyCountyYear
				.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
					@Override
					public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
						isValidForNext = false;
						mValidator.validate();
					}
				});

		// Every numeric field shares this activity's watcher and key handler. etBuildCost
		// registers them in the other order, with the same effect.
		etPrice.setSubEditTextWatcher(this);
		etPrice.setOnKeyListener(this);
		etInterest.setSubEditTextWatcher(this);
		etInterest.setOnKeyListener(this);
		etNetPrice.setSubEditTextWatcher(this);
		etNetPrice.setOnKeyListener(this);
		etSubsidyBuild.setSubEditTextWatcher(this);
		etSubsidyBuild.setOnKeyListener(this);
		etSubsidyCountry.setSubEditTextWatcher(this);
		etSubsidyCountry.setOnKeyListener(this);
		etSubsidyState.setSubEditTextWatcher(this);
		etSubsidyState.setOnKeyListener(this);
		etSubsidyCity.setSubEditTextWatcher(this);
		etSubsidyCity.setOnKeyListener(this);
		etSubsidyCounty.setSubEditTextWatcher(this);
		etSubsidyCounty.setOnKeyListener(this);
		etBuildCost.setOnKeyListener(this);
		etBuildCost.setSubEditTextWatcher(this);

		dipIndicatorView
				.setOnValueChoosedListener(new StatoinDipIndicatorView.OnValueChoosedListener() {

					@Override
					public void onValueChoosed(int value) {
						// Picking a tilt on the indicator moves the bar and recomputes. Because
						// the bar's change is not from the user, it does not write back to the
						// indicator.
						seekbarDip.setProgress(value);
						
						isValidForNext = false;
						mValidator.validate();
					}
				});

		// Runs before mValidator exists, so radio-group callbacks triggered while the form is
		// filled skip validation.
		init();

		// Edit actions relabel the toolbar's right button; onRightClick behaves the same for every
		// action.
		if (plantAction == Type.PlantAction.EDIT_INTENTION
				|| plantAction == Type.PlantAction.EDIT_STATION) {
			toolbar.setRightText(mAppContext
					.getString(R.string.createstationsecstepactivity_1));
		}
		
		mValidator = new Validator(this);
		mValidator.setValidationListener(new AbsValidationListener() {
			@Override
			public void onValidationSucceeded() {
				// When false, results are recomputed from the current form. When true, the user
				// asked to continue, so handleNext copies the form into the bean instead.
				if (!isValidForNext) {
					Type.InstallationType installationType = StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId());
					// Storage mode never sends a compute request, and its results stay blanked.
					if (installationType != Type.InstallationType.STORAGE) {
						BigDecimal price;
						
						// Both all-in modes ignore etPrice and send a fixed 0.79.
						if (installationType == Type.InstallationType.ALL_IN_DISTRIBUTED || installationType == Type.InstallationType.ALL_IN_GROUND) {
							price = new BigDecimal("0.79");
						}else {
							price = new BigDecimal(etPrice.getText().toString());
							
							// A value with too many decimals gets a toast, is brought to scale
							// with getValueWithScale and is written back with the watcher blocked.
							// The same pattern repeats below: 2 decimals for price, build subsidy,
							// build cost and interest, and 3 for grid price and the four subsidy
							// levels.
							if (BigDecimalUtil.getNumberDecimalDigits(price)>2) {
								ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_13));
								price = BigDecimalUtil.getValueWithScale(price, 2);
								isBlockEditTextWatcher = true;
								etPrice.setText(price.toPlainString());
								isBlockEditTextWatcher = false;
							}
						}

						BigDecimal priceNet = new BigDecimal(etNetPrice.getText().toString());
						if (BigDecimalUtil.getNumberDecimalDigits(priceNet)>3) {
							ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_14));
							priceNet = BigDecimalUtil.getValueWithScale(priceNet, 3);
							isBlockEditTextWatcher = true;
							etNetPrice.setText(priceNet.toPlainString());
							isBlockEditTextWatcher = false;
						}
						
						int plantType = StationUtil.parseStationTypeFromCheckId(
								rgPlantType.getCheckedRadioButtonId()).toNum();// 电厂类型
						int gridType = installationType.toNum();// 并网方式
						float area = Float.parseFloat(tvArea.getText()
								.toString());// 面积
						String cityCode = completeReqBean.getCity_code();// 城市地址代码
						float feeElc = seekbarFeeElcM.getProgress();// 电费电价
						// Ground stations hide the fee row, so fee 0 is sent whatever the hidden
						// bar holds.
						if (StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()) == Type.StationType.GROUND) {
							feeElc = 0;
						}
						String mapType = completeReqBean.getMap_type();// 地图类型
						// The bar holds a percent, so 90 becomes 0.9.
						float selfUsePercent = BigDecimalUtil.divide(seekbarSelfUsePercent.getProgress(), 100f, 2);// 自发
						int angle = seekbarDip.getProgress();// 倾角
						int azimuth = circularSeekbar.getAngle();// 方位角

						BigDecimal subSidyCountry = new BigDecimal(etSubsidyCountry.getText().toString());
						if (BigDecimalUtil.getNumberDecimalDigits(subSidyCountry)>3) {
							ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_15));
							subSidyCountry = BigDecimalUtil.getValueWithScale(subSidyCountry, 3);
							isBlockEditTextWatcher = true;
							etSubsidyCountry.setText(subSidyCountry.toPlainString());
							isBlockEditTextWatcher = false;
						}
						
						int subSidyCountryYear = seekbarSubsidyCountryYear.getProgress();// 中央补贴年限

						BigDecimal subSidyCity = new BigDecimal(etSubsidyCity.getText().toString());// 市级补贴

						if (BigDecimalUtil.getNumberDecimalDigits(subSidyCity)>3) {
							ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_16));
							subSidyCity = BigDecimalUtil.getValueWithScale(subSidyCity, 3);
							isBlockEditTextWatcher = true;
							etSubsidyCity.setText(subSidyCity.toPlainString());
							isBlockEditTextWatcher = false;
						}
						int subsidyCityYear = seekbarSubsidyCityYear.getProgress();// 市级补贴年限

						BigDecimal subSidyCounty = new BigDecimal(etSubsidyCounty.getText().toString()); // 区县级补贴
						if (BigDecimalUtil.getNumberDecimalDigits(subSidyCounty)>3) {
							ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_17));
							subSidyCounty = BigDecimalUtil.getValueWithScale(subSidyCounty, 3);
							isBlockEditTextWatcher = true;
							etSubsidyCounty.setText(subSidyCounty.toPlainString());
							isBlockEditTextWatcher = false;
						}
						int subsidyCountyYear = seekbarSubsidyCountyYear.getProgress();// 区县级补贴年限

						BigDecimal subSidyLocal = new BigDecimal(etSubsidyState.getText().toString());// 省级补贴

						if (BigDecimalUtil.getNumberDecimalDigits(subSidyLocal)>3) {
							ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_18));
							subSidyLocal = BigDecimalUtil.getValueWithScale(subSidyLocal, 3);
							isBlockEditTextWatcher = true;
							etSubsidyState.setText(subSidyLocal.toPlainString());
							isBlockEditTextWatcher = false;
						}
						
						int subsidyLocalyear = seekbarSubsidyLocalYear.getProgress();// 省级补贴年限

						BigDecimal subSidyBuild = new BigDecimal(etSubsidyBuild.getText().toString());// 建设补贴

						if (BigDecimalUtil.getNumberDecimalDigits(subSidyBuild)>2) {
							ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_19));
							subSidyBuild = BigDecimalUtil.getValueWithScale(subSidyBuild, 2);
							isBlockEditTextWatcher = true;
							etSubsidyBuild.setText(subSidyBuild.toPlainString());
							isBlockEditTextWatcher = false;
						}

						BigDecimal buildCost = new BigDecimal(etBuildCost.getText().toString());// 建设成本
						
						if (BigDecimalUtil.getNumberDecimalDigits(buildCost)>2) {
							ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_20));
							buildCost = BigDecimalUtil.getValueWithScale(buildCost, 2);
							isBlockEditTextWatcher = true;
							etBuildCost.setText(buildCost.toPlainString());
							isBlockEditTextWatcher = false;
						}
						
						// Shown before the check below; when the subsidy exceeds the cost, that
						// branch replaces this text with "--". For example, cost 22500 with
						// subsidy 20000 shows 2500.
						tvTotalCost.setText(UnitUtil.convertMoney(buildCost.subtract(subSidyBuild).floatValue(), 25, 13));

						// A build subsidy larger than the build cost sends no request and blanks
						// the results.
						if (buildCost.compareTo(subSidyBuild) < 0) {
							ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_21), -1);
							updateWithNoFinance();
						} else {
							float loanPercent = BigDecimalUtil.divide(seekbarPercent.getProgress(), 100, 2);// 融资比例
							BigDecimal loanInterest = new BigDecimal(etInterest.getText().toString());
							if (BigDecimalUtil.getNumberDecimalDigits(loanInterest)>2) {
								ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_22));
								loanInterest = BigDecimalUtil.getValueWithScale(loanInterest, 2);
								isBlockEditTextWatcher = true;
								etInterest.setText(loanInterest.toPlainString());
								isBlockEditTextWatcher = false;
							}
							
							int loanYear = seekbarYear.getProgress();// 融资年限
							int repay = StationUtil.reverseRepayResToValue(rgRepay.getCheckedRadioButtonId());// 还款方式

							// A loan that has years but zero interest gets 6 percent filled in,
							// with a toast; with zero years, 0 interest is kept.
							if (loanInterest.compareTo(new BigDecimal("0")) == 0&&loanYear!=0) {
								loanInterest = new BigDecimal("6");
								isBlockEditTextWatcher = true;
								etInterest.setText("6");
								isBlockEditTextWatcher = false;
								ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.createstationsecstepactivity_23), -1);
							}

							lyScrollviewRoot.clearFocus();
							
							// Capacity is sent divided by 1000 to 2 decimals (24000 → 24), and
							// interest as a fraction. Dividing a BigDecimal by 100 always
							// terminates, so the divide without a scale cannot throw; 6 → 0.06.
							// isSubsidyFromCompute is sent with its value at call time.
							HttpApi.computeFinace(area, plantType,
									BigDecimalUtil.divide(completeReqBean.getCapacity(), 1000f, 2), cityCode,
									feeElc, gridType, mapType, price.toPlainString(), priceNet.toPlainString(),
									subSidyCountry.toPlainString(), subSidyCountryYear,
									subSidyBuild.toPlainString(),
									subSidyCity.toPlainString(), subsidyCityYear,
									subSidyLocal.toPlainString(), subsidyLocalyear,
									subSidyCounty.toPlainString(), subsidyCountyYear,
									irradiance, light, azimuth, angle,
									loanPercent, selfUsePercent, loanInterest.divide(new BigDecimal("100")).toPlainString(),
									repay, loanYear, buildCost.toPlainString(), isSubsidyFromCompute, mPActivity,
									new AbsHttpResponseListener<CompleteFinceRetBean>(mPActivity) {

										@Override
										protected void onSuccessResultCode(
												final CompleteFinceRetBean reponse) {
											updateFince(
													reponse.getEnergy_save(),
													reponse.getIncome_annual_rate(),
													reponse.getEnergy_annual(),
													reponse.getEnergy_total(),
													reponse.getIncome_annual(),
													reponse.getIncome_all(),
													reponse.getCover_cost_years());
											
											//补贴数据更新
											if (isSubsidyFromCompute) {
												// Subsidy amounts are formatted to at most 3
												// decimals, the same limit checked before the
												// request.
												etSubsidyCounty.setText(FormatUtil.format(reponse.getSubsidy_county(), "#0.###"));
												seekbarSubsidyCountyYear.setProgress(reponse.getSubsidy_county_years());
												
												etSubsidyCity.setText(FormatUtil.format(reponse.getCitySubsidy(), "#0.###"));
												seekbarSubsidyCityYear.setProgress(reponse.getCitySubsidyYear());
												
												etSubsidyState.setText(FormatUtil.format(reponse.getStateSubsidy(), "#0.###"));
												seekbarSubsidyLocalYear.setProgress(reponse.getStateSubsidyYear());
												
												etSubsidyCountry.setText(FormatUtil.format(reponse.getCountrySubsidy(), "#0.###"));
												seekbarSubsidyCountryYear.setProgress(reponse.getCountrySubsidyYear());
											}
											
											//建设补贴更新
											if (isModifyCapacity|| 
													isSubsidyFromCompute) {
												// Build values use at most 2 decimals, and total
												// cost is recomputed from the response rather than
												// from the fields.
												etSubsidyBuild.setText(FormatUtil.format(reponse.getBuildSubsidy(), "#0.##"));
												etBuildCost.setText(FormatUtil.format(reponse.getBuildCost(), "#0.##"));
												tvTotalCost.setText(UnitUtil.convertMoney(reponse.getBuildCost()-reponse.getBuildSubsidy(), 25, 13));
												
												// Both flags are cleared only inside this callback,
												// so until it runs the next compute still asks for
												// computed values.
												if (isModifyCapacity) {
													isModifyCapacity = false;
												}
												
												if (isSubsidyFromCompute) {
													isSubsidyFromCompute = false;
												}
											}
											
										}
									});
						}
					}
				} else {
					// Reached only after onRightClick set isValidForNext and every field rule
					// passed.
					handleNext();
				}
			}
		});
		
		// Create actions compute results straight away. Other actions keep the loaded subsidies
		// (flag false) and show the saved cost and results from intentionDetail without a request.
		if (plantAction == Type.PlantAction.CREATE_INTENTION
				|| plantAction == Type.PlantAction.CREATE_STATION) {
			mValidator.validate();
		}else {
			isSubsidyFromCompute = false;
			etBuildCost.setText(BigDecimalUtil.getNoScientificValueWithScale(intentionDetail.getCost(), 2));
			updateFince(intentionDetail.getEnergy_save(), intentionDetail.getIncome_annual_rate(),
					intentionDetail.getEnergy_annual(), intentionDetail.getEnergy_total(), intentionDetail.getIncome_annual(),
					intentionDetail.getIncome_all(), intentionDetail.getFinance());
		}
	}

	/**
	 * Used when there is no valid computation: storage mode, or a build subsidy above the build
	 * cost.
	 */
	private void updateWithNoFinance() {
		tvReduction.setText("--");
		tvTotalYield.setText("--");
		tvAverageYearlyElc.setText("--");
		tvTotalElc.setText("--");
		tvAverageAnnualEarning.setText("--");
		tvTotalEarning.setText("--");
		tvCompare.setText("--");
		tvTotalCost.setText("--");
	}

	/**
	 * Fills every widget from completeReqBean. updateCapacityAndFeeRange must run before the
	 * capacity progress is set, so the value falls inside the type's range.
	 */
	private void init() {
		tvArea.setText(FormatUtil.format(completeReqBean.getArea(), "#0.##"));
		tvCapcity.setText(UnitUtil.convertCapacity(
				completeReqBean.getCapacity(), textSizeForm, 13));
		Type.StationType plantType;
		//implement
		if (plantAction == Type.PlantAction.IMPLEMENT_INTENTION
				//edit
				|| plantAction == Type.PlantAction.EDIT_INTENTION
				|| plantAction == Type.PlantAction.EDIT_STATION){
			plantType = StationUtil
					.parseStationType(completeReqBean.getType());
			
		}else {
			//create
			if (completeReqBean.getArea()<=0) {
				plantType = StationUtil
						.parseStationType(completeReqBean.getType());
			}else {
				plantType = StationUtil.parseStationTypeByArea(completeReqBean
						.getArea());// 根据面积获取电站类型
				completeReqBean.setType(plantType.toNum());
			}
		}

		rgPlantType.checkBySet(StationUtil.parseStationResidByType(plantType));

		// Stores the number of the parsed enum, so the bean holds the value the radio group now
		// shows.
		completeReqBean.setType(StationUtil.parseStationType(
				completeReqBean.getType()).toNum());

		rgInstallation.checkBySet(StationUtil
				.parseInstalltionResByInstallation(completeReqBean
						.getInstallation()));

		// Self-use rate is stored as a fraction and shown as a percent: 0.9 becomes progress 90.
		seekbarSelfUsePercent.setProgress((int) (completeReqBean.getSpontaneousRate() * 100));

		updateCapacityAndFeeRange(plantType);

		// A capacity of 24000 gives progress 24.
		seekbarCapacity.setProgress(completeReqBean.getCapacity() / 1000f);

		seekbarDip.setProgress((int)completeReqBean.getDip());
		// The tag is set for every action except EDIT_INTENTION and is cleared on the first
		// progress change.
		if (plantAction != Type.PlantAction.EDIT_INTENTION) {
			seekbarDip.setTag("  " + mAppContext.getString(R.string.createstationsecstepactivity_24));
		}
		dipIndicatorView.setDip((int)completeReqBean.getDip());

		// Prices and subsidies are shown at the same decimal limits that onValidationSucceeded
		// later enforces.
		etPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getPrice(), 2));

		etNetPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getPrice_net(), 3));

		etSubsidyCountry.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getSubsidy(), 3));
		seekbarSubsidyCountryYear.setProgress(completeReqBean
				.getSubsidy_years());

		etSubsidyState.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getSubsidy_local(), 3));
		seekbarSubsidyLocalYear.setProgress(completeReqBean
				.getSubsidy_local_years());

		etSubsidyCity.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getSubsidy_city(), 3));
		seekbarSubsidyCityYear.setProgress(completeReqBean
				.getSubsidy_city_years());

		// An empty county subsidy leaves the field as the layout defines it.
		if (!TextUtils.isEmpty(completeReqBean.getSubsidy_county())) {
			etSubsidyCounty.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getSubsidy_county(), 3));
		}

		seekbarSubsidyCountyYear.setProgress(completeReqBean
				.getSubsidy_county_years());

		etBuildCost.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getCost(), 2));
		
		// Total cost is cost minus build subsidy at 2 decimals, for example 22500 − 20000 = 2500.
		BigDecimal bigDecimalCost = BigDecimalUtil.minus(completeReqBean.getCost(), completeReqBean.getSubsidy_build(), 2);
		tvTotalCost
				.setText(UnitUtil.convertMoney(bigDecimalCost.floatValue(), 25, 13));

		etSubsidyBuild.setText(BigDecimalUtil.getNoScientificValueWithScale(completeReqBean.getSubsidy_build(), 2));

		seekbarPercent.setProgress((int) (completeReqBean.getPercent() * 100));

		// Interest is kept as a fraction in the bean and shown as a percent, so 0.06 shows as 6 at
		// 2 decimals.
		etInterest.setText(BigDecimalUtil.getNoScientificValueWithScale(BigDecimalUtil.multiply(completeReqBean
				.getInterest(), "100"), 2));

		seekbarYear.setProgress(completeReqBean.getYears());

		rgRepay.check(StationUtil.convertRepayToRes(completeReqBean.getRepay()));

		onSetAngle();
		
		// Runs after updateCapacityAndFeeRange set the type's default fee, so the saved fee
		// replaces that default.
		if (intentionDetail != null) {
			seekbarFeeElcM.setProgress(intentionDetail.getFee_m_elc());
		}
	}

	/**
	 * Switches the capacity range and the fee range for each type; each Constant array holds the
	 * min at [0] and the max at [1]. Ground hides the fee row and leaves the fee bar's range and
	 * progress untouched, and onValidationSucceeded sends fee 0 for ground.
	 */
	private void updateCapacityAndFeeRange(Type.StationType type) {
		switch (type) {
		case DOMESTIC:
			lyFeeElcM.setVisibility(View.VISIBLE);
			seekbarFeeElcM.setEnabled(true);
			seekbarFeeElcM.setMin(Constant.DOMESTIC_FEE_ElCM[0]);
			seekbarFeeElcM.setMax(Constant.DOMESTIC_FEE_ElCM[1]);
			seekbarFeeElcM.setProgress(Constant.DOMESTIC_FEE_ElCM_DEFAULT);

			seekbarCapacity.setMin(Constant.DOMESTIC_CAPACITY[0]);
			seekbarCapacity.setMax(Constant.DOMESTIC_CAPACITY[1]);
			break;
		case INDUSTRIAL:
			lyFeeElcM.setVisibility(View.VISIBLE);
			seekbarFeeElcM.setEnabled(true);
			seekbarFeeElcM.setMin(Constant.INDUSTRIAL_FEE_ElCM[0]);
			seekbarFeeElcM.setMax(Constant.INDUSTRIAL_FEE_ElCM[1]);
			seekbarFeeElcM.setProgress(Constant.INDUSTRIAL_FEE_ElCM_DEFAULT);

			seekbarCapacity.setMin(Constant.INDUSTRIAL_CAPACITY[0]);
			seekbarCapacity.setMax(Constant.INDUSTRIAL_CAPACITY[1]);
			break;
		case COMMERCIAL:
			lyFeeElcM.setVisibility(View.VISIBLE);
			seekbarFeeElcM.setEnabled(true);
			seekbarFeeElcM.setMin(Constant.COMMERCIAL_FEE_ElCM[0]);
			seekbarFeeElcM.setMax(Constant.COMMERCIAL_FEE_ElCM[1]);
			seekbarFeeElcM.setProgress(Constant.COMMERCIAL_FEE_ElCM_DEFAULT);

			seekbarCapacity.setMin(Constant.COMMERCIAL_CAPACITY[0]);
			seekbarCapacity.setMax(Constant.COMMERCIAL_CAPACITY[1]);
			break;
		case GROUND:
			lyFeeElcM.setVisibility(View.GONE);
			seekbarCapacity.setMin(Constant.GROUND_CAPACITY[0]);
			seekbarCapacity.setMax(Constant.GROUND_CAPACITY[1]);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the azimuth dial from the bean, or to 180 when there is no bean.
	 */
	void onSetAngle() {
		if (completeReqBean == null) {
			circularSeekbar.setAngleByUser(180);
		} else {
			circularSeekbar.setAngleByUser(completeReqBean.getAzimuth());
		}
	}

	/**
	 * Writes one set of results to the views and stores the annual yield rate in the bean; storage
	 * mode then overwrites every view with "--" and shows tvStatus. The rate is shown as a percent
	 * to one decimal, so 0.083 becomes 8.3. convertYear is the payback value from the response, or
	 * the saved finance value in non-create flows.
	 */
	private void updateFince(float save, float incomeAnnualRate, float annualE,
			float totalE, float incomeAnnual, float incomeTotal,
			float convertYear) {
		tvReduction
				.setText(UnitUtil.convertWeight(save, 25, 13));
		tvTotalYield.setText(BigDecimalUtil.keepDecimal(incomeAnnualRate * 100, 1) + "");
		tvAverageYearlyElc.setText(
				UnitUtil.convertEnergy(annualE, textSizeForm, 13));
		tvTotalElc.setText(UnitUtil.convertEnergy(totalE, textSizeForm, 13));
		tvAverageAnnualEarning
				.setText(UnitUtil.convertMoney(incomeAnnual, textSizeForm, 13));
		tvTotalEarning.setText(UnitUtil.convertMoney(incomeTotal, textSizeForm,
				13));
		tvCompare.setText(SpannableUtil.getValueWithUnit(convertYear + "",
				mAppContext
						.getString(R.string.createstationsecstepactivity_2),
				textSizeForm, 15));
		completeReqBean.setAnnual_yield(incomeAnnualRate);

		if (StationUtil.parseInstallationByCheckedId(rgInstallation
				.getCheckedRadioButtonId()) == Type.InstallationType.STORAGE) {
			tvReduction.setText("--");
			tvTotalYield.setText("--");
			tvAverageYearlyElc.setText("--");
			tvTotalElc.setText("--");
			tvAverageAnnualEarning.setText("--");
			tvTotalEarning.setText("--");
			tvCompare.setText("--");
			tvTotalCost.setText("--");
			tvStatus.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Marks the next successful validation as a request to continue, so it calls handleNext
	 * instead of recomputing.
	 */
	@Override
	public void onRightClick() {
		isValidForNext = true;
		mValidator.validate();
	}

	/**
	 * Copies the current form into completeReqBean and turns percents into fractions: a percent
	 * bar at 80 becomes 0.8, and interest "6" becomes 0.06 at 4 decimals. It then routes by
	 * action. Create and implement actions open StationIntroActivity with a matching type, or
	 * LoginActivity with the same bundle when UserDao's uid is 0. Editing an intention sends a
	 * modify request and closes this screen on success.
	 */
	private void handleNext() {
		completeReqBean.setArea(Float.parseFloat(tvArea.getText().toString()));

		completeReqBean.setFee_elc(seekbarFeeElcM.getProgress());

		completeReqBean.setDip(seekbarDip.getProgress());

		completeReqBean.setAzimuth(circularSeekbar.getAngle());

		completeReqBean.setPrice(etPrice.getText().toString().trim());

		completeReqBean.setPrice_net(etNetPrice.getText().toString().trim());

		completeReqBean.setSubsidy(etSubsidyCountry.getText().toString().trim());
		completeReqBean
				.setSubsidy_years(seekbarSubsidyCountryYear.getProgress());

		completeReqBean.setSubsidy_local(etSubsidyState.getText().toString()
				.trim());
		completeReqBean
				.setSubsidy_local_years(seekbarSubsidyLocalYear.getProgress());

		completeReqBean
				.setSubsidy_city(etSubsidyCity.getText().toString().trim());
		completeReqBean
				.setSubsidy_city_years(seekbarSubsidyCityYear.getProgress());

		completeReqBean.setSubsidy_county(etSubsidyCounty.getText().toString()
				.trim());
		completeReqBean
				.setSubsidy_county_years(seekbarSubsidyCountyYear.getProgress());

		completeReqBean
				.setSubsidy_build(etSubsidyBuild.getText().toString().trim());

		completeReqBean.setPercent(BigDecimalUtil.divide(seekbarPercent.getProgress(), 100f, 2));

		completeReqBean.setInterest(BigDecimalUtil.divide(etInterest
				.getText().toString().trim(),"100", 4).toPlainString());

		completeReqBean.setYears(seekbarYear.getProgress());

		float sopntaneousRate = BigDecimalUtil.divide(seekbarSelfUsePercent.getProgress(), 100f, 2);
		completeReqBean.setSpontaneousRate(sopntaneousRate);

		Bundle bundle = new Bundle();
		switch (plantAction) {
		case CREATE_INTENTION:
			completeReqBean.setCost(etBuildCost.getText().toString().trim());
			
			bundle.putSerializable("type", StationIntroActivity.Type.COMPLETE_INTENTION);
			bundle.putParcelable("completeIntentionReqBean", completeReqBean);

			// A uid of 0 sends the same bundle to the login screen instead of the intro screen.
			if (UserDao.getInStance().getUid() == 0L) {
				AppUtil.startActivity_(mPActivity, LoginActivity.class,
						bundle);
			} else {
				AppUtil.startActivity_(mPActivity,
						StationIntroActivity.class, bundle);
			}
			break;
		case CREATE_STATION:
		case IMPLEMENT_INTENTION:
			completeReqBean.setCost(etBuildCost.getText().toString().trim());

			StationIntroActivity.Type type = plantAction == Type.PlantAction.CREATE_STATION ? StationIntroActivity.Type.COMPLETE_STATION
					: StationIntroActivity.Type.IMPLEMENT_INTENTION;
			bundle.putSerializable("type", type);
			bundle.putParcelable("completeIntentionReqBean", completeReqBean);

			if (UserDao.getInStance().getUid() == 0L) {
				AppUtil.startActivity_(mPActivity, LoginActivity.class,
						bundle);
			} else {
				AppUtil.startActivity_(mPActivity,
						StationIntroActivity.class, bundle);
			}
			break;
		case EDIT_INTENTION:
			completeReqBean.setCost(etBuildCost.getText().toString().trim());

			// The modify request is built from the bean filled above plus the id from the edit
			// starter.
			ModifyIntentionReqBean modifyReqBean = new ModifyIntentionReqBean(
					completeReqBean);
			modifyReqBean.setIntention_id(intentionId);
			HttpApi.modifyIntention(
					modifyReqBean,
					mPActivity,
					new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
						@Override
						protected void onSuccessResultCode(
								final BaseResponseBean reponse) {
							CreateStationSecStepActivity.this.finish();
						}
					});
			break;

		default:
			break;
		}
	}

	/**
	 * Debounces typing. Each edit not made by the code cancels the pending "delay_action" run and
	 * schedules a new one, so validation happens 800 ms after the last keystroke. Empty text and a
	 * lone "." only cancel, since neither parses as a BigDecimal in onValidationSucceeded.
	 */
	@Override
	public void onTextChanged(int length, String text) {
		if (!isBlockEditTextWatcher) {
			UiThreadExecutor.cancelAll("delay_action");
			
			if (!TextUtils.isEmpty(text) && !".".equals(text)) {
				delayToActionInEditListener();
			}
		}
	}

	/**
	 * AndroidAnnotations posts this to the UI thread after 800 ms under the id that onTextChanged
	 * cancels.
	 */
	@UiThread(delay = 800, id = "delay_action")
	void delayToActionInEditListener() {
		isValidForNext = false;
		mValidator.validate();
	}

	/**
	 * Enter hides the soft keyboard and is consumed, both key-down and key-up, so it never reaches
	 * the field; other keys pass through.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			result = true;
		}
		return result;
	}
}
