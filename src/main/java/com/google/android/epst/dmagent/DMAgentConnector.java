/*
 * Opens a TCP link to a local agent on a fixed port and runs a three-step handshake: ID, then
 * password, then command type. Each step passes only if the reply's first byte equals the length
 * of the string just sent. Command strings are then exchanged one reply at a time, and the link
 * ends with an exit command. The socket and both streams are fields shared by every method.
 * sendCommand, changecmdType and closeConnection use requestSocket directly, so openConnection
 * must have succeeded first. Failures in openConnection and closeConnection drop the socket so the
 * next open starts fresh.
 */
package com.google.android.epst.dmagent;

import android.util.Log;

import com.google.android.epst.Utility;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** 
 * class name :DMAgentConnector
 * description: DMAgent Socket Connection
 *    
 */
public class DMAgentConnector {
    /**
     * Port the agent listens on at localhost; it is fixed and not configurable through any method.
     */
    private final int PORT = 9734;
    private String LOG_TAG = "DMAgentConnector";

    // define command ID
    private String cmdID = ":IDOMADM";
    private String cmdPWD = ":PWDM";
    private String cmdEXIT = ":EXIT";
    /**
     * These three strings are the only type values openConnection and changecmdType accept; they
     * are public and not final, so callers can change them.
     */
    public String cmdTY1 = ":TY1";
    public String cmdTY2 = ":TY2";
    public String cmdTY3 = ":TY3";
    /**
     * Holds the last type that passed validation; it stays empty until the first valid
     * openConnection or changecmdType call.
     */
    private String cmdType = "";

    /**
     * A null socket means no live connection; openConnection reuses a non-null socket without
     * repeating the connect.
     */
    Socket requestSocket = null;
    OutputStream out;
    InputStream in;

    /**
     * getCmdType
     * 
     * @return cmd type
     */
    public String GetCmdType() {
        return cmdType;
    }

    /**
     * openConnection
     * 
     * @param icmdType command type
     * @return boolean
     */
    public boolean openConnection(String icmdType) {

        boolean result = false;
        // The type is checked before anything touches the socket; a null icmdType throws
        // NullPointerException here, outside the try block.
        if (!(icmdType.equals(cmdTY1) || icmdType.equals(cmdTY2)
                || icmdType.equals(cmdTY3))) {
            Log.e(LOG_TAG, "icmdType:" + icmdType
                    + " is not correct.");
            return result;
        }
        // cmdType is stored before the handshake runs, so it keeps the new value even when the
        // handshake fails.
        cmdType = icmdType;
        Log.i(LOG_TAG, "cmdType:" + cmdType);

        try {
            int count = 0;
            // The Socket constructor either returns a connected socket or throws, and a throw goes
            // straight to the catch block; in practice this loop ends on its first pass.
            while (count <= 3) {
                if (requestSocket == null) {
                    requestSocket = new Socket("localhost", PORT);
                    if (requestSocket != null) {
                        Log.v(LOG_TAG , "connection:new:successful");
                        break;
                    }
                    count++;
                    Log.v(LOG_TAG , "connection:new:fail");
                } else {
                    break;
                }
            }
            out = requestSocket.getOutputStream();
            out.flush();
            out.write(cmdID.getBytes());

            byte[] bytePacket = new byte[512];
            in = requestSocket.getInputStream();
            // A single read of up to 512 bytes; the same buffer is reused in later steps, so bytes
            // past a shorter reply keep earlier data.
            in.read(bytePacket);
            // the first response byte echoes the length of the sent command
            String cmdIDLength = Utility.byteToBigHexString(bytePacket);
            // The first two hex characters hold the reply's first byte, parsed base 16. For
            // example, ":IDOMADM" has 8 characters, so the reply must start with "08".
            int nLength = Integer.parseInt(cmdIDLength.substring(0, 2), 16);
            if (nLength == cmdID.length()) {
                // ":PWDM" has 5 characters, so this reply must start with "05".
                out.write(cmdPWD.getBytes());
                in.read(bytePacket);
                String cmdPWDLength = Utility.byteToBigHexString(bytePacket);
                nLength = Integer.parseInt(cmdPWDLength.substring(0, 2), 16);
                if (nLength == cmdPWD.length()) {
                    // Every accepted type, such as ":TY1", has 4 characters, so the reply must
                    // start with "04".
                    out.write(cmdType.getBytes());
                    in.read(bytePacket);
                    String cmdTypeLength = Utility.byteToBigHexString(bytePacket);
                    nLength = Integer.parseInt(cmdTypeLength.substring(0, 2), 16);
                    // The type must be accepted too, or the connection is not ready.
                    if (nLength == cmdType.length()) {
                        Log.v(LOG_TAG, "connection "+cmdType+" success");
                        return true;
                    }
                    Log.v(LOG_TAG , "connection fail:cmdType fail");
                    return false;
                } else {
                    Log.v(LOG_TAG , "connection fail:cmdPWD fail");
                    return false;
                }
            } else {
                Log.v(LOG_TAG , "connection fail:cmdID fail");
                return false;
            }

        } catch (Exception e) {
            Log.v(LOG_TAG , "connection fail:"+e.toString());
            e.printStackTrace();
            // The broken connection is dropped, so the next try builds a new socket.
            dropSocket();
            return false;
        }
    }

