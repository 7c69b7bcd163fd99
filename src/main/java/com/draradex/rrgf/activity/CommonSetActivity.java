/*
 * Shows the current language, temperature-unit and orientation choices read from shared
 * preferences. Tapping a row opens a separate chooser screen for that setting. The labels are
 * refreshed in onResume, so a value changed on a chooser screen appears on return.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubTextView;

/*
 * 通用设置
 */
public class CommonSetActivity extends AbstractActivity {

	SubTextView tvTempUnit;
	LinearLayout ly1;
	SubTextView tvLanguage;
	LinearLayout ly2;

	SubTextView tvOrientation;
	LinearLayout ly3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_set_activity);
		ButterKnife.bind(this);

		afterView();
	}

	private void afterView() {
		// Registers this screen with the app's activity stack manager.
		ActivityManager.getStackManager().pushActivity(mPActivity);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing language preference reads as 0.
		int lan = SharedPrefUtil
				.getInt(mAppContext, SharedPreKey.LAN, 0);

		try {
			// Each known code (0, 1, 2, 10) sets its label and writes the same code back. Any
			// other code leaves the label as laid out.
			if (lan == 0) {

				tvLanguage
						.setText(mAppContext.getString(R.string.commonsetactivity_1));
				SharedPrefUtil.putInt(
						mAppContext, SharedPreKey.LAN, 0);

				// Code 0 also records the language returned by AppUtil.getLanInt as the default.
				SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN_DEFAULT, AppUtil.getLanInt(mAppContext));

			} else if (lan == 1) {
				tvLanguage
						.setText(mAppContext.getString(R.string.commonsetactivity_2));
				SharedPrefUtil.putInt(
						mAppContext, SharedPreKey.LAN, 1);

			} else if (lan == 2) {
				tvLanguage.setText("English");
				SharedPrefUtil.putInt(
						mAppContext, SharedPreKey.LAN, 2);

			} else if (lan == 10){

				tvLanguage.setText("Português");
				SharedPrefUtil.putInt(
						mAppContext, SharedPreKey.LAN, 10);


			}
		} catch (Exception e) {
			// On any exception, the label falls back to the code-0 text.
			tvLanguage
					.setText(mAppContext.getString(R.string.commonsetactivity_1));
		}

		int degree = SharedPrefUtil
				.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0);
		// Codes other than 0 and 1 leave the unit label unchanged. The orientation switch below
		// follows the same rule.
		switch (degree) {
		case 0:
			tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_3));
			break;

		case 1:
			tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_4));
			break;
		}

		int orientation = SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION, 0);
		switch (orientation) {
			case 0:
				tvOrientation.setText(mAppContext.getString(R.string.commonsetactivity_7));
				break;

			case 1:
				tvOrientation.setText(mAppContext.getString(R.string.commonsetactivity_8));
				break;
		}

	}

	void onTempUnit() {
		Bundle bundle = new Bundle();
		// Each chooser receives its screen title under the "title" key.
		bundle.putString("title", mAppContext.getString(R.string.commonsetactivity_5));
		AppUtil.startActivity_(this, TempUnitSetActivity.class, bundle);

	}

	void onLanguage() {
		Bundle bundle = new Bundle();
		bundle.putString("title", mAppContext.getString(R.string.commonsetactivity_6));
		AppUtil.startActivity_(this, LanguageSetActivity.class, bundle);
	}

	void onOrientation() {
		Bundle bundle = new Bundle();
		bundle.putString("title", mAppContext.getString(R.string.commonsetactivity_9));
		AppUtil.startActivity_(this, OrientationSetActivity.class, bundle);
	}

}
