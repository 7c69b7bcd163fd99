package com.draradex.rrgf.exception;

/**
 * A data logger's reply to a UDP command that cannot be used; code -1 for any such reply.
 */
public class OfflineReqErrorException extends Exception {

	private final int code;

	public OfflineReqErrorException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
