/*
 * Checked exception whose message is a localized string from the application context.
 */
package com.draradex.rrgf.exception;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

public class NoUidException extends Exception {

	private static final long serialVersionUID = 5747985672002459107L;

	public NoUidException() {
		
		super(MyApplication.getAppContext().getString(R.string.nouidexception_1));
	}

}
