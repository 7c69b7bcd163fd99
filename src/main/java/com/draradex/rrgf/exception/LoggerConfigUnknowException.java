/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.draradex.rrgf.exception;

public class LoggerConfigUnknowException extends Exception {

	public LoggerConfigUnknowException(String desc) {
		super(desc);
	}

}
