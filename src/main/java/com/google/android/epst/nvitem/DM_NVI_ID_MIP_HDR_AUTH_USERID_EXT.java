/*
 * Holds an HDR authentication user ID as a length byte followed by the ID in hex. read decodes it,
 * and generateCmdData re-emits the stored length and ID unpadded. setUserId leaves ID_LENGTH
 * unchanged, so both setters are needed when the ID changes.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

public class DM_NVI_ID_MIP_HDR_AUTH_USERID_EXT extends NvItemBase
{
	public static final int NV_MAX_HDR_AUTH_USERID_EXT = 127;

	private String ID_LENGTH = "00";
	private String USER_ID = "";
	
	public String getIdLength()
	{
		return this.ID_LENGTH;
	}
	
	public void setIdLength( String idLength )
	{
		this.ID_LENGTH = idLength;
	}
	
	public String getUserId()
	{
		return this.USER_ID;
	}
	
	public void setUserId( String userId )
	{
		this.USER_ID = userId;
	}

    public void read()
    {
    	this.ID_LENGTH = this.mCmdToBeParsed.substring( 0, 2 );
		int length = Integer.parseInt( this.ID_LENGTH, 16 );
		
		// Lengths above 127 are capped, so "FF" reads only 254 hex digits; "00" yields an empty ID
		// and touches nothing else in the response.
		if ( length > NV_MAX_HDR_AUTH_USERID_EXT )
		{
			length = NV_MAX_HDR_AUTH_USERID_EXT;
		}
		if ( length > 0 )
		{
			this.USER_ID = Utility.StringToASCII(
				this.mCmdToBeParsed.substring( 2, 2 + 2 * length ) );
		}
		else
		{
			this.USER_ID = "";
		}
    }
    
    public String generateCmdData()
    {
    	String hexUserId = Utility.ASCIIToString( this.USER_ID );
        this.mCurrentCmdData = this.ID_LENGTH
        	+ hexUserId;
        return this.mCurrentCmdData;
    }
}
