/*
 * Replaces the user-visible texts of the Bugly Beta upgrade component with the app's own string
 * resources, assigning each of Beta's static text fields from a numbered string resource.
 */
package com.draradex.rrgf.util;

import android.content.Context;

import com.draradex.rrgf.R;
import com.tencent.bugly.beta.Beta;

public class BuglyUtil {
    /**
     * Each string is resolved through the given Context, so the texts follow that Context's
     * configuration, such as its locale. The Beta fields are static and shared by the whole
     * process, so calling this again, for example after a language change, overwrites all of them.
     */
    public static void resetUpdateString(Context c) {
        Beta.strToastYourAreTheLatestVersion = c.getString(R.string.bugly_1);
        Beta.strToastCheckUpgradeError = c.getString(R.string.bugly_2);
        Beta.strToastCheckingUpgrade = c.getString(R.string.bugly_3);
        Beta.strNotificationDownloading = c.getString(R.string.bugly_4);
        Beta.strNotificationClickToView = c.getString(R.string.bugly_5);
        Beta.strNotificationClickToInstall = c.getString(R.string.bugly_6);
        Beta.strNotificationClickToRetry = c.getString(R.string.bugly_7);
        Beta.strNotificationDownloadSucc = c.getString(R.string.bugly_8);
        Beta.strNotificationDownloadError = c.getString(R.string.bugly_9);
        Beta.strNotificationHaveNewVersion = c.getString(R.string.bugly_10);
        // The network prompt texts come next, followed by the labels and buttons of the upgrade
        // dialog.
        Beta.strNetworkTipsMessage = c.getString(R.string.bugly_11);
        Beta.strNetworkTipsTitle = c.getString(R.string.bugly_12);
        Beta.strNetworkTipsConfirmBtn = c.getString(R.string.bugly_13);
        Beta.strNetworkTipsCancelBtn = c.getString(R.string.bugly_14);
        Beta.strUpgradeDialogVersionLabel = c.getString(R.string.bugly_15);
        Beta.strUpgradeDialogFileSizeLabel = c.getString(R.string.bugly_16);
        Beta.strUpgradeDialogUpdateTimeLabel = c.getString(R.string.bugly_17);
        Beta.strUpgradeDialogFeatureLabel = c.getString(R.string.bugly_18);
        Beta.strUpgradeDialogUpgradeBtn = c.getString(R.string.bugly_19);
        Beta.strUpgradeDialogInstallBtn = c.getString(R.string.bugly_20);
        Beta.strUpgradeDialogRetryBtn = c.getString(R.string.bugly_21);
        Beta.strUpgradeDialogContinueBtn = c.getString(R.string.bugly_22);
        Beta.strUpgradeDialogCancelBtn = c.getString(R.string.bugly_23);
    }
}
