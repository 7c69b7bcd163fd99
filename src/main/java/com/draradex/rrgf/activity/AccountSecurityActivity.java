/*
 * Shows the account security screen. Each onResume fetches the user's info and caches its password
 * ciphertext, then fills the password, mobile and email rows and the QQ, WeChat and Weibo switches
 * from that info. Toggling a switch stores the platform in mThirdLoginType and the direction in
 * isToBind, then starts a ShareSDK authorization with this activity as the listener. onComplete
 * passes the authorized user id to the bind or unbind request, and a successful request reloads
 * the info so the switches show the server state. A cancel, an authorization error or a failed
 * request turns the toggled switch back through handleBindUnbindError.
 */
package com.draradex.rrgf.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.tencent.qq.TencentSSOClientNotInstalledException;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.BindThirdPartyRetBean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ShareSdkUtil;
import com.draradex.rrgf.widget.SubTextView;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.HashMap;

/**
 * 账号安全设置页面
 */
public class AccountSecurityActivity extends AbstractActivity implements PlatformActionListener {

	/**
	 * Platform codes kept in mThirdLoginType; the same int is sent as the type argument of the
	 * bind and unbind requests.
	 */
	private static final int THIRD_LOGIN_TYPE_NONE = 0;
	private static final int THIRD_LOGIN_TYPE_QQ = 1;
	private static final int THIRD_LOGIN_TYPE_WEIXIN = 2;
	private static final int THIRD_LOGIN_TYPE_WEIBO = 3;

	/**
	 * Filled by AccountSecurityActivity_ViewBinding when ButterKnife.bind runs in onCreate, and
	 * set back to null by its unbind.
	 */
	SubTextView tvModifyPwd;
	LinearLayout lyChangPwd;
	SubTextView tvMobile;
	LinearLayout lyMobile;
	SubTextView tvEmail;
	LinearLayout lyEmail;

	SubTextView tvQq;
	ShSwitchView swQq;
	RelativeLayout lyQq;
	SubTextView tvWechat;
	ShSwitchView swWechat;
	RelativeLayout lyWeChat;
	SubTextView tvWeibo;
	ShSwitchView swWeibo;
	RelativeLayout lyWeibo;

