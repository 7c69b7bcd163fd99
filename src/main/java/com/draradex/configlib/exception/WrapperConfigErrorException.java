package com.draradex.configlib.exception;

/**
 * Marks the silent report sent when a data logger's configuration failed.
 */
public class WrapperConfigErrorException extends Exception {
}
