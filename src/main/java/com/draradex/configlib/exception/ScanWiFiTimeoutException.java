package com.draradex.configlib.exception;

/**
 * No scan found the router's network in time; reported to the crash reporter.
 */
public class ScanWiFiTimeoutException extends Exception {
}
