package com.draradex.rrgf.bean;

import java.io.Serializable;

/**
 * What a clipped picture is for: type 0 a plant picture (plant id, its place, and the time that
 * keys it in the cache), type 1 the user's portrait (user id).
 */
public class ClipRequestBean implements Serializable {
    private final int type;
    private final long id;
    private int index;
    private long imageTime;

    public ClipRequestBean(int type, long id) {
        this.type = type;
        this.id = id;
    }

    public ClipRequestBean(int type, long id, int index) {
        this(type, id);
        this.index = index;
    }

    public ClipRequestBean(int type, long id, int index, long imageTime) {
        this(type, id, index);
        this.imageTime = imageTime;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public long getImageTime() {
        return imageTime;
    }
}
