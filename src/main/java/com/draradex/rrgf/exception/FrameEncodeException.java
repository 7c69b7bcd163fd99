package com.draradex.rrgf.exception;

/**
 * A local-control frame cannot be encoded (for example a write frame with no values).
 */
public class FrameEncodeException extends Exception {

    public FrameEncodeException(String message) {
        super(message);
    }
}
