/*
 * Stand-in for the old platform's Phone object, whose getPdpContextList() later platforms no
 * longer have: the data-call list of this machine, one active call for each interface that is up
 * and has an IPv4 address, as the phone's data connection would be.
 */
package com.android.internal.telephony;

import android.os.AsyncResult;
import android.os.Message;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

public class DataPhone {
    public void getPdpContextList(Message result) {
        ArrayList<DataCallState> calls = new ArrayList<DataCallState>();
        Throwable error = null;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        calls.add(new DataCallState(1, address.getHostAddress()));
                    }
                }
            }
        } catch (Exception e) {
            error = e;
        }
        AsyncResult.forMessage(result, calls, error);
        result.sendToTarget();
    }
}
