package com.draradex.rrgf.util;

import android.content.Context;

import com.draradex.commonutil.apputil.SharedPrefUtil;

import java.util.Set;

/**
 * The push alias of this device. No push service is linked into this build, so the alias is only
 * kept in the settings (key "push_alias").
 */
public class JpushUtil {

    private static final String KEY_ALIAS = "push_alias";

    public static void setMyAliasAndTags(Context context, String alias, Set<String> tags) {
        SharedPrefUtil.putString(context, KEY_ALIAS, alias);
    }

    /** The alias is the push serial kept for this device. */
    public static void setMyAliasAndTags(Context context, String alias) {
        setMyAliasAndTags(context, alias, null);
    }

    public static void deleteMyAliasAndTags(Context context) {
        SharedPrefUtil.putString(context, KEY_ALIAS, null);
    }
}
