package com.draradex.configlib.exception;

/**
 * Marks the silent report sent when a data logger's configuration succeeded.
 */
public class WrapperConfigSuccessException extends Exception {
}
