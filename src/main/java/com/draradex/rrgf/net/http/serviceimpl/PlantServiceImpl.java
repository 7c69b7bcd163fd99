/*
 * Turns plant operations into RxJava Observables. Request beans are flattened into string maps
 * with ReflectUtil.toMap, and the current user id is read from UserDao at call time where needed.
 * Each plant-service call from ServiceFactory is composed with Transformer.apiTransformer bound to
 * the stored activity. Two methods chain requests with flatMap: modifyPlantLocation creates a
 * plant and then sends its location, and completePlantAndAddDataLogger completes a plant, binds a
 * logger and fetches the device list, folding each step's result code into one
 * PlantCreateAndAddLoggerRetBean. computeFinace can answer locally without sending any request.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.amap.api.location.CoordinateConverter;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ReflectUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CompletePlantReqBean;
import com.draradex.rrgf.net.reqbean.online.ComputeFinaceReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantLocationReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantReqBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.net.retbean.online.PlantCreateAndAddLoggerRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 处理电站相关的业务接口
 */
public class PlantServiceImpl {
    /**
     * Activity that every transformer in this class is bound to.
     */
    private AbstractActivity ctx;

    public PlantServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * 创建一个之前没有创建过的电站
     */
    public Observable<CreateIntentionRetBean> createPlant(CreateIntentionReqBean reqBean) {
        // Delegates with isShowDialog set to true.
        return createPlant(reqBean, true);
    }

    /**
     * 创建一个之前没有创建过的电站
     */
    public Observable<CreateIntentionRetBean> createPlant(CreateIntentionReqBean reqBean, boolean isShowDialog) {
        // No uid is set here, so whatever uid the bean already holds is what gets sent.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instancePlantService().createPlant(map)
                .compose(Transformer.apiTransformer(ctx, isShowDialog));
    }