	/**
	 * Written by a switch listener before authorization starts and read later by the ShareSDK
	 * callbacks and request listeners, so they describe the most recent toggle.
	 */
	private int mThirdLoginType = THIRD_LOGIN_TYPE_NONE;
	private boolean isToBind = true;
	/**
	 * Null until the first successful user-info request; handleSwitch reverts every toggle while
	 * it is null.
	 */
	private GetUserInfoRetBean userInfoBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_security_activity);

		ButterKnife.bind(this);
		afterView();
	}

	private void afterView() {
		swQq.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean on) {
				// on true means bind this platform and false means unbind; onComplete and
				// handleBindUnbindError both branch on it.
				isToBind = on;
				mThirdLoginType = THIRD_LOGIN_TYPE_QQ;
				handleSwitch(swQq, on);
			}
		});
		swWechat.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean on) {
				isToBind = on;
				mThirdLoginType = THIRD_LOGIN_TYPE_WEIXIN;
				handleSwitch(swWechat, on);
			}
		});
		swWeibo.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean on) {
				isToBind = on;
				mThirdLoginType = THIRD_LOGIN_TYPE_WEIBO;
				handleSwitch(swWeibo, on);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume refreshes the rows after returning from ChangePwdActivity or
		// ForgetPwdActivity, and resets a switch left off by the password dialog.
		doGet();
	}

	private void handleSwitch(ShSwitchView sw, final boolean on) {
		// Without user info the rule below can't be checked, so the switch goes back to its state
		// before the toggle.
		if (userInfoBean == null) {
			sw.setOn(!on);
			return;
		}
		//如果用户是第三方账号注册的，并且没有设置过密码，不允许用户解绑
		if (TextUtils.isEmpty(userInfoBean.getPassword()) && userInfoBean.getIs_qq() + userInfoBean.getIs_wb() + userInfoBean.getIs_wx() == 1 && on == false) {
			// Example for the check above: with an empty password and is_qq 1, is_wb 0, is_wx 0,
			// the sum is 1, so turning the switch off shows this dialog instead of authorizing.
			// The positive button opens ChangePwdActivity and leaves the switch off until onResume
			// reloads it. The negative button turns it back on.
			new CustomAlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.accountsecurityactivity_3))
					.setPositiveButton(getResources().getString(R.string.accountsecurityactivity_4), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dlg, int which) {
							AppUtil.startActivity_(mPActivity, ChangePwdActivity.class);
						}
					}).setNegativeButton(getResources().getString(R.string.accountsecurityactivity_5), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dlg, int which) {
					//回滚
					sw.setOn(!on);
				}
			}).create().show();
			return;
		}

		// Exceptions thrown while starting authorization go to ExceptionUtil; the outcome arrives
		// later in onComplete, onError or onCancel.
		switch (mThirdLoginType) {
			case THIRD_LOGIN_TYPE_QQ:
				try {
					ShareSdkUtil.authorize(mAppContext, QQ.NAME, this);
				} catch (Exception e) {
					ExceptionUtil.handleException(e);
				}
				break;
			case THIRD_LOGIN_TYPE_WEIXIN:
				try {
					ShareSdkUtil.authorize(mAppContext, Wechat.NAME, this);
				} catch (Exception e) {
					ExceptionUtil.handleException(e);
				}
				break;
			case THIRD_LOGIN_TYPE_WEIBO:
				try {
					ShareSdkUtil.authorize(mAppContext, SinaWeibo.NAME, this);
				} catch (Exception e) {
					ExceptionUtil.handleException(e);
				}

				break;
		}
	}

	void onPwd() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isBlockBack", false);
		AppUtil.startActivity_(mPActivity, ChangePwdActivity.class, bundle);
	}


	private void doGet() {
		//清空之前缓存的密码
		SharedPrefUtil.putString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null);
		HttpApi.getUserInfo(null, new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {

			@Override
			protected void onSuccessResultCode(GetUserInfoRetBean retObj) {
				super.onSuccessResultCode(retObj);
				userInfoBean = retObj;
				SharedPrefUtil.putString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, retObj.getPassword());
				updateModifyPwdLabel(retObj);
			}
		});
	}

	/**
	 * Null and the empty string both count as missing. Example: with email null and mobile "", the
	 * password row is disabled and tvModifyPwd stays visible; any non-empty email or mobile
	 * enables the row.
	 */
	private void updateModifyPwdLabel(GetUserInfoRetBean retObj) {
		//有手机号或者邮箱，就不显示“设置密码”提示；否则将修改密码布局设置为不可用
		if ((retObj.getEmail() != null && !retObj.getEmail().equals(""))
				|| (retObj.getMobile() != null && !retObj.getMobile().equals(""))) {
			tvModifyPwd.setVisibility(View.GONE);
			lyChangPwd.setClickable(true);
			lyChangPwd.setEnabled(true);

		} else {
			lyChangPwd.setEnabled(false);
			tvModifyPwd.setVisibility(View.VISIBLE);
		}

		//如果手机号或邮箱绑定了，则显示已经绑定的，否则提示进行绑定
		if (retObj.getEmail() != null && !retObj.getEmail().equals("")) {
			tvEmail.setText(retObj.getEmail());
		} else {
			tvEmail.setText(mAppContext.getString(R.string.accountsecurityactivity_1));
		}

		if (retObj.getMobile() != null && !retObj.getMobile().equals("")) {
			tvMobile.setText(retObj.getMobile());
		} else {
			tvMobile.setText(mAppContext.getString(R.string.accountsecurityactivity_2));
		}

		// For each platform, a flag of 0 hides the name and turns the switch off; any other value
		// shows the name from the response and turns the switch on.
		if (retObj.getIs_qq() == 0) {
			tvQq.setVisibility(View.GONE);
			swQq.setOn(false, true, false);
		} else {
			// The switch is hidden when checkedIsThirdAccountWithoutBind holds, so an account
			// whose only sign-in is this platform, with no email or mobile, gets no control to
			// unbind it.
			swQq.setVisibility(checkedIsThirdAccountWithoutBind() ? View.GONE : View.VISIBLE);
			tvQq.setVisibility(View.VISIBLE);
			swQq.setOn(true, true, false);
			tvQq.setText(retObj.getQq_name());
		}

		if (retObj.getIs_wx() == 0) {
			tvWechat.setVisibility(View.GONE);
			swWechat.setOn(false, true, false);
		} else {
			swWechat.setVisibility(checkedIsThirdAccountWithoutBind() ? View.GONE : View.VISIBLE);
			tvWechat.setVisibility(View.VISIBLE);
			swWechat.setOn(true, true, false);
			tvWechat.setText(retObj.getWx_name());

		}

		if (retObj.getIs_wb() == 0) {
			tvWeibo.setVisibility(View.GONE);
			swWeibo.setOn(false, true, false);
		} else {
			tvWeibo.setVisibility(View.VISIBLE);
			swWeibo.setVisibility(checkedIsThirdAccountWithoutBind() ? View.GONE : View.VISIBLE);
			swWeibo.setOn(true, true, false);
			tvWeibo.setText(retObj.getWb_name());
		}
	}

	/**
	 * HttpApi takes name before head_pic, the reverse of this method's parameters. Success reloads
	 * user info. A failed request only reverts the switch, and because the arguments are null no
	 * toast is shown.
	 */
	private void onBindThirdParty(final int thirdLoginType, final String open_id, final String head_pic, final String name) {
		HttpApi.bindThirdParty(thirdLoginType, open_id, name, head_pic, mPActivity,
				new AbsHttpResponseListener<BindThirdPartyRetBean>(mPActivity) {
					@Override
					protected void onSuccessResultCode(BindThirdPartyRetBean retObj) {
						doGet();
					}

					@Override
					protected void onFailed() {
						super.onFailed();
						handleBindUnbindError(null, 0, null);
					}
				});
	}

	private void doUnbind(int thirdType, String open_id) {
		HttpApi.UnbindThirdparty(thirdType, open_id, mPActivity,
				new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

					@Override
					protected void onSuccessResultCode(BaseResponseBean retObj) {
						super.onSuccessResultCode(retObj);
						doGet();
					}

					@Override
					protected void onFailed() {
						super.onFailed();
						handleBindUnbindError(null, 0, null);
					}
				});
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		// PlatformDb holds the authorized account's id, icon and name. isToBind decides between
		// binding with all three values and unbinding with the id alone.
		PlatformDb db = platform.getDb();
		if (isToBind) {
			onBindThirdParty(mThirdLoginType, db.getUserId(), db.getUserIcon(), db.getUserName());
		} else {
			doUnbind(mThirdLoginType, db.getUserId());
		}
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		handleBindUnbindError(platform, i, throwable);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		handleBindUnbindError(platform, i, null);
	}

	/**
	 * Example: the user turned WeChat on, so isToBind is true; a cancel arrives with no throwable
	 * and swWechat is set back to off. Toasts appear only for the four missing-client or
	 * unsupported exceptions; any other error just reverts the switch of the platform in
	 * mThirdLoginType.
	 */
	private void handleBindUnbindError(Platform platform, int i, Throwable throwable) {
		if (throwable != null) {
			if (throwable instanceof WechatClientNotExistException || throwable instanceof WechatTimelineNotSupportedException) {
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.accountsecurityactivity_6), -1);
			} else if (throwable instanceof QQClientNotExistException || throwable instanceof TencentSSOClientNotInstalledException) {
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.accountsecurityactivity_7), -1);
			}
		}

		switch (mThirdLoginType) {
			case THIRD_LOGIN_TYPE_QQ:
				swQq.setOn(!isToBind, false, false);
				break;
			case THIRD_LOGIN_TYPE_WEIXIN:
				if (throwable != null && throwable instanceof WechatClientNotExistException) {
					handleWeixinNoClient();
				} else {
					swWechat.setOn(!isToBind, false, false);
				}
				break;
			case THIRD_LOGIN_TYPE_WEIBO:
				swWeibo.setOn(!isToBind, false, false);
				break;
		}
	}


	/**
	 * 没有安装微信
	 */
	private void handleWeixinNoClient() {
		swWechat.setOn(!isToBind, false, false);
	}


	/**
	 * 是不是没有绑定账号的仅仅通过第三方账号登陆
	 */
	private boolean checkedIsThirdAccountWithoutBind() {
		// Example: is_wx 1 with is_qq and is_wb 0, and email and mobile both null or empty, gives
		// true. A second platform or any non-empty contact gives false.
		if (userInfoBean == null) {
			return true;
		}
		return userInfoBean.getIs_qq() + userInfoBean.getIs_wb() + userInfoBean.getIs_wx() == 1 &&
				(userInfoBean.getEmail() == null || userInfoBean.getEmail().equals("")) &&
				(userInfoBean.getMobile() == null || userInfoBean.getMobile().equals(""));
	}


	/**
	 * 修改手机号
	 */
	void onModifyMobile() {
		// ForgetPwdActivity is opened with type 2 here and with type 1 from onEmailModify.
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		AppUtil.startActivity_(mPActivity, ForgetPwdActivity.class, bundle);
	}

	/**
	 * 更改邮箱
	 */
	void onEmailModify() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		AppUtil.startActivity_(mPActivity, ForgetPwdActivity.class, bundle);
	}

}
