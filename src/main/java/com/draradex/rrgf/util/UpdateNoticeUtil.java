package com.draradex.rrgf.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.dialog.UpdateNoticeDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server maintenance notice: asks the check host (SharedPreKey.CHECK_API) for a notice and,
 * while one is announced and not over, shows it once per notice.
 */
public class UpdateNoticeUtil {

    private static final String SHOWN_KEY = "update_notice_shown";

    /** A notice as the check host sends it (times in ms, GMT). */
    public static class Notice {
        public int result;
        public long id;
        public String title;
        public long startTime;
        public long endTime;
        public int type;
        public int level;
        public String range;
        public String message;
    }

    public void initUpdate(final Activity activity) {
        String host = SharedPrefUtil.getString(activity, SharedPreKey.CHECK_API);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Request request = new Request.Builder().url(host + "/notice/get_update_notice").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ExceptionUtil.handleException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                final Notice notice = JSON.parseObject(response.body().string(), Notice.class);
                if (notice == null || notice.result != 1
                        || (notice.endTime != 0 && notice.endTime < System.currentTimeMillis())
                        || SharedPrefUtil.getLong(activity, SHOWN_KEY, -1L) == notice.id) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        SharedPrefUtil.putLong(activity, SHOWN_KEY, notice.id);
                        new UpdateNoticeDialog.Builder(activity)
                                .setLevel(notice.level)
                                .setTitle(notice.title)
                                .setUpdateStartTime(notice.startTime)
                                .setUpdateEndTime(notice.endTime)
                                .setUpdateType(notice.type)
                                .setUpdateRange(notice.range)
                                .setUpdateMsg(notice.message)
                                .create().show();
                    }
                });
            }
        });
    }

    /** 1: all services stop; 2: some services stop; else: services go on. */
    public static String getUpdateNoticeTypeStr(int type) {
        switch (type) {
            case 1:
                return MyApplication.getAppContext().getString(R.string.update_notice_type_1);
            case 2:
                return MyApplication.getAppContext().getString(R.string.update_notice_type_2);
            default:
                return MyApplication.getAppContext().getString(R.string.update_notice_type_0);
        }
    }

    public static String getUpdateNoticeTypeTips(int type) {
        switch (type) {
            case 1:
                return MyApplication.getAppContext().getString(R.string.update_notice_type_tips_1);
            case 2:
                return MyApplication.getAppContext().getString(R.string.update_notice_type_tips_2);
            default:
                return MyApplication.getAppContext().getString(R.string.update_notice_type_tips_0);
        }
    }

    public static String getUpdateNoticeRange(String range) {
        return TextUtils.isEmpty(range) ? "--" : range;
    }
}
