/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.draradex.rrgf.exception;

public class LoggerConfigTimeoutException extends Exception {

	public LoggerConfigTimeoutException(String string) {
		super(string);
	}

}
