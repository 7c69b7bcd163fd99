/*
 * Declares the single update hook that an inverter detail view must implement.
 */
package com.draradex.rrgf.view.inverter;

public interface InverterDetailView {
    void update(Object entity);
}
