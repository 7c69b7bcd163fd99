/*
 * Two-tab strip: a RadioGroup picks the tab, an ImageView indicator moves under it through its
 * left margin, and the tab index goes to an optional listener. afterInject computes half the
 * screen width before the views exist, and afterView then hooks up the group.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.MeasureUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.sub_pager_tab_strip_for_adddevice)
public class SubPagerTabStripForAddDevice extends LinearLayout {

	public interface OnPagerTabChoosedListener {
		public void onPagerTabChoosed(int position);
	}

	/**
	 * Left margin for the second tab's indicator; the halving is integer division, so a 1081 px
	 * screen gives 540.
	 */
	private int halfwidthLength;

	private OnPagerTabChoosedListener listener;

	@ViewById
	RadioGroup rg;
	@ViewById(R.id.iv_viewPageIndex)
	ImageView mIvViewIndex;

	public SubPagerTabStripForAddDevice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPagerTabChoosedListener(OnPagerTabChoosedListener listener) {
		this.listener = listener;
	}

	@AfterInject
	void afterInject() {
		halfwidthLength = MeasureUtil.getScreenWidth(getContext()) / 2;

	}

	@AfterViews
	void afterView() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The cast assumes the indicator sits directly inside a LinearLayout.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvViewIndex
						.getLayoutParams();
				switch (checkedId) {
				// rbtnsub_1 puts the indicator at margin 0 and reports 0; rbtnsub_2 shifts it by
				// halfwidthLength and reports 1; any other id changes nothing.
				case R.id.rbtnsub_1:
					params.setMargins(0, 0, 0, 0);
					mIvViewIndex.setLayoutParams(params);
					onPagerTabChoosed(0);
					break;
				case R.id.rbtnsub_2:
					params.setMargins(halfwidthLength, 0, 0, 0);
					mIvViewIndex.setLayoutParams(params);
					onPagerTabChoosed(1);
					break;
				}
			}

		});

	}

	private void onPagerTabChoosed(int pos) {
		if (listener != null)
			listener.onPagerTabChoosed(pos);
	}
}
