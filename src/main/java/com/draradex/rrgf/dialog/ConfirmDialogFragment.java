/*
 * A confirm dialog fragment whose title, message and button texts travel in its arguments Bundle.
 * newInstance stores them with one flag per button, onCreate reads them back into fields, and
 * onCreateView fills the layout, showing a button only when its text was non-null. A click
 * dismisses the dialog and then tells the listener which button was pressed. The listener is held
 * only in a field, not in the arguments, so it is set separately after newInstance.
 */
package com.draradex.rrgf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draradex.rrgf.R;

public class ConfirmDialogFragment extends BaseFragmentDialog implements
		View.OnClickListener {
	private static final String EXTRA_DIALOG_MESSAGE_KEY = "extra_dialog_message_key";
	private static final String EXTRA_DIALOG_TITLE_KEY = "extra_dialog_title_key";
	private static final String EXTRA_DIALOG_POSITIVE = "extra_dialog_positive";
	private static final String EXTRA_DIALOG_NAGETIVE = "extra_dialog_nagetive";
	private static final String EXTRA_DIALOG_IS_POSITIVE="extra_dialog_is_positive";
	private static final String EXTRA_DIALOG_IS_NAGETIVE="extra_dialog_is_nagetive";
	
	private String msg;
	private String title;
	private String pbtnText;
	private String nbtnText;
	
	private boolean isShowpb;
	private boolean isShownb;

	private OnConfirmDialogClickedListener listener;

	/**
	 * Use this factory: onCreate reads getArguments() without a null check, so an instance made
	 * with the plain constructor fails there.
	 */
	public static ConfirmDialogFragment newInstance(String title,
			String message, String pBtnText, String nBtnText) {
		ConfirmDialogFragment f = new ConfirmDialogFragment();

		Bundle args = new Bundle();
		args.putString(EXTRA_DIALOG_TITLE_KEY, title);
		args.putString(EXTRA_DIALOG_MESSAGE_KEY, message);
		
		args.putString(EXTRA_DIALOG_NAGETIVE, nBtnText);
		args.putString(EXTRA_DIALOG_POSITIVE, pBtnText);
		// The flag depends only on null, so an empty string still shows a button with no text.
		args.putBoolean(EXTRA_DIALOG_IS_POSITIVE, pBtnText==null?false:true);
		args.putBoolean(EXTRA_DIALOG_IS_NAGETIVE, nBtnText==null?false:true);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		msg = b.getString(EXTRA_DIALOG_MESSAGE_KEY);
		title = b.getString(EXTRA_DIALOG_TITLE_KEY);
		pbtnText=b.getString(EXTRA_DIALOG_POSITIVE);
		nbtnText=b.getString(EXTRA_DIALOG_NAGETIVE);
		isShowpb=b.getBoolean(EXTRA_DIALOG_IS_POSITIVE);
		isShownb=b.getBoolean(EXTRA_DIALOG_IS_NAGETIVE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with a null parent, so the root view's layout_ attributes from the XML are not
		// applied.
		View v = inflater.inflate(R.layout.confirm_dialog_fragment_layout,
				null);

		Button btnN=(Button) v.findViewById(R.id.btnN);
		btnN.setText(nbtnText);
		btnN.setVisibility(isShownb==true?View.VISIBLE:View.GONE);
		btnN.setOnClickListener(this);
		
		Button btnP=(Button) v.findViewById(R.id.btnP);
		btnP.setText(pbtnText);
		btnP.setVisibility(isShowpb==false?View.GONE:View.VISIBLE);
		btnP.setOnClickListener(this);
		
		TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		TextView tvMsg = (TextView) v.findViewById(R.id.tvMsg);
		tvMsg.setText(msg);
		return v;
	}

	public void setOnClickedListener(OnConfirmDialogClickedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismiss comes before the callback; with no listener set, a click only closes the dialog.
		singletonDismiss();
		if (listener != null) {
			switch (v.getId()) {
			case R.id.btnN:
				listener.onNegativeClicked();
				break;
			case R.id.btnP:
				listener.onPositiveClicked();
				break;
			}
		}
	}

	public static interface OnConfirmDialogClickedListener {
		public void onPositiveClicked();

		public void onNegativeClicked();
	}

	/**
	 * Non-static inner class, so a subclass needs an enclosing ConfirmDialogFragment instance; it
	 * lets callers override just one of the two callbacks.
	 */
	public abstract class SimpleConfirmDialogClickedListener implements
			OnConfirmDialogClickedListener {

		@Override
		public void onPositiveClicked() {
		}

		@Override
		public void onNegativeClicked() {
		}

	}
}
