/*
 * Public fields, Serializable with a fixed serialVersionUID, so serialized stroke lists stay
 * readable while the fields are unchanged.
 */
package com.prirozo.hanzi.PetType;

import java.io.Serializable;

/**
 * One point of a stroke: where the pen was, and the pen width there.
 */
public class Point3D implements Serializable {
    private static final long serialVersionUID = 1L;

    public float x;
    public float y;
    public float z;  // 笔宽

    public Point3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