    /**
     * 编辑电站地址: 先创建电站, 再用返回的时区和请求中的位置修改电站地址
     */
    public Observable<BaseResponseBean> modifyPlantLocation(final long plantId, final String geojson, final CreateIntentionReqBean reqBean, final CompleteIntentionReqBean completeIntentionReqBean) {
        // The create call runs first with the flag true. Only the result it emits drives the
        // second request, so if creation errors, no location update is sent.
        return createPlant(reqBean).flatMap(new Func1<CreateIntentionRetBean, Observable<BaseResponseBean>>() {
            @Override
            public Observable<BaseResponseBean> call(CreateIntentionRetBean createIntentionRetBean) {
                // Mutates the caller's completeIntentionReqBean. The time zone comes from the
                // create response; area, address, coordinates and city code come from reqBean; and
                // geojson becomes the rectangle. The caller sees all these values once the chain
                // has run.
                completeIntentionReqBean.setTime_zone(createIntentionRetBean.getTime_zone());
                completeIntentionReqBean.setArea(reqBean.getArea());
                completeIntentionReqBean.setRectangle(geojson);
                completeIntentionReqBean.setAddr(reqBean.getAddr());
                completeIntentionReqBean.setLongitude(reqBean.getLongitude());
                completeIntentionReqBean.setLatitude(reqBean.getLatitude());
                completeIntentionReqBean.setCity_code(reqBean.getCity_code());
                // The map type comes from completeIntentionReqBean as the caller set it, whereas
                // the other overload always sends google.
                ModifyPlantLocationReqBean modifyPlantLocationReqBean = new ModifyPlantLocationReqBean(plantId,
                        completeIntentionReqBean.getLatitude(), completeIntentionReqBean.getLongitude(), completeIntentionReqBean.getCity_code(),
                        completeIntentionReqBean.getMap_type(), completeIntentionReqBean.getRectangle(), reqBean.getAddr());
                modifyPlantLocationReqBean.setUid(UserDao.getInStance().getUid());
                Map<String, String> map = ReflectUtil.toMap(modifyPlantLocationReqBean);
                return ServiceFactory.instancePlantService().modifyPlantLocation(map).
                        compose(Transformer.apiTransformer(ctx, true));
            }
        }).compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 编辑电站地址
     */
    public Observable<BaseResponseBean> modifyPlantLocation(long plantId, double latitude, double longitude, String city_code, String rectangle, String addr) {
        // The map type is fixed to google, and the uid is set to the logged-in user's id.
        ModifyPlantLocationReqBean reqBean = new ModifyPlantLocationReqBean(plantId, latitude, longitude, city_code, "google", rectangle, addr);
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instancePlantService().modifyPlantLocation(map)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 编辑电站
     */
    public Observable<BaseResponseBean> modifyPlant(ModifyPlantReqBean reqBean) {
        // Overwrites any uid already in the caller's bean before it is flattened.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instancePlantService().modifyPlant(map)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 绑定采集器和电站
     *
     * @param plantId  电站id
     * @param loggerSn 采集器sn
     */
    public Observable<BaseResponseBean> bindPlantDevice(long plantId, String loggerSn, long uid) {
        // The uid comes from the caller here, not from UserDao.
        return ServiceFactory.instancePlantService().bindPlantDevice(uid, plantId, loggerSn)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 完善电站
     */
    public Observable<CompleteIntentionPlantRetBean> completePlant(CompletePlantReqBean reqBean) {
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instancePlantService().completePlant(map)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 完善电站,并且绑定采集器
     */
    public Observable<PlantCreateAndAddLoggerRetBean> completePlantAndAddDataLogger(CompletePlantReqBean reqBean, final String loggerSn) {
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        // Only the outer chain is composed with apiTransformer; the three inner service calls run
        // inside it without their own transformer.
        return ServiceFactory.instancePlantService().completePlant(map)
                .flatMap(new Func1<CompleteIntentionPlantRetBean, Observable<PlantCreateAndAddLoggerRetBean>>() {
                    @Override
                    public Observable<PlantCreateAndAddLoggerRetBean> call(final CompleteIntentionPlantRetBean createPlantRetBean) {
                        // A result of 1 means completion succeeded, and only then is the logger
                        // bound to the returned plant id.
                        if (createPlantRetBean.getResult() == 1) {
                            // Marks the collector list dirty as soon as completion succeeds and
                            // before binding, so the flag stays set even if binding later fails.
                            SharedPrefUtil.putBoolean(ctx, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
                            final long uid = UserDao.getInStance().getUid();
                            return ServiceFactory.instancePlantService().bindPlantDevice(uid, createPlantRetBean.getPlantId(), loggerSn)
                                    .flatMap(new Func1<BaseResponseBean, Observable<PlantCreateAndAddLoggerRetBean>>() {
                                        @Override
                                        public Observable<PlantCreateAndAddLoggerRetBean> call(BaseResponseBean bindPlantDeviceRetBean) {
                                            // A successful bind leads to a device-list fetch for
                                            // the new plant, and that list's result decides the
                                            // final bean.
                                            if (bindPlantDeviceRetBean.getResult() == 1) {
                                                return ServiceFactory.instancePlantService().getPlantDeviceList(uid, createPlantRetBean.getPlantId())
                                                        .map(new Func1<GetDeviceListRetBean, PlantCreateAndAddLoggerRetBean>() {
                                                            @Override
                                                            public PlantCreateAndAddLoggerRetBean call(GetDeviceListRetBean getDeviceListRetBean) {
                                                                int result = 0;
                                                                if (getDeviceListRetBean.getResult() == 1) {
                                                                    return new PlantCreateAndAddLoggerRetBean(getDeviceListRetBean.getResult(), createPlantRetBean, getDeviceListRetBean);
                                                                } else {
                                                                    // A -1 from any step is replaced by that step's own
                                                                    // code, so the caller can tell which step failed:
                                                                    // 1002 for completion, 1001 for binding and 1003 for
                                                                    // the device list. Any other code that is not 1
                                                                    // passes through unchanged. For example, completion
                                                                    // 1, bind 1 and device list -1 give result 1003,
                                                                    // with the completion bean and a null device list.
                                                                    if (getDeviceListRetBean.getResult() == -1) {
                                                                        result = 1003;
                                                                    } else {
                                                                        result = getDeviceListRetBean.getResult();
                                                                    }
                                                                    return new PlantCreateAndAddLoggerRetBean(result, createPlantRetBean, null);
                                                                }
                                                            }
                                                        });
                                            } else if (bindPlantDeviceRetBean.getResult() == -1) {
                                                return Observable.just(new PlantCreateAndAddLoggerRetBean(1001, createPlantRetBean, null));
                                            }
                                            // Binding failed with a code other than -1, so that
                                            // code is passed through and the completion bean is
                                            // kept.
                                            return Observable.just(new PlantCreateAndAddLoggerRetBean(bindPlantDeviceRetBean.getResult(), createPlantRetBean, null));
                                        }
                                    });

                        } else if (createPlantRetBean.getResult() == -1) {
                            // Completion failed, so there is no plant to report and both beans are
                            // null.
                            return Observable.just(new PlantCreateAndAddLoggerRetBean(1002, null, null));
                        } else {
                            return Observable.just(new PlantCreateAndAddLoggerRetBean(createPlantRetBean.getResult(), null, null));
                        }
                    }
                }).compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 获取电站简介
     */
    public Observable<GetPlantIntroRetBean> getPlantIntro(long plantId) {
        // Reads the uid at call time; this read-only query passes false to the transformer.
        long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instancePlantService().getPlantIntro(uid, plantId)
                .compose(Transformer.apiTransformer(ctx, false));
    }

    /**
     * 修改电站联系电话.
     */
    public Observable<BaseResponseBean> modifyPlantPhone(long plantId, String phone) {
        long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instancePlantService().modifyPlantPhone(uid, plantId, phone)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 修改电站能源类型
     */
    public Observable<BaseResponseBean> doChangeEnergyType(long plantId, int energyType) {
        long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instancePlantService().doChangeEnergyType(uid, plantId, energyType)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * Sends the same request as modifyPlant, including overwriting the bean's uid.
     */
    public Observable<BaseResponseBean> modifyPlantInfo(ModifyPlantReqBean reqBean) {
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instancePlantService().modifyPlant(map)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 获取货币单位
     */
    public Observable<GetCurrencyRetBean> getCurrency() {
        return ServiceFactory.instancePlantService().getCurrency()
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 计算电站补贴金额
     */
    public Observable<CompleteFinceRetBean> computeFinace(ComputeFinaceReqBean reqBean) {
        // Delegates with isShowDialog set to true.
        return computeFinace(reqBean, true);
    }

    /**
     * 计算电站补贴金额, 坐标处没有高德数据时直接返回全为0的结果
     */
    public Observable<CompleteFinceRetBean> computeFinace(ComputeFinaceReqBean reqBean, boolean isShowDialog) {
        // city_code must hold at least two comma-separated numbers. The first two parts are parsed
        // as doubles and passed in that order to AMap's isAMapDataAvailable. A value without a
        // comma, or with a non-numeric part, throws when this method is called, before any
        // Observable exists.
        String[] longitudeAndLatitude = reqBean.getCity_code().split(",");
        boolean hasAMapData = CoordinateConverter.isAMapDataAvailable(Double.parseDouble(longitudeAndLatitude[0]), Double.parseDouble(longitudeAndLatitude[1]));
        if (hasAMapData) {
            Map<String, String> map = ReflectUtil.toMap(reqBean);
            return ServiceFactory.instancePlantService().computeFinace(map).compose(Transformer.apiTransformer(ctx, isShowDialog));
        } else {
            // Without map data, no request is sent. A bean is emitted at once with every price and
            // subsidy amount set to "0", every year count set to 0 and result 1, so callers see a
            // success. This path skips apiTransformer and ignores isShowDialog.
            CompleteFinceRetBean completeFinceRetBean = new CompleteFinceRetBean();
            completeFinceRetBean.setPrice("0");
            completeFinceRetBean.setPrice_net("0");
            completeFinceRetBean.setCountrySubsidy("0");
            completeFinceRetBean.setCountrySubsidyYear(0);
            completeFinceRetBean.setStateSubsidy("0");
            completeFinceRetBean.setStateSubsidyYear(0);
            completeFinceRetBean.setCitySubsidy("0");
            completeFinceRetBean.setCitySubsidyYear(0);
            completeFinceRetBean.setSubsidy_county("0");
            completeFinceRetBean.setSubsidy_county_years(0);
            completeFinceRetBean.setBuildSubsidy("0");
            completeFinceRetBean.setBuildCost("0");
            completeFinceRetBean.setResult(1);
            return Observable.just(completeFinceRetBean);
        }

    }

    /**
     * plantId and epcId are sent as given, and no uid is added.
     */
    public Observable<BaseResponseBean> addEpc(long plantId, int epcId) {
        return ServiceFactory.instancePlantService().addEpc(plantId, epcId)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    public Observable<BaseResponseBean> delEpc(long plantId, int epcId) {
        return ServiceFactory.instancePlantService().delEpc(plantId, epcId)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    public Observable<GetCompanyListRetBean> getCompanyList(String keyword, int page) {
        return ServiceFactory.instancePlantService().getCompanyList(keyword, page)
                .compose(Transformer.apiTransformer(ctx, false));
    }

    public Observable<GetPlantPicsRetBean> getPlantPic(long plantId) {
        return ServiceFactory.instancePlantService().getPlantPics(plantId)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * The caller's map goes to the service as built, and nothing is added to it; uploadPlantPic
     * and updatePlantPic do the same.
     */
    public Observable<BaseResponseBean> deletePlantPic(Map<String, String> req) {
        return ServiceFactory.instancePlantService().deletePlantPic(req)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    public Observable<BaseResponseBean> uploadPlantPic(final Map<String, String> req) {
        return ServiceFactory.instancePlantService().uploadPlantPic(req)
                .compose(Transformer.apiTransformer(ctx, true));

    }

    public Observable<BaseResponseBean> updatePlantPic(Map<String, String> req) {
        return ServiceFactory.instancePlantService().updatePlantPic(req)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * 发现：按城市、名称、类型、容量范围和并网方式查找电站（分页），结果含与当前位置的距离.
     */
    public Observable<SearchStationsRetBean> searchPlantList(int pageNum, int sortType, String cityCode, String mapType,
                                                             float longitude, float latitude, String name, int stationType,
                                                             int upperCapacity, int lowCapacity, int gridType) {
        // Reads the uid at call time and sends it along with all the search filters, with false
        // passed to the transformer.
        long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instancePlantService().searchPlantList(uid, pageNum, sortType, cityCode, mapType,
                longitude, latitude, name, stationType, upperCapacity, lowCapacity, gridType)
                .compose(Transformer.apiTransformer(ctx, false));
    }
}
