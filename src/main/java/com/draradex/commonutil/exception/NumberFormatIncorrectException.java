package com.draradex.commonutil.exception;

/**
 * A value that should be a number is missing or is no number.
 */
public class NumberFormatIncorrectException extends Exception {

    public NumberFormatIncorrectException(String message) {
        super(message);
    }
}
