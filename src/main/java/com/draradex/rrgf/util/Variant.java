package com.draradex.rrgf.util;

import android.view.View;

/** Holds one value of any type and hands it back as the type the receiver expects. */
public class Variant {

    private final Object value;

    public Variant(Object value) {
        this.value = value;
    }

    public String toStringValue() {
        return value == null ? null : value.toString();
    }

    public View toViewValue() {
        return (View) value;
    }
}
