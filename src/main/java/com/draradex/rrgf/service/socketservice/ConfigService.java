/*
 * Builds RxJava streams that configure a data logger over UDP through OfflineApi. Most methods
 * send one text command to the fixed logger IP and port. Each command stream goes through
 * ConfigTransformer's common transformer, and all but sendZ also get its retry transformer. Setup
 * state is held in the fields: the context, the RxWifi watcher built from it, and the device SSID
 * that the Wi-Fi watcher compares against. The class does not enforce any order among the command
 * methods; callers chain them to suit the configuration flow.
 */
package com.draradex.rrgf.service.socketservice;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.ConfigConstant;
import com.draradex.rrgf.exception.LoggerConfigUnknowException;
import com.draradex.rrgf.exception.LoggerConfigWiFiChangedException;
import com.draradex.rrgf.net.api.OfflineApi;
import com.draradex.rrgf.net.reqbean.offline.AtCommandSendBean;
import com.draradex.rrgf.net.reqbean.offline.AtCommandWithExpRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.offline.CollectorBean;
import com.draradex.rrgf.rxjava.transformer.ConfigTransformer;
import com.draradex.rrgf.util.NetUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.orhanobut.logger.Logger;

import java.net.InetAddress;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Each instance keeps its own OfflineApi and RxWifi, both created in the constructor.
 */
public class ConfigService {

    /**
     * Used to build RxWifi and, in verfy, to find the broadcast address of the current network.
     */
    private Context ctx;
    /** 存储离线的网络请求*/
    private OfflineApi offlineApi;
    /**逆变器的SSID */
    private String deviceSSID;

    /**
     * Supplies supplicant-state events and the current WifiInfo for getWifiStatusObservable.
     */
    private RxWifi rxWifi;

    public ConfigService(Context ctx,String deviceSSID) {
        this.ctx = ctx;
        offlineApi = new OfflineApi();
        this.deviceSSID = deviceSSID;
        rxWifi = new RxWifi(ctx);
    }

    /**
     * The SSID filter reads this field on each event, so a change applies even to streams that are
     * already subscribed.
     */
    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    // 连接完成后若当前Wi-Fi不是设备热点，则发出Wi-Fi已切换的错误
    private <T> Observable<T> getWifiStatusObservable(){
        return rxWifi.observeSupplicantStateChanged()
                .filter(new Func1<SupplicantState, Boolean>() {
                    @Override
                    public Boolean call(SupplicantState supplicantState) {

                        // Only COMPLETED passes, so intermediate states such as scanning or
                        // associating never trigger the SSID check.
                        return (supplicantState == SupplicantState.COMPLETED) ? true : false;
                    }
                })
                .map(new Func1<SupplicantState, WifiInfo>() {
                    @Override
                    public WifiInfo call(SupplicantState supplicantState) {
                        // The current info may be null; a null is passed on and dropped by the
                        // next filter.
                        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
                        if (wifiInfo == null) {
                            wifiInfo = null;
                        }
                        return wifiInfo;
                    }
                })
                .filter(new Func1<WifiInfo, Boolean>() {
                    @Override
                    public Boolean call(WifiInfo wifiInfo) {
                        // Android's getSSID usually wraps the name in quotes, hence contains
                        // rather than equals. For example, with deviceSSID AP_123 and getSSID
                        // "\"AP_123\"" the event is dropped; with "\"HomeNet\"" it passes and
                        // becomes an error.
                        return (wifiInfo == null || wifiInfo.getSSID().contains(deviceSSID)) ? false : true;
                    }
                }).flatMap(new Func1<WifiInfo, Observable<T>>() {
                    @Override
                    public Observable<T> call(WifiInfo wifiInfo) {
                        // Each event that reaches this point turns into an error that ends the
                        // stream. The generic T lets this stream be merged with any command
                        // stream.
                        return  Observable.error(new LoggerConfigWiFiChangedException(MyApplication.getAppContext().getString(R.string.configservice_1)));
                    }
                });
    }




