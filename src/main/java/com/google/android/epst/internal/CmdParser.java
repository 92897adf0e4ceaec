/*
 * Strips a leading "C8" marker (matched case-insensitively) and a two-character command id from a
 * command string. The id is kept in the singleton's fields so callers can read it after resolve.
 * cullingNvItemId splits a four-character NV item id from its data the same way. Call resolve or
 * cullingNvItemId before the matching getter, which otherwise returns null.
 */
package com.google.android.epst.internal;

import com.google.android.epst.Utility;

public class CmdParser {
    private static final String  CMD_PREFIX = "C8";
    private static final int NVITEM_ID_LENGTH = 4;
    private String mCurDmCmdId;
    private String mCurNvItemId;
    private static final int SUFFIX_LENGTH = 4;
    private static final int PREFIX_LENGTH = 2;

    private static CmdParser mNewInstance = null;

    private  CmdParser(){
    }

    public static CmdParser getSingleton() {
    if (mNewInstance == null) {
        mNewInstance = new CmdParser();
        }  
        return mNewInstance;
    }
    
    /**
     * Input shorter than two characters throws from substring in either step.
     */
    public String resolve(String cmd){
        return cullingDmCommandId(deletePrefix(cmd));
    }

    private String deletePrefix(String cmd){
        int len = cmd.length();
        if (cmd.substring(0, PREFIX_LENGTH).equalsIgnoreCase(CMD_PREFIX)){
            return cmd.substring(PREFIX_LENGTH,len);
        }else{
            return cmd;
        }
    }

    public String getCurCmdId(){
        return mCurDmCmdId;
    }

    public String getCurNvItemId(){
        return mCurNvItemId;
    }

    private String cullingDmCommandId(String cmd) {
        String id = cmd.substring(0, PREFIX_LENGTH);
        String purecmd;
        // Commands 26 and 27 carry a trailing suffix that is stripped as well
        if (id.equals("26") || id.equals("27")) {
            // For example, "26AABBCCDD1234" gives id "26" and "AABBCCDD"; input shorter than six
            // characters throws here.
            purecmd = cmd.substring(PREFIX_LENGTH, cmd.length() - SUFFIX_LENGTH);
        } else {
            purecmd = cmd.substring(PREFIX_LENGTH, cmd.length());
        }
        mCurDmCmdId = id;
        return purecmd;
        
    }

    public String cullingNvItemId(String cmd){
        String id = cmd.substring(0, NVITEM_ID_LENGTH);
        String NvItemData = cmd.substring(NVITEM_ID_LENGTH, cmd.length());
        mCurNvItemId = id;
        return NvItemData;
    }

    public String deleteEndChar(String input){
        if ((input != null) && (input.length() != 0)){
        return input.substring(0, input.length() - 1 );
        }
        // Null or empty input gives an empty string instead of throwing.
        return new String();
    }

    public String getResult(String s, int start, int end){
        return Utility.ReverseByte(s.substring(start, end ));
    }

}
