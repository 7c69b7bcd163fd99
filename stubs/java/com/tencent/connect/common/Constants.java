/* Stand-in for the QQ Open SDK's com.tencent.connect.common.Constants (not served by Maven Central). */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
}
