/*
 * Stand-in for the old platform's data-call record (removed from later platforms): the fields that
 * the data-call list of the phone stand-in (standin.DataPhone) fills.
 */
package com.android.internal.telephony;

public class DataCallState {
    public int active;
    public String address;

    public DataCallState(int active, String address) {
        this.active = active;
        this.address = address;
    }
}
