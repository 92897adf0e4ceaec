/*
 * Converts an MN authenticator between a three-byte, low-byte-first field in the hex response and
 * an upper-case hex string. read combines the bytes at hex digits 2 to 8 into one number.
 * generateCmdData writes the stored index followed by the padded value passed through
 * Utility.ReverseByte. setIndex and setMnAuthenticator supply the two parts of the outgoing
 * command.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

public class DM_NVI_ID_MIP_DMU_MN_AUTH_I extends NvItemBase
{
    public static final int MAX_MN_AUTH_LENGTH = 6;
    
    private String index = "00";
    private String mn_auth = "";

    private boolean DBG = false;
    private String LOG_TAG = "DM_NVI_ID_MIP_DMU_MN_AUTH_I";
    
    public void setIndex( int iIndex )
    {
        // The index is written as at least two upper-case hex digits, so 10 becomes "0A".
        this.index = String.format( "%02X", iIndex );
        if ( DBG )
        {
            Log.i( LOG_TAG, "setIndex.index:" + this.index );
        }
    }
    
    public void read()
    {
        if ( DBG )
        {
            Log.i( LOG_TAG, "read.index:" + this.index );
        }
        
        // The first two hex digits are skipped, and index is not taken from the response.
        String data1 = this.mCmdToBeParsed.substring( 2, 4 );
        String data2 = this.mCmdToBeParsed.substring( 4, 6 );
        String data3 = this.mCmdToBeParsed.substring( 6, 8 );
        
        int nValue1 = 0;
        try
        {
            // A byte that fails to parse logs an error and counts as 0; a response shorter than 8
            // characters still throws from substring, which sits outside the try blocks.
            nValue1 = Integer.parseInt( data1, 16 );   
        }catch ( Exception e ) {
            Log.e( LOG_TAG, "nValue1 = Integer.parseInt(data1, 16).error!!");
        }
        
        int nValue2 = 0;
        try
        {
            nValue2 = Integer.parseInt( data2, 16 ) * 256;
        }catch ( Exception e ) {
            Log.e( LOG_TAG, "nValue2 = Integer.parseInt(data2, 16) * 256.error!!");
        }
        
        int nValue3 = 0;
        try
        {
            nValue3 = Integer.parseInt( data3, 16 ) * 256 * 256;    
        }catch ( Exception e ) {
            Log.e( LOG_TAG, "nValue3 = Integer.parseInt(data3, 16) * 256 * 256.error!!");
        }
        
        // Low byte first: "563412" after the skipped digits gives 0x56 + 0x34*256 + 0x12*65536 =
        // 0x123456, stored as "123456".
        int nValue = nValue1 + nValue2 + nValue3;
        this.mn_auth = String.format( "%X", nValue );
    }
    
    public String generateCmdData()
    {        
        // The value goes to Utility.pendZero with MAX_MN_AUTH_LENGTH (6) before reversal.
        String mnAuth =  Utility.pendZero( this.mn_auth, MAX_MN_AUTH_LENGTH );
        
        if ( DBG )
        {
            Log.i( LOG_TAG, "generateCmdData.index:" + this.index );
        }
        this.mCurrentCmdData = this.index + Utility.ReverseByte( mnAuth );
        return this.mCurrentCmdData;
    }
    
    public String getMnAuthenticator()
    {
        return this.mn_auth;
    }
    
    public void setMnAuthenticator(  String value )
    {
        this.mn_auth = value;
    }
    
}
