/*
 * Wraps the intention calls to the server. Each method writes the current user's uid from UserDao
 * into the request bean, flattens the bean into a string map with ReflectUtil.toMap, and sends it
 * through the intention service from ServiceFactory, with Transformer.apiTransformer applied using
 * the stored activity. modifyIntention runs two requests in a row: it first calls
 * PlantServiceImpl.createPlant, then builds a modify request from that result, the create request
 * and the complete request. The boolean given to apiTransformer is true only for completeIntention
 * and the outer modify chain.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionDetailReqbean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionlistReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.commonutil.javautil.ReflectUtil;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class IntentionServiceImpl {
    /**
     * Activity passed to every apiTransformer call and to the PlantServiceImpl that
     * modifyIntention creates.
     */
    private AbstractActivity ctx;

    public IntentionServiceImpl(AbstractActivity ctx){
        this.ctx = ctx;
    }

    /**
     * createPlant is called as soon as this method runs. The modify request is built and sent only
     * when createPlant emits a CreateIntentionRetBean. The setters below write into the caller's
     * completeIntentionReqBean, so the caller sees those values afterwards.
     */
    public Observable<BaseResponseBean> modifyIntention(final long intentionId, final String path, final CreateIntentionReqBean reqBean, final CompleteIntentionReqBean completeIntentionReqBean){
       return new PlantServiceImpl(ctx).createPlant(reqBean).flatMap(new Func1<CreateIntentionRetBean, Observable<BaseResponseBean>>() {
            @Override
            public Observable<BaseResponseBean> call(CreateIntentionRetBean createIntentionRetBean) {
                // The time zone comes from the createPlant response. Area, address, coordinates
                // and city code come from the create request, and path becomes the rectangle.
                completeIntentionReqBean.setTime_zone(""+createIntentionRetBean.getTime_zone());
                completeIntentionReqBean.setArea(reqBean.getArea());
                completeIntentionReqBean.setRectangle(path);
                completeIntentionReqBean.setAddr(reqBean.getAddr());
                completeIntentionReqBean.setLongitude(reqBean.getLongitude());
                completeIntentionReqBean.setLatitude(reqBean.getLatitude());
                completeIntentionReqBean.setCity_code(reqBean.getCity_code());


           // The capacity scaling below is done on i, a bean built from the filled request, and
           // not on the caller's completeIntentionReqBean.
           CompleteIntentionReqBean i=new CompleteIntentionReqBean(completeIntentionReqBean);
                // The capacity goes to BigDecimalUtil.divide as a string, with divisor "1000" and
                // 2 as the third argument, and the result is stored back as a float.
                i.setCapacity(BigDecimalUtil.divide(""+i.getCapacity(),"1000",2).floatValue());
           ModifyIntentionReqBean r= new ModifyIntentionReqBean(i);
                r.setIntention_id(intentionId);

                // The uid is read when createPlant emits, not when modifyIntention is called.
                long uid= UserDao.getInStance().getUid();
                r.setUid(uid);
                Map<String, String> fieldMap = ReflectUtil.toMap(r);

                // The inner request uses false for apiTransformer, while the whole chain is
                // wrapped once more with true.
                return ServiceFactory.instanceIntentionService().modifyIntention(fieldMap).compose(Transformer.<BaseResponseBean>apiTransformer(ctx,false));
            }
        }).compose(Transformer. <BaseResponseBean>apiTransformer(ctx,true));

    }
    /**
     * The uid is set and the map is built when this method is called, before anyone subscribes.
     * The caller's reqBean keeps the uid.
     */
    public Observable<com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean> getIntentionList(GetIntentionlistReqBean reqBean){
        long uid= UserDao.getInStance().getUid();
        reqBean.setUid(uid);
        Map<String, String> fieldMap = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instanceIntentionService().getIntentionList(fieldMap).compose(Transformer. <com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean>apiTransformer(ctx,false));
    }

    public Observable<com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean> getIntentionDetail(GetIntentionDetailReqbean reqBean){
        long uid= UserDao.getInStance().getUid();
        reqBean.setUid(uid);
        Map<String, String> fieldMap = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instanceIntentionService().getIntentionDetail(fieldMap).compose(Transformer. <com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean>apiTransformer(ctx,false));
    }

    /**
     * Uses the same request bean type as getIntentionDetail, with the uid filled in the same way.
     */
    public Observable<BaseResponseBean> deleteIntention(GetIntentionDetailReqbean reqBean){
        long uid= UserDao.getInStance().getUid();
        reqBean.setUid(uid);
        Map<String, String> fieldMap = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instanceIntentionService().deleteIntention(fieldMap).compose(Transformer. <BaseResponseBean>apiTransformer(ctx,false));
    }

    /**
     * The only single-request method here that passes true to apiTransformer.
     */
    public Observable<CompleteIntentionPlantRetBean> completeIntention(CompleteIntentionReqBean reqBean){
        long uid= UserDao.getInStance().getUid();
        reqBean.setUid(uid);
        Map<String, String> fieldMap = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instanceIntentionService().completeIntention(fieldMap).compose(Transformer. <CompleteIntentionPlantRetBean>apiTransformer(ctx,true));
    }
}
