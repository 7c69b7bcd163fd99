package com.draradex.rrgf.util;

import android.content.Context;

import java.util.Set;

/**
 * Alias and tags of this device at the push service, so that the server can push a user's
 * messages to it. The push SDK is not part of this build: no push service is reachable here,
 * so the alias is only logged.
 */
public class JpushUtil {

    public static void setMyAliasAndTags(Context context, String alias, Set<String> tags) {
        Logger.d("push alias: " + alias + ", tags: " + tags);
    }

    public static void deleteMyAliasAndTags(Context context) {
        setMyAliasAndTags(context, "", null);
    }
}
