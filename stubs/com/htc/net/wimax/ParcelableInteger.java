/*
 * Stand-in for the phone vendor's integer holder (com.htc.net.wimax.ParcelableInteger): the
 * vendor's library can't be had here. Only what the project calls: a new one holds 0.
 */
package com.htc.net.wimax;

/**
 * An integer value, 0 when created.
 */
public class ParcelableInteger {

    private int mValue;

    public ParcelableInteger() {
    }

    public Integer toInteger() {
        return Integer.valueOf(mValue);
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
