/*
 * Holds a PAP user ID as a length byte plus the ID in hex, padded with zero bytes to
 * DM_NVI_MAX_USERID_LENGTH on output. read uses the length byte only up to 64. setUserID
 * recomputes the length byte from the new text, so the two stay consistent.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;

public class DM_NVI_ID_PAP_USER_ID_I extends NvItemBase
{
   public static final int  DM_NVI_MAX_USERID_LENGTH = 64;
   public final String      LOG_TAG                  = "DM_NVI_ID_PAP_USER_ID_I";

   private String gUserIDLen = "00";
   private String gUserID = "";
   
   public void read()
   {
      this.gUserIDLen = this.mCmdToBeParsed.substring( 0, 2 );
      int len = Integer.parseInt( this.gUserIDLen, 16 );
      // A length byte of "50" (80) is cut to 64 with an error log, so 128 hex digits are read;
      // "00" gives an empty ID.
      if ( len > DM_NVI_MAX_USERID_LENGTH )
      {
         len = DM_NVI_MAX_USERID_LENGTH;
         Log.e( LOG_TAG, "Get length of User ID is larger than max limit.Set max limit to the length." );
      }
      
      if ( len > 0 )
      {
         this.gUserID = Utility.StringToASCII( this.mCmdToBeParsed.substring( 2, 2*len + 2 ) );
      }
      else
      {
         this.gUserID = "";
      }
      
   }
   
   public String getUserID()
   {
      return this.gUserID;
   }
   
   public void setUserID(  String iVal )
   {
      this.gUserID = iVal;
      // A 5-character ID gives "05"; an ID longer than 64 characters is emitted with no padding.
      this.gUserIDLen = String.format( "%02X", this.gUserID.length() );
   }
   
   public String generateCmdData()
   {
       this.mCurrentCmdData = this.gUserIDLen;

       String UIDString = Utility.ASCIIToString( this.gUserID );
       // One "00" byte per character short of 64: a 4-character ID gets 60 more.
       int appendLen = DM_NVI_MAX_USERID_LENGTH - this.gUserID.length();
       for ( int i = 0; i < appendLen; i++ )
       {
           UIDString += "00";
       }

       this.mCurrentCmdData += UIDString;

       return this.mCurrentCmdData;
   }
}
