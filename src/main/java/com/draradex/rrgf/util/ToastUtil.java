/*
 * Shows short toasts. Plain text and resource toasts go straight through Toast, while
 * showViewToastShort shows a centered custom-layout toast and first cancels any custom toast it
 * showed before.
 */
package com.draradex.rrgf.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.rrgf.R;

import java.util.ArrayList;
import java.util.List;

public class ToastUtil {

	/**
	 * Custom toasts shown so far, shared by all callers; only showViewToastShort reads or changes
	 * it.
	 */
	private static List<Toast> toasts = new ArrayList<Toast>();

	public static void showShort(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showViewToastShort(Context mContext, CharSequence text) {
		// -1 means no image is set on the layout's ImageView.
		showViewToastShort(mContext, text, -1);
	}

	public static void showViewToastShort(Context mContext, CharSequence text,
			int drawableId) {
		// Cancelling first keeps only the newest custom toast on screen.
		for (Toast mToast : toasts) {
			mToast.cancel();
		}
		toasts.clear();
		LayoutInflater inflate = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.toast_layout, null);
		TextView textView = (TextView) v.findViewById(R.id.textView1);
		ImageView iv = (ImageView) v.findViewById(R.id.iv);
		if (drawableId != -1)
			iv.setImageResource(drawableId);

		textView.setText(text);
		Toast mToast = new Toast(mContext);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(v);
		mToast.show();
		toasts.add(mToast);
	}
}
