/*
 * Checked exception built either from a message alone or from a message plus the Throwable that
 * caused it.
 */
package com.draradex.rrgf.exception;

public class WrapperConfigError extends Exception {

	public WrapperConfigError(String detailMessage) {
		super(detailMessage);
	}

	public WrapperConfigError(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
