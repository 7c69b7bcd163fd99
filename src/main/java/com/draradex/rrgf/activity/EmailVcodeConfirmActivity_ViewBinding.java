/*
 * Wires EmailVcodeConfirmActivity's views through ButterKnife. The one-argument constructor binds
 * against the window's decor view. The two-argument one looks up five required views by id,
 * casting each to its field type, and routes button clicks to onNext through a debouncing
 * listener. unbind clears the fields and the listener.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubTextView;

public class EmailVcodeConfirmActivity_ViewBinding implements Unbinder {
    private EmailVcodeConfirmActivity target;

    /**
     * Kept so unbind can detach the click listener from the next button.
     */
    private View view2131296353;

    public EmailVcodeConfirmActivity_ViewBinding(EmailVcodeConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmailVcodeConfirmActivity_ViewBinding(final EmailVcodeConfirmActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is absent from the source view, naming the quoted
        // field in the message.
        target.mEt_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEt_1'", CodeInput.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTvTip'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtnNext' and method 'onNext'");
        target.mBtnNext = Utils.castView(view, R.id.btn_1, "field 'mBtnNext'", SubButton.class);
        view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        target.mTvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTvRemainTime'", SubTextView.class);
        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    }

    @Override
    public void unbind() {
        EmailVcodeConfirmActivity target = this.target;
        // Only one unbind is allowed: the first clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt_1 = null;
        target.mTvTip = null;
        target.mBtnNext = null;
        target.mTvRemainTime = null;
        target.mIv1 = null;

        view2131296353.setOnClickListener(null);
        view2131296353 = null;
    }
}
