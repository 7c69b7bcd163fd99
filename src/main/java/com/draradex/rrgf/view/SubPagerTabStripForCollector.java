/*
 * A two-tab strip whose checked radio button moves an indicator image and is passed on as position
 * 0 or 1. AndroidAnnotations calls afterInject to take half the display width as the second tab's
 * indicator offset, then afterView to set both labels and attach the radio group listener. On each
 * check change the indicator's left margin is set to 0 or to that offset, and then the listener is
 * told.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Two-tab strip of the data logger page (overview, devices), on the add-device strip's layout:
 * the indicator moves under the chosen tab and the listener hears its position.
 */
@EViewGroup(R.layout.sub_pager_tab_strip_for_adddevice)
public class SubPagerTabStripForCollector extends LinearLayout {

	public interface OnPagerTabChoosedListener {
		public void onPagerTabChoosed(int position);
	}

	/** Left margin of the indicator under the second tab, in pixels. */
	private int halfwidthLength;

	private OnPagerTabChoosedListener listener;

	@ViewById
	RadioGroup rg;
	@ViewById(R.id.iv_viewPageIndex)
	ImageView mIvViewIndex;
	@ViewById
	RadioButton rbtnsub_1;
	@ViewById
	RadioButton rbtnsub_2;

	public SubPagerTabStripForCollector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPagerTabChoosedListener(OnPagerTabChoosedListener listener) {
		this.listener = listener;
	}

	@AfterInject
	void afterInject() {
		// The offset comes from the display width and not from this view's width, so it lands
		// under the second tab only when the strip spans the whole screen.
		halfwidthLength = getResources().getDisplayMetrics().widthPixels / 2;
	}

	@AfterViews
	void afterView() {
		rbtnsub_1.setText(R.string.sub_pager_tab_collector_overview);
		rbtnsub_2.setText(R.string.sub_pager_tab_collector_devices);
		// The radio group calls back only when the checked id changes, so checking the already
		// checked tab does not call the listener again.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The cast needs the indicator's parent in the layout to be a LinearLayout.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvViewIndex
						.getLayoutParams();
				switch (checkedId) {
				case R.id.rbtnsub_1:
					params.setMargins(0, 0, 0, 0);
					// The margin only takes effect once the params are set back on the view, which
					// requests a new layout.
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
		// With no listener set, a tab change only moves the indicator.
		if (listener != null)
			listener.onPagerTabChoosed(pos);
	}
}
