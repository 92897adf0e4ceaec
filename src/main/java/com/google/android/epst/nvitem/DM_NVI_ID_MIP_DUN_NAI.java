/*
 * Reads and writes an NAI as an index byte, a length byte and the NAI text as hex, padded to
 * DM_NVI_MAX_NAI_LENGTH bytes on output. setNai keeps the length byte in step with the text.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

public class DM_NVI_ID_MIP_DUN_NAI extends NvItemBase
{
    public static final int DM_NVI_MAX_NAI_LENGTH = 72;
  
    private String index;
    private String naiLength = "00";
    private String NAI = "";
    
    public void read()
    {
        this.index = this.mCmdToBeParsed.substring( 0, 2 );
        this.naiLength = this.mCmdToBeParsed.substring( 2, 4 );
        
        int len = Integer.parseInt( this.naiLength, 16 );
        // The length byte counts characters: "03" means the next six hex digits hold the NAI.
        this.NAI = Utility.StringToASCII( this.mCmdToBeParsed.substring( 4, 2 * len + 4 ) );

    }
    
    public String generateCmdData()
    {
        this.mCurrentCmdData = this.index;
        this.mCurrentCmdData += this.naiLength;

        String NAIString = Utility.ASCIIToString( this.NAI );
        // Adds one "00" byte per character short of 72; an NAI longer than that gets no padding.
        int appendLen = DM_NVI_MAX_NAI_LENGTH - this.NAI.length();
        for (int i = 0; i < appendLen; i++)
        {
            NAIString += "00";
        }

        this.mCurrentCmdData += NAIString;

        return this.mCurrentCmdData;
    }
    
    public String getNai()
    {
        return this.NAI;
    }
    
    public void setNai(String nai)
    {
        this.NAI = nai;
        // "abc" sets the length byte to "03".
        this.naiLength = String.format( "%02X", this.NAI.length() );
    }
}