    /**
     * closeConnection
     * 
     * @return boolean
     */
    public boolean closeConnection() {
        // Sends the exit command and waits for one reply, whose content is not checked, before
        // closing both streams and the socket. A null socket throws into the catch block, which
        // still leaves requestSocket null.
        try {
            out = requestSocket.getOutputStream();
            out.flush();
            out.write(cmdEXIT.getBytes());
            byte[] bytePacket = new byte[512];
            in = requestSocket.getInputStream();
            in.read(bytePacket);
            out.close();
            in.close();
            requestSocket.close();
            requestSocket = null;
            Log.v(LOG_TAG , "closeConnection success");
            return true;

        } catch (Exception e) {
            Log.v(LOG_TAG , "closeConnection fail:"+e.toString());
            e.printStackTrace();
            // The connection is dropped all the same, so a later openConnection builds a new
            // socket.
            dropSocket();
            return false;
        }
    }

    /**
     * Closes the socket whatever state it is in and forgets it.
     */
    private void dropSocket() {
        // A null or already closed socket makes close throw; the throw is caught and logged, so
        // this helper can run in any state.
        try {
            requestSocket.close();
        } catch (Exception ex) {
            Log.v(LOG_TAG , "socket close fail:"+ex.toString());
        }
        requestSocket = null;
    }

    /**
     * sendCommand
     * 
     * @param command
     * @return String, or null on failure
     */
    public String sendCommand(String command) {

        String sResult = null;
        try {
            // Needs an open socket; a null socket ends in the catch block, and the method returns
            // null.
            out = requestSocket.getOutputStream();
            out.flush();
            out.write(command.getBytes());
            byte[] buffer = new byte[512];
            in = requestSocket.getInputStream();
            in.read(buffer);
            // Bytes are decoded with the platform default charset; unfilled buffer bytes are zero,
            // and trim strips them because trim removes every char at or below a space.
            sResult = (new String(buffer)).trim();
            int nIndex = sResult.indexOf("\n");
            if (nIndex != -1) {
                // Cuts at the first newline and also drops the character before it. For example,
                // "OK\r\nX" gives "OK". After trim the newline is never at index 0, so nIndex - 1
                // is at least 0.
                sResult = sResult.substring(0, nIndex - 1);
            }
            return sResult;
        } catch (Exception e) {
            Log.v(LOG_TAG , "sendCommand fail:"+e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * changecmdType
     * 
     * @param icmdType command type
     * @return boolean
     */
    public boolean changecmdType(String icmdType) {

        boolean result = false;
        if (!(icmdType.equals(cmdTY1) || icmdType.equals(cmdTY2) || icmdType
                .equals(cmdTY3))) {
            Log.e(LOG_TAG, "icmdType:" + icmdType
                    + " is not correct.");
            return result;
        }
        cmdType = icmdType;
        Log.v(LOG_TAG , "changecmdType:" + cmdType);

        try {

            out = requestSocket.getOutputStream();
            out.write(cmdType.getBytes());
            byte[] bytePacket = new byte[512];
            in = requestSocket.getInputStream();
            in.read(bytePacket);
            String cmdTypeLenght = Utility.byteToBigHexString(bytePacket);
            // Same length-echo check as in openConnection: a 4-character type needs a reply
            // starting with "04".
            int nLength = Integer.parseInt(cmdTypeLenght.substring(0, 2), 16);
            if (nLength == cmdType.length()) {
                Log.v(LOG_TAG, "changecmdType connection " + cmdType + " success");
                return true;
            } else {
                Log.v(LOG_TAG, "changecmdType connection " + cmdType + " fail");
                return false;
            }

        } catch (Exception e) {
            Log.v(LOG_TAG , "changecmdType fail:"+e.toString());
            e.printStackTrace();
            return false;
        }
    }
}
