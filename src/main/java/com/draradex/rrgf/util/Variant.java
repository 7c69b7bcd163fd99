package com.draradex.rrgf.util;

/**
 * A value of any type handed to a listener, read back as the type the listener expects.
 */
public class Variant {

    private final Object value;

    public Variant(Object value) {
        this.value = value;
    }

    /** The value as text; null stays null. */
    public String toStringValue() {
        return value == null ? null : String.valueOf(value);
    }

    /** The value as a view (the caller put one in). */
    public android.view.View toViewValue() {
        return (android.view.View) value;
    }
}
