/*
 * Stand-in for the WiMAX chip vendor's output parameter holder (com.sqn.dcc.OutValue): the
 * vendor's library can't be had here. The chip stand-ins fill it from ChipState.
 */
package com.sqn.dcc;

/**
 * Holds a value that a library call hands back. The library (MacSs, DeviceInfo, Dbg) fills the
 * package-private field.
 */
public class OutValue<T> {

    T value;

    public OutValue() {
    }

    public OutValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
