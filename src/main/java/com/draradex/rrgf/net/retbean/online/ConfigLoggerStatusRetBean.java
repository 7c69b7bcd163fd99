/*
 * Response type that adds no fields to BaseResponseBean, so callers read only inherited members.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class ConfigLoggerStatusRetBean extends BaseResponseBean{
}
