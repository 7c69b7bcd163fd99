/*
 * Wraps data-logger requests as RxJava Observables. Most methods call the logger service from
 * ServiceFactory and compose the result with Transformer.apiTransformer, bound either to the
 * stored activity or to one passed in. getLoggerDetail instead adapts the callback-based HttpApi
 * into an Observable. Detail and status queries read the user id from UserDao when the method is
 * called, not when the object is built.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class LoggerServiceImpl {
    private AbstractActivity ctx;

    public LoggerServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<BaseResponseBean> checkDatalogger(String sn) {
        return ServiceFactory.instanceLoggerService().checkDatalogger(sn)
                .compose(Transformer.apiTransformer(ctx,true));
    }

    /**
     * Static, so no instance is needed. Unlike the other methods it applies no transformer, which
     * leaves threading and lifecycle binding to the caller. null is passed both as the second
     * HttpApi argument and to the listener constructor.
     */
    public static Observable<GetCollectorDetailRetBean> getLoggerDetail(final GetCollectorDetailReqBean reqBean) {
        return Observable.create(new Observable.OnSubscribe<GetCollectorDetailRetBean>() {
            @Override
            public void call(final Subscriber<? super GetCollectorDetailRetBean> subscriber) {
                HttpApi.getCollectorDetail(reqBean, null, new AbsHttpResponseListener<GetCollectorDetailRetBean>(null) {
                    @Override
                    protected void onSuccessResultCode(GetCollectorDetailRetBean bean) {
                        super.onSuccessResultCode(bean);
                        // Checks for unsubscription before emitting, so a subscriber that has gone
                        // away gets nothing; onFinish may still call onCompleted after this one.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds the transformer to the activity argument rather than to the stored ctx.
     */
    public Observable<GetCollectorDetailRetBean> getDataLoggerDetail(String sn, AbstractActivity activity) {
        long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instanceLoggerService().getDataloggerDetail(sn, uid)
                .compose(Transformer.apiTransformer(activity, true));
    }

    public Observable<Type.CollectorStatus> getDataLoggerStatus(String sn) {
        long uid = UserDao.getInStance().getUid();
        // Uses the same detail request as getDataLoggerDetail but keeps only the status, and binds
        // the transformer to the stored ctx with the flag false.
        return ServiceFactory.instanceLoggerService().getDataloggerDetail(sn, uid)
                .map(new Func1<GetCollectorDetailRetBean, Type.CollectorStatus>() {
                    @Override
                    public Type.CollectorStatus call(GetCollectorDetailRetBean getCollectorDetail) {
                        // A null response or a missing logger_info yields UNKNOW instead of an
                        // error.
                        if (getCollectorDetail != null && getCollectorDetail.getLogger_info() != null)
                            return getCollectorDetail.getLogger_info().getStatus();
                        return Type.CollectorStatus.UNKNOW;
                    }
                })
                .compose(Transformer.apiTransformer(ctx, false));
    }

    /**
     * Static; the caller supplies the activity for the transformer and decides whether
     * isShowDialog is passed as true.
     */
    public static Observable<GetLastFrameRetBean> getLastFrame(String sn, boolean isShowDialog, RxFragmentActivity activity) {
        return ServiceFactory.instanceLoggerService().getLastFrame(sn)
                .compose(Transformer.apiTransformer(activity, isShowDialog));
    }
}
