/*
 * Holds a NAM byte and a NAM name. It decodes the name from hex on read and write, and encodes it
 * back with a trailing zero byte in generateCmdData. read takes a fixed 12-byte name span, while
 * write takes everything after the NAM byte.
 */
package com.google.android.epst.nvitem;

import android.util.Log;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_NVI_ID_NAM_NAME extends NvItemBase
{
    private String NAM = "00";
    private String NAME = "000000000000000000000000";
    
    public void setNamName( String data ) {
        this.NAME = data;
    }

    public String getNamName() {
        return this.NAME;
    }
    
    public void read()
    {
        try
        {
            this.NAM = CmdParser.getSingleton().getResult(  this.mCmdToBeParsed, 0, 2 );
            // Hex digits 2 to 26 hold the name; if the response is shorter, substring throws and
            // the catch decodes whatever follows the NAM byte with the single-argument
            // StringToASCII instead.
            this.NAME = Utility.StringToASCII( this.mCmdToBeParsed.substring( 2, 2+ 24 ), true );
        }
        catch ( StringIndexOutOfBoundsException ex )
        {
            // FIXME: could NAM_NAME be an empty string?
            this.NAME = Utility.StringToASCII(
                this.mCmdToBeParsed.substring( 2, this.mCmdToBeParsed.length() ) );
            Log.e( "EPST", ex.toString() );  
        }
    }
    
    public void write()
    {
        try
        {
            this.NAM = CmdParser.getSingleton().getResult(  this.mCmdToBeParsed, 0, 2 );
            // Unlike read, the whole remainder is decoded, so any trailing bytes become part of
            // NAME.
            this.NAME = Utility.StringToASCII( this.mCmdToBeParsed.substring( 2, this.mCmdToBeParsed.length() ) );
        }
        catch ( StringIndexOutOfBoundsException ex )
        {
            Log.e( "EPST", ex.toString() );  
        }
    }
    
    public String generateCmdData()
    {
        String hexName = Utility.ASCIIToString( this.NAME );
        // One "00" byte always follows the encoded name, whatever its length.
        hexName += "00";
        this.mCurrentCmdData = this.NAM + hexName;
        
        return this.mCurrentCmdData;
    }
}
