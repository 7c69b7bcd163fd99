/*
 * Wraps a PopupWindow that shows one text label over an optional background image, with fade
 * animation and no touch handling. afterInject must run first, since every other method uses the
 * view and window it builds. Callers set the text with updateValue and the colours with
 * setPopBackGroundVisiable, then place the window with a show method or update. Show and update
 * failures go to ExceptionUtil.handleException and are not rethrown.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.ExceptionUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SeekBarPop {

	@RootContext
	Context context;

	private int height;

	private PopupWindow mPopWindow;
	private TextView mPopupTextView;
	private ImageView mIvBg;

	/**
	 * Inflates without a parent and measures with two zero specs, which Android reads as
	 * UNSPECIFIED, so height is the layout's natural content height, taken before the window is
	 * ever shown.
	 */
	@AfterInject
	void afterInject() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.seekbar_popup, null);
		popupView.measure(0, 0);
		height = popupView.getMeasuredHeight();
		mPopupTextView = (TextView) popupView.findViewById(R.id.text);
		mIvBg = (ImageView) popupView.findViewById(R.id.bg);
		mPopWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		mPopWindow.setAnimationStyle(R.style.fade_animation);
		mPopWindow.setTouchable(false);
		mPopWindow.setOutsideTouchable(false);
	}

	/**
	 * Measured once in afterInject, so later text changes do not alter it.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Only View.VISIBLE gives white text over the image; INVISIBLE or GONE hide it and switch to
	 * text_blue. The value goes straight to setVisibility, so pass a View visibility constant.
	 */
	public void setPopBackGroundVisiable(int visiable) {
		if (visiable == View.VISIBLE) {
			mPopupTextView.setTextColor(context.getResources().getColor(R.color.white)); 
		} else {
			mPopupTextView.setTextColor(context.getResources().getColor(R.color.text_blue));
		}
		mIvBg.setVisibility(visiable);
	}
	
	public void updateValue(String value) {
		mPopupTextView.setText(value);
	}

	/**
	 * If the window is showing, it moves and resizes; if hidden, it is shown as a drop-down at
	 * xoff, yoff, and width and height are ignored.
	 */
	public void update(View anchor, int xoff, int yoff, int width, int height) {
		try {
			if (mPopWindow.isShowing())
				mPopWindow.update(anchor, xoff, yoff, width, height);
			else
				showAsDropDown(anchor, xoff, yoff);
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}

	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		try {
			mPopWindow.showAsDropDown(anchor, xoff, yoff, gravity);
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}

	public void showAsDropDown(View anchor, int xoff, int yoff) {
		try {
			mPopWindow.showAsDropDown(anchor, xoff, yoff);
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}

	public void showAsDropDown(View anchor) {
		try {
			mPopWindow.showAsDropDown(anchor);
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		try {
			mPopWindow.showAtLocation(parent, gravity, x, y);
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}

	public void dismiss() {
		if (mPopWindow.isShowing())
			mPopWindow.dismiss();
	}
	
	public boolean isShowing() {
		return mPopWindow.isShowing();
	}
}
