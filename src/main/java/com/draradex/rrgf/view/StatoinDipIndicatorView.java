/*
 * Frame layout wrapping a SpinnerGroup of angle choices: user choices go out as 0, 30, 60 or 90
 * through an optional listener, and setDip selects the matching item from a number.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draradex.rrgf.R;
import com.yingzhen.mutilspinner.SpinnerGroup;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.station_dip_indicator_view)
public class StatoinDipIndicatorView extends FrameLayout{

	public interface OnValueChoosedListener {
		public void onValueChoosed(int value);
	}

	private OnValueChoosedListener listener;

	@ViewById
	SpinnerGroup mSpGroup;

	public StatoinDipIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnValueChoosedListener(OnValueChoosedListener listener) {
		this.listener = listener;
	}

	@AfterViews
	void afterView() {
		// Only item1, item3, item4 and item5 carry values; any other id, or a null listener,
		// reports nothing.
		mSpGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {

			@Override
			public void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId) {
				if (listener != null) {
					switch (choosedId) {
					case R.id.item1:
						listener.onValueChoosed(0);
						break;
					case R.id.item5:
						listener.onValueChoosed(90);
						break;
					case R.id.item4:
						listener.onValueChoosed(60);
						break;
					case R.id.item3:
						listener.onValueChoosed(30);
						break;
					}
				}
			}

		});

	}

	/**
	 * Needs the views bound first, since mSpGroup is null until then. Any value but 0, 30, 60 or
	 * 90 passes -1; for example setDip(45) sends -1 to setChoosedIdBySet.
	 */
	public void setDip(int dip) {
		switch (dip) {
		case 0:
			mSpGroup.setChoosedIdBySet(R.id.item1);
			break;
		case 30:
			mSpGroup.setChoosedIdBySet(R.id.item3);
			break;
		case 60:
			mSpGroup.setChoosedIdBySet(R.id.item4);
			break;
		case 90:
			mSpGroup.setChoosedIdBySet(R.id.item5);
			break;
		default:
			mSpGroup.setChoosedIdBySet(-1);
			break;
		}
	}
}
