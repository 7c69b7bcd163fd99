/*
 * Fetches the server's maintenance notice and shows it as a dialog on the given activity.
 * initUpdate reads the check server address from the shared preferences and queues an OkHttp
 * request. The reply is handled on OkHttp's callback thread: the body is read and closed, parsed
 * with fastjson, and dropped if its id equals the stored one. Otherwise the work is posted to the
 * main looper, which stores the id and builds the dialog. The static helpers turn the notice's
 * type and range codes into string resources through the application context, so they need no
 * activity.
 */
package com.draradex.rrgf.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
 * The server maintenance notice. initUpdate asks the check server (the CHECK_API setting) for
 * the current notice, GET {CHECK_API}/notice, answered with JSON {id, level, title, startTime,
 * endTime (ms, GMT), type, range, message}, or an empty body when there is none. A notice is
 * shown once (its id is kept under NOTICE_ID_STR); with no check server set nothing is asked.
 */
public class UpdateNoticeUtil {

    /**
     * One client is shared by every call of initUpdate, so repeated checks reuse its connection
     * pool and threads instead of building new ones.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The activity is only used on the main thread to host the dialog; the preferences go through
     * the application context so they stay usable after the activity is gone. Each call sends a
     * fresh request, and calls are not merged.
     */
    public void initUpdate(final Activity activity) {
        final Context context = MyApplication.getAppContext();
        String checkApi = SharedPrefUtil.getString(context, SharedPreKey.CHECK_API, null);
        if (TextUtils.isEmpty(checkApi)) {
            return;
        }
        // Adds exactly one slash before "notice" whether or not the setting ends with one, so
        // "a/b" and "a/b/" both give "a/b/notice".
        String url = (checkApi.endsWith("/") ? checkApi : checkApi + "/") + "notice";
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ExceptionUtil.handleException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once and must be read before close, so it is taken
                // into a string first and only then is the response released.
                String body = response.body() == null ? null : response.body().string();
                response.close();
                // A failed status, a missing body or a body of only whitespace all mean there is
                // no notice, and nothing is shown or stored.
                if (!response.isSuccessful() || TextUtils.isEmpty(body) || TextUtils.isEmpty(body.trim())) {
                    return;
                }
                final JSONObject notice;
                try {
                    // Text that is not a JSON object makes fastjson throw a runtime exception,
                    // which is handed on and ends this reply.
                    notice = JSON.parseObject(body);
                } catch (RuntimeException e) {
                    ExceptionUtil.handleException(e);
                    return;
                }
                final String id = notice.getString("id");
                // A notice without an id never matches the stored value, so it passes this check
                // on every call.
                if (id != null && id.equals(SharedPrefUtil.getString(context, SharedPreKey.NOTICE_ID_STR, null))) {
                    return;
                }
                // The callback runs off the main thread, and dialogs may only be created there, so
                // the rest is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished while the request was in flight, and a
                        // dialog cannot be shown on it then; in that case the id is not stored
                        // either, so the notice can still appear on a later call.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The id is stored before the dialog is shown, so the notice counts as
                        // seen as soon as it reaches a live activity, whatever the user then does.
                        SharedPrefUtil.putString(context, SharedPreKey.NOTICE_ID_STR, id);
                        new UpdateNoticeDialog.Builder(activity)
                                .setLevel(notice.getIntValue("level"))
                                .setTitle(notice.getString("title"))
                                .setUpdateStartTime(notice.getLongValue("startTime"))
                                .setUpdateEndTime(notice.getLongValue("endTime"))
                                .setUpdateType(notice.getIntValue("type"))
                                .setUpdateRange(notice.getString("range"))
                                .setUpdateMsg(notice.getString("message"))
                                .setButtonStrAndListener(activity.getString(R.string.update_notice_util_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                .create().show();
                    }
                });
            }
        });
    }

    /** 1 upgrade, 2 maintenance, 3 outage; other types have no name ("--"). */
    public static String getUpdateNoticeTypeStr(int type) {
        switch (type) {
            case 1:
                return str(R.string.update_notice_util_type_1);
            case 2:
                return str(R.string.update_notice_util_type_2);
            case 3:
                return str(R.string.update_notice_util_type_3);
            default:
                return "--";
        }
    }

    /** What the user can expect during the notice's type of work. */
    public static String getUpdateNoticeTypeTips(int type) {
        switch (type) {
            case 1:
                return str(R.string.update_notice_util_tips_1);
            case 2:
                return str(R.string.update_notice_util_tips_2);
            case 3:
                return str(R.string.update_notice_util_tips_3);
            default:
                return "";
        }
    }

    /**
     * The parts of the service concerned, from the codes in range ("1" app, "2" web, "3" data
     * loggers, comma separated), joined with ", "; "--" when none is known.
     */
    public static String getUpdateNoticeRange(String range) {
        if (TextUtils.isEmpty(range)) {
            return "--";
        }
        StringBuilder sb = new StringBuilder();
        // Each comma-separated code is trimmed and unknown codes are skipped. For example, "1,
        // 3,9" gives the texts of range 1 and range 3 joined with ", ", and "9" alone gives "--".
        for (String code : range.split(",")) {
            int res;
            switch (code.trim()) {
                case "1":
                    res = R.string.update_notice_util_range_1;
                    break;
                case "2":
                    res = R.string.update_notice_util_range_2;
                    break;
                case "3":
                    res = R.string.update_notice_util_range_3;
                    break;
                default:
                    // Inside the loop, continue moves to the next code, so a skipped code adds
                    // neither a text nor a separator.
                    continue;
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(str(res));
        }
        return sb.length() == 0 ? "--" : sb.toString();
    }

    /**
     * The application context lets these static helpers run without an activity; the texts follow
     * the app's current resources.
     */
    private static String str(int res) {
        return MyApplication.getAppContext().getString(res);
    }
}
