package com.draradex.rrgf.exception;

/**
 * The server has not yet received a data frame from the logger newer than the first one seen, so
 * it cannot tell yet whether the logger's configuration worked.
 */
public class ConfigServerVerfyNoEnoughDataException extends Exception {
}
