/*
 * Checked exception whose message is a localized resource string with the integer error code
 * appended to its end.
 */
package com.draradex.rrgf.exception;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

public class AMapErrorException extends Exception {

    private static final long serialVersionUID = -6860940166431096317L;

    public AMapErrorException(int errorCode) {
        super(MyApplication.getAppContext().getString(R.string.amaperrorexception_1) + errorCode);
    }

}
