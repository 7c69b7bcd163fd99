package com.draradex.rrgf.util;

/**
 * Numbers in text from devices, which may be missing or malformed.
 */
public class NumStrParseUtil {

    /** The number in text, or an invalid FloatV when the text holds none. */
    public static FloatV parseFloat(String text) {
        if (!StringUtil.isStringValueValid(text)) {
            return FloatV.getDefalue();
        }
        try {
            return new FloatV(Float.parseFloat(text.trim()), true);
        } catch (NumberFormatException e) {
            return FloatV.getDefalue();
        }
    }

    /** A float that may be absent: valid tells whether value holds a number read. */
    public static class FloatV {
        public final float value;
        public final boolean valid;

        public FloatV(float value, boolean valid) {
            this.value = value;
            this.valid = valid;
        }

        /** 0, not valid. */
        public static FloatV getDefalue() {
            return new FloatV(0, false);
        }

        public boolean isValid() {
            return valid;
        }
    }
}
