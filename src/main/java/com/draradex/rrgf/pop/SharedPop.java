/*
 * Builds a share popup whose view closes the popup on any button and, for share buttons, reports
 * an ActionType code in a PopAction. A caller passes an OnSharedPopActionToggledListener subclass,
 * which is forwarded to the view. That listener turns each code into a clipboard copy or a
 * ShareSDK share, filling the message from its four abstract callbacks. Share results come back to
 * the same listener through its PlatformActionListener methods.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.mangager.shared.SharedManager;
import com.draradex.rrgf.mangager.shared.SharedManager_;
import com.draradex.rrgf.util.Logger;
import com.draradex.rrgf.util.ToastUtil;

import java.util.HashMap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;

@EBean
public class SharedPop extends AbsPop {

	@RootContext
	Context context;

	@AfterInject
	void after() {
		init();
	}

	/**
	 * Builds the view through SharedPop_.PopView_.build, which inflates it and wires its clicks.
	 * It then hands the view the inherited mPopWindow so its buttons can close it, so mPopWindow
	 * must already exist here.
	 */
	private void init() {
		popView = SharedPop_.PopView_.build(context);
		popView.setPop(mPopWindow);
		mPopWindow.setContentView(popView);
	}

	/**
	 * Delegates to the view, so it works only after after() has assigned popView.
	 */
	@Override
	public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
		popView.setOnPopActionToggledListener(listener);
	}

	/**
	 * Codes a PopAction carries to say which share button was pressed; onActionToggled switches on
	 * them.
	 */
	public static class ActionType {

		public static final int weChartClicked = 0;
		public static final int weMovetionClicked = 1;
		public static final int qqClicked = 2;
		public static final int copyClicked = 3;
		public static final int weiboClicked = 4;

	}
	
	@EViewGroup(R.layout.shared_pop_view)
	public static class PopView extends AbsPopView {
		
		public PopView(Context context) {
			super(context);
		}
		
		/**
		 * Taps on the root and on btn_1 only close the popup and send no action.
		 */
		@Click(R.id.root)
		void onWholeBackGroundClicked() {
			mPop.dismiss();
		}
		
		@Click(R.id.btn_1)
		void onCancel() {
			mPop.dismiss();
		}
		
		/**
		 * Each share button calls dismiss before reporting, so the listener runs after the popup
		 * has been asked to close.
		 */
		@Click(R.id.btn_weixin)
		void onWeixin() {
			mPop.dismiss();
			notify(new PopAction(ActionType.weChartClicked, null));
		}
		
		@Click(R.id.btn_weixin_pengyou)
		void onWeixinPengyou() {
			mPop.dismiss();
			notify(new PopAction(ActionType.weMovetionClicked, null));
		}
		
		@Click(R.id.btn_qq)
		void onQq() {
			mPop.dismiss();
			notify(new PopAction(ActionType.qqClicked, null));
		}
		
		@Click(R.id.btn_copy)
		void onCopy() {
			mPop.dismiss();
			notify(new PopAction(ActionType.copyClicked, null));
		}
		
		@Click(R.id.btn_weibo)
		void onWeibo() {
			mPop.dismiss();
			notify(new PopAction(ActionType.weiboClicked, null));
		}
		
	}
	
	public abstract static class OnSharedPopActionToggledListener implements 
			OnPopActionToggledListener, PlatformActionListener {
		
		private Context context;
		
		/**
		 * Initialises ShareSDK with the given context as soon as the listener is created, before
		 * any share can run.
		 */
		public OnSharedPopActionToggledListener(Context context) {
			this.context = context;
			ShareSDK.initSDK(this.context);
		}
		
		@Override
		public void onCancel(Platform arg0, int arg1) {
			Logger.d("");
		}

		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			
		}

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			
		}
		
		/**
		 * Values come from the abstract callbacks at click time, so each click uses their current
		 * results. A code with no case does nothing.
		 */
		@Override
		public void onActionToggled(PopAction popAction) {
			Platform platform = null;
			switch(popAction.getActionType()) {
			// Copy puts only the URL on the clipboard and shows a fixed toast; no share platform
			// is involved.
			case ActionType.copyClicked:
				SharedManager mSharedManager = SharedManager_.getInstance_(context);
				mSharedManager.clip(context, onCreateUrl());
				ToastUtil.showViewToastShort(context, MyApplication.getAppContext().getString(R.string.sharedpop_1), -1);
				break;
			case ActionType.weiboClicked:
				SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
	            sp.setShareType(4);
	            // SinaWeibo gets one text joining title, content and URL with line breaks; for
	            // example, title "A", content "B" and URL "C" give "A\nB\nC".
	            sp.setText(onCreateTitle() + "\n" + onCreateContent() + "\n" + onCreateUrl());
	            sp.setImageUrl(onCreateImageUrl());
	            platform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
	            platform.setPlatformActionListener(this);
	            platform.share(sp);
				break;
			case ActionType.qqClicked:
				QQ.ShareParams qzone = new QQ.ShareParams();
				qzone.setShareType(4);
				// QQ takes title and URL as separate fields, with the content as body text.
				qzone.title = onCreateTitle();
				qzone.setTitleUrl(onCreateUrl());
				qzone.setText(onCreateContent());
				qzone.setImageUrl(onCreateImageUrl());
				platform = ShareSDK.getPlatform (context, QQ.NAME);
				platform.setPlatformActionListener(this);
				platform.share(qzone); 
				break;
			case ActionType.weChartClicked:
				Wechat.ShareParams sp2 = new Wechat.ShareParams();
			    sp2.shareType = 4;
			    sp2.title = onCreateTitle();
			    sp2.url = onCreateUrl();
			    sp2.setText(onCreateContent());
			    // Both Wechat cases send the launcher icon as image data and never call
			    // onCreateImageUrl.
			    sp2.imageData = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			    platform = ShareSDK.getPlatform(context, Wechat.NAME);
			    platform.setPlatformActionListener(this);
			    platform.share(sp2);
				break;
			case ActionType.weMovetionClicked:
				WechatMoments.ShareParams wcsp = new WechatMoments.ShareParams();
				wcsp.shareType = 4;
				wcsp.title = onCreateTitle();
				wcsp.url = onCreateUrl();
				wcsp.setText(onCreateContent());
				wcsp.imageData = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
				platform = ShareSDK.getPlatform(context, WechatMoments.NAME);
				platform.setPlatformActionListener(this);
				platform.share(wcsp);
				break;
			}
		}
		
		public abstract String onCreateUrl();
		public abstract String onCreateTitle();
		public abstract String onCreateContent();
		public abstract String onCreateImageUrl();
		
	} 

}
