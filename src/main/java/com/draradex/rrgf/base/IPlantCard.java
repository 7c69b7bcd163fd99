package com.draradex.rrgf.base;

/**
 * A card of the plant overview, filled from the overview data.
 *
 * @param <T> the data the card shows
 */
public interface IPlantCard<T> {

    void updateDate(T data);
}
