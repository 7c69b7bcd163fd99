/*
 * Response bean adding no fields; everything it exposes comes from BaseResponseBean.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class BindThirdPartyRetBean extends BaseResponseBean {
}
