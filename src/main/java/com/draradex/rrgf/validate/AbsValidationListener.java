package com.draradex.rrgf.validate;

import android.content.Context;

import com.draradex.rrgf.util.ToastUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Validation listener of the forms: callers say what to do when the fields are valid; a failure
 * shows the message of the first field that failed.
 */
public abstract class AbsValidationListener implements Validator.ValidationListener {

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        ValidationError error = errors.get(0);
        Context context = error.getView().getContext();
        ToastUtil.showShort(context, error.getCollatedErrorMessage(context));
    }
}
