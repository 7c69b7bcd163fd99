/*
 * An IOException subtype, so handlers written for IOException also catch it; it holds only a
 * message.
 */
package com.draradex.rrgf.exception;

import java.io.IOException;

public class RetryableApiException extends IOException {

	public RetryableApiException(String detailMessage) {
		super(detailMessage);
	}
	
}
