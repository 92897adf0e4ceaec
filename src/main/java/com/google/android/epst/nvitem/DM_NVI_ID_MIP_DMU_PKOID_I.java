/*
 * Keeps an index byte and a one-byte PKOID as two-digit hex strings, copied straight from the
 * response and back into the command. Only getPkoId and setPkoId convert to and from decimal.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_MIP_DMU_PKOID_I extends NvItemBase
{
    public static final int PKO_ID_MAX_LENGTH = 3;

    private String index = "00";
    private String pkoid = "00";

    public void read()
    {
        this.index = this.mCmdToBeParsed.substring( 0, 2 );
        this.pkoid = this.mCmdToBeParsed.substring( 2, 4 );
    }
    
    public String generateCmdData()
    {
        this.mCurrentCmdData = this.index;
        this.mCurrentCmdData += this.pkoid;

        return this.mCurrentCmdData;
    }
    
    public String getPkoId()
    {
        // Hex "1F" comes back as "31", and setPkoId("31") stores "1F" again; non-decimal input to
        // setPkoId throws NumberFormatException.
        int id = Integer.parseInt( this.pkoid, 16 );
        return String.valueOf( id );
    }
    
    public void setPkoId( String id )
    {
        int value = Integer.parseInt( id, 10 );
        this.pkoid = String.format( "%02X", value );
    }
}
