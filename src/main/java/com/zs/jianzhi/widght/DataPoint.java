/*
 * Immutable holder of a point's x and y, an arbitrary value object and an int field, each set once
 * by the constructor and read through getters.
 */
package com.zs.jianzhi.widght;

public class DataPoint {
    private float x;
    private float y;
    private Object v;
    private int withcOne;

    public DataPoint(float x, float y, Object v, int witchcOne) {
        this.x = x;
        this.y = y;
        this.v = v;
        this.withcOne = witchcOne;
    }

    public float getX() {
        return x;
    }



    public float getY() {
        return y;
    }



    public Object getV() {
        return v;
    }


    public int getWithcOne() {
        return withcOne;
    }

}