    /**
     * Sends the WIFIKIT read probe first, each probe with a timeout of 5. On any error it falls
     * back to the HF-A11 probe. The retry transformer wraps the whole two-probe chain, so each
     * retry starts with the WIFIKIT probe again.
     */
    public Observable<CollectorBean> scanLogger() {
        AtCommandSendBean reqBeanLPB = new AtCommandSendBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"WIFIKIT-214028-READ");
        reqBeanLPB.setTimeout(5);
        AtCommandSendBean reqBeanA11 = new AtCommandSendBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"HF-A11ASSISTHREAD");
        reqBeanA11.setTimeout(5);
        return offlineApi.sendScanCommandOnce(reqBeanLPB).compose(ConfigTransformer.<CollectorBean>configCommonTrans())
                .onErrorResumeNext(offlineApi.sendScanCommandOnce(reqBeanA11)
                        .compose(ConfigTransformer.<CollectorBean>configCommonTrans()))
                .compose(ConfigTransformer.<CollectorBean>configRetryTransformer());
    }

    /**
     * Sends "+ok" without waiting for a reply text and emits a Boolean instead of a response bean.
     */
    public Observable<Boolean> sendOk() {
        AtCommandSendBean reqBean = new AtCommandSendBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"+ok");
        return offlineApi.sendAtCommandWithoutRet(reqBean).compose(ConfigTransformer.<Boolean>configCommonTrans())
                .compose(ConfigTransformer.<Boolean>configRetryTransformer());
    }

    public Observable<BaseResponseBean> sendVer() {
        String cmd = "AT+VER\n\r";
        // The third constructor argument is the check text ("HF" here) and the fourth is the
        // command itself. The other AT methods follow the same pattern with "+ok" as the check
        // text.
        AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"HF",cmd);
        return offlineApi.sendAtCommand(reqBean).compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .compose(ConfigTransformer.<BaseResponseBean>configRetryTransformer());
    }

    public Observable<BaseResponseBean> sendWSSSID(String deviceSSID) {
        // This uses the parameter, not the deviceSSID field. For example, "Home" gives
        // "AT+WSSSID=Home\n\r", with the value inserted as given.
        String cmd = String.format("AT+WSSSID=%s\n\r",deviceSSID);
        AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"+ok",cmd);
        return offlineApi.sendAtCommand(reqBean).compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .compose(ConfigTransformer.<BaseResponseBean>configRetryTransformer());
    }

    public Observable<BaseResponseBean> sendFAPSTA_ON() {
        String cmd = "AT+FAPSTA=on\n\r";
        AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"+ok",cmd);
        return offlineApi.sendAtCommand(reqBean).compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .compose(ConfigTransformer.<BaseResponseBean>configRetryTransformer());
    }

    public Observable<BaseResponseBean> sendWMODE_STA() {
        String cmd = "AT+WMODE=STA\n\r";
        AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"+ok",cmd);
        return offlineApi.sendAtCommand(reqBean).compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .compose(ConfigTransformer.<BaseResponseBean>configRetryTransformer());
    }
    /**
     * The same query serves any mode check, because the caller supplies the text that the reply is
     * checked against.
     */
    public Observable<BaseResponseBean> queryWMODEIS(String checkWord) {
        String cmd = "AT+WMODE\n\r";
        AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,checkWord,cmd);
        return offlineApi.sendAtCommand(reqBean).compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .compose(ConfigTransformer.<BaseResponseBean>configRetryTransformer());
    }

    public Observable<BaseResponseBean> sendWSKEY(String auth, String encry, String pwd) {
        // For example, auth WPA2PSK, encry AES and pwd abc12345 give
        // "AT+WSKEY=WPA2PSK,AES,abc12345\n\r". These are the same auth and encry forms that
        // ConfigUtil returns.
        String cmd = String.format("AT+WSKEY=%s,%s,%s\n\r",auth,encry,pwd);
        AtCommandWithExpRetBean reqBean = new AtCommandWithExpRetBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,"+ok",cmd);
        return offlineApi.sendAtCommand(reqBean).compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .compose(ConfigTransformer.<BaseResponseBean>configRetryTransformer());
    }

    /**
     * Unlike the other commands, this one gets no retry transformer, so it is sent in a single
     * attempt.
     */
    public Observable<Boolean> sendZ() {
        String cmd = "AT+Z\n\r";
        AtCommandSendBean reqBean = new AtCommandSendBean(ConfigConstant.LOGGER_IP,ConfigConstant.LOGGER_UDP_PORT,cmd);
        return offlineApi.sendAtCommandWithoutRet(reqBean).compose(ConfigTransformer.<Boolean>configCommonTrans());
    }

    public Observable<BaseResponseBean> verfy(final String targetLoggerMac) {
        // Verification goes to the network's broadcast address rather than LOGGER_IP, and is
        // checked against the target logger's MAC.
        InetAddress address = NetUtil.getBroadcastAddress(ctx);
        AtCommandWithExpRetBean reqBeanLPB = new AtCommandWithExpRetBean(address.getHostAddress(),ConfigConstant.LOGGER_UDP_PORT,targetLoggerMac,"WIFIKIT-214028-READ");
        reqBeanLPB.setTimeout(5);
        AtCommandWithExpRetBean reqBeanA11 = new AtCommandWithExpRetBean(address.getHostAddress(),ConfigConstant.LOGGER_UDP_PORT,targetLoggerMac,"HF-A11ASSISTHREAD");
        reqBeanA11.setTimeout(5);
        // The HF-A11 probe goes first here, the reverse of scanLogger. Its error is logged before
        // falling back to the WIFIKIT probe. The retry call passes 10, 5 and the exception to
        // raise in the end.
        return offlineApi.sendVertify(reqBeanA11, targetLoggerMac).compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(throwable);
                    }
                }).onErrorResumeNext(offlineApi.sendVertify(reqBeanLPB, targetLoggerMac)
                        .compose(ConfigTransformer.<BaseResponseBean>configCommonTrans()))
                .compose(ConfigTransformer.<BaseResponseBean>configRetryTransformer(10,5,
                        new LoggerConfigUnknowException(MyApplication.getAppContext().getString(R.string.configservice_2))));
    }



}
