/*
 * Runs the launch ad screen. With the Chinese language setting it requests an ad list and shows
 * the first entry's image; otherwise it goes straight to MainActivity. The image is taken only
 * from Glide's cache, so a cache miss starts a background download for a later launch and moves
 * on. A displayed image starts a once-a-second countdown, held in subscription, whose label counts
 * from 5 down and which opens MainActivity when it ends. Skipping, tapping the ad or any request
 * failure cancels that countdown first.
 */
package com.draradex.rrgf.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.AdServiceimpl;
import com.draradex.rrgf.net.retbean.online.GetAdRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 *  开屏广告页
 */
public class AdActivity extends AbstractActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; tvTime stays hidden until the countdown starts.
     */
    ImageView ivAd;
    SubTextView tvTime;


    /**
     * adEntity is the first list entry, kept for the click handler; subscription stays null until
     * startCountDown runs.
     */
    private GetAdRetBean.ListEntity adEntity;
    private Subscription subscription;
    private AdServiceimpl adService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity);

        ButterKnife.bind(this);

        if(AppUtil.getLanInt(mAppContext) == LangConstant.LANGUAGE_ZH){
            checkHasAd();
        }else{
            toNext();
        }
    }

    private void checkHasAd() {
        adService = new AdServiceimpl(this);
        tvTime.setVisibility(View.GONE);
        // A null or empty list and each failure path end in toNext, so a missing ad leads straight
        // to MainActivity.
        adService.getAd(14).subscribe(new CommonSubscriber<GetAdRetBean>(this) {
            @Override
            protected void onRightReturn(GetAdRetBean getAdRetBean) {
                if (getAdRetBean.getList() != null && getAdRetBean.getList().size() > 0) {
                    adEntity = getAdRetBean.getList().get(0);
                   showAd(adEntity);
                } else {
                    //如果没有广告 直接进入下一步
                    toNext();
                }
            }

            @Override
            protected void onErrorReturn(int errorcode) {
                // Server error codes take the same path as a network failure: base handling runs,
                // then toNext.
                onFailed();
            }

            @Override
            protected void onFailed() {
                super.onFailed();
                toNext();
            }
        });


    }


    void onSkip() {
        toNext();
    }

    void onAdClicked() {
        // A tap before the ad list arrives does nothing.
        if (adEntity != null) {
            Map<String, String> map = new HashMap<>();
            if (adEntity != null) {
                map.put("开屏广告名称", adEntity.getName());
            }


            //先清理倒计时 之后就不触发倒计时了
            clearCountDown();


            final String url = adEntity.getUrl();
            long uid = UserDao.getInStance().getUid();
            // Appends userId, platformType, companyId and fromApp to the ad URL. A uid of 0 is
            // sent as an empty userId, and a uid of 42 is sent as "42".
            String urlNew = Uri.parse(url).buildUpon().appendQueryParameter("userId", uid == 0 ? "" : uid + "")
                    .appendQueryParameter("platformType", "10")
                    .appendQueryParameter("companyId", "")
                    .appendQueryParameter("fromApp", "android").toString();

            Bundle bundle = new Bundle();
            bundle.putString("url", urlNew);
            bundle.putString("title", adEntity.getName());
            // MainActivity is passed as backToActivity. finish then removes the ad screen so back
            // does not return to it.
            bundle.putSerializable("backToActivity", MainActivity.class);
            AppUtil.startActivity_(mPActivity, WebViewActivity.class, bundle);
            finish();

        }
    }

    private void toNext() {
            // Cancelling first keeps the countdown's subscriber from calling toNext again after
            // this exit.
            clearCountDown();
            AppUtil.startActivity_(mPActivity, MainActivity.class);
            finish();
    }

    private void showAd(final GetAdRetBean.ListEntity adEntity){

        // The ad appears only if an earlier launch already cached the image. The welcome drawable
        // is the placeholder while loading.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .onlyRetrieveFromCache(true)
                .placeholder(R.drawable.welcome)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).load(adEntity.getPic())
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .listener(new RequestListener<Drawable>() {
                       @Override
                       public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                           // On a cache miss the image is fetched in the background and this
                           // screen moves on at once. Returning false lets Glide do its usual
                           // failure handling.
                           startDowndloadAdImage(adEntity.getPic());
                           toNext();
                           return false;
                       }

                       @Override
                       public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                           Map<String, String> map = new HashMap<>();
                           if (adEntity != null) {
                               map.put("开屏广告名称", adEntity.getName());
                           }

                           // The countdown begins only once the image is on screen.
                           startCountDown();
                           return false;
                       }
                   }).into(ivAd);


    }


    private void startDowndloadAdImage(String url) {
        RequestOptions options = new RequestOptions()

                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.HIGH);

        // The application context keeps the download from being cancelled when this activity
        // finishes right after.
        Glide.with(getApplicationContext())
                .downloadOnly()
                .apply(options)
                .load(url)
                .submit();


    }

    /**
     * 清理倒计时
     */
    private void clearCountDown() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            //关闭倒计时
            subscription.unsubscribe();
        }
    }


    /**
     * Trace: updateTime(0) shows 5 at once. interval then emits 0, 1, 2, 3, 4 one second apart,
     * showing 5, 4, 3, 2, 1. takeUntil passes 4 and completes because 4 > 3, last() emits that
     * final 4, and toNext runs about five seconds after the start. clearCountDown or the DESTROY
     * binding stops it before that.
     */
    private void startCountDown() {
        tvTime.setVisibility(View.VISIBLE);
        updateTime(0);
        //计时读秒
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(new Func1<Long, Boolean>() {
                    // 倒计时
                    @Override
                    public Boolean call(Long aLong) {
                        updateTime(aLong);//计算时间显示值
                        return aLong > 3;//5秒后计算停止
                    }
                })
                .last()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//销毁时解除订阅
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        //读秒正常结束，进入下一页
                        toNext();
                    }
                });

    }

    private void updateTime(long aLong) {
        tvTime.setText(String.format("跳过(%dS)", 5 - aLong));
    }

}
