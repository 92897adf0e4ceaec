/*
 * Holds a PAP password as a length byte plus the password in hex, padded with zero bytes to
 * DM_NVI_MAX_PAP_PASSWORD_LENGTH on output. read uses the length byte only up to 64. setPAPPW
 * recomputes the length byte from the new text, so the two stay consistent.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

public class DM_NVI_ID_PAP_PASSWORD_I extends NvItemBase
{
   public static final int  DM_NVI_MAX_PAP_PASSWORD_LENGTH = 64;
   public final String      LOG_TAG                        = "DM_NVI_ID_PAP_PASSWORD_I";
   
   private String gPWLen = "00";
   private String gPW = "";

    
    public void read()
    {
        this.gPWLen = this.mCmdToBeParsed.substring( 0, 2 );
        int len = Integer.parseInt(  this.gPWLen, 16 );
        // A length byte of "50" (80) is cut to 64 with an error log, so 128 hex digits are read;
        // "00" gives an empty password.
        if ( len > DM_NVI_MAX_PAP_PASSWORD_LENGTH )
        {
           len = DM_NVI_MAX_PAP_PASSWORD_LENGTH;
           Log.e( LOG_TAG, "Get length of PAP password is larger than max limit.Set max limit to the length." );
        }
        
        if ( len > 0 )
        {
           this.gPW = Utility.StringToASCII( this.mCmdToBeParsed.substring( 2, 2* len + 2 ) );
        }
        else
        {
           this.gPW = "";
        }
        
        // The log shows the raw length field, not the capped value.
        Log.i( LOG_TAG, "read. len:" + this.gPWLen  );
    }
    
    public String getPAPPW()
    {
       return this.gPW;
    }
    
    public void setPAPPW(  String iVal )
    {
       this.gPW = iVal;
       // A 5-character password gives "05"; a password longer than 64 characters is emitted with
       // no padding.
       this.gPWLen = String.format( "%02X", this.gPW.length() );
    }
    
    public String generateCmdData()
    {
        this.mCurrentCmdData = this.gPWLen;

        String nPWString = Utility.ASCIIToString( this.gPW );
        // One "00" byte per character short of 64: a 4-character password gets 60 more.
        int appendLen = DM_NVI_MAX_PAP_PASSWORD_LENGTH - this.gPW.length();
        for ( int i = 0; i < appendLen; i++ )
        {
            nPWString += "00";
        }

        this.mCurrentCmdData += nPWString;

        return this.mCurrentCmdData;
    }
}
