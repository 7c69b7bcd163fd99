package com.draradex.rrgf.bean.localctrl;

/**
 * Where a local-control command stands: sent and waiting, answered, or no answer in time.
 */
public enum CommandStatus {
    SENDING,
    SUCCESS,
    TIMEOUT
}
