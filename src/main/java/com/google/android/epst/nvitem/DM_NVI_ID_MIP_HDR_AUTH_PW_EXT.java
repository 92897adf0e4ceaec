/*
 * Holds an HDR authentication password as a length byte followed by the password in hex. read
 * decodes it, and generateCmdData re-emits the stored length and password with no padding.
 * setPassword leaves PWD_LENGTH unchanged, so both setters are needed when the password changes.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

public class DM_NVI_ID_MIP_HDR_AUTH_PW_EXT extends NvItemBase
{
	public static final int NV_MAX_HDR_AUTH_PW_EXT = 127;

	private String PWD_LENGTH = "00";
	private String PASSWORD = "";
	
	public String getPwdLength()
	{
		return this.PWD_LENGTH;
	}
	
	public void setPwdLength( String pwdLength )
	{
		this.PWD_LENGTH = pwdLength;
	}
	
	public String getPassword()
	{
		return this.PASSWORD;
	}
	
	public void setPassword( String password )
	{
		this.PASSWORD = password;
	}
	
    public void read()
    {
    	this.PWD_LENGTH = this.mCmdToBeParsed.substring( 0, 2 );
    	
		int length = Integer.parseInt( this.PWD_LENGTH, 16 );
		
		// A length field of "FF" (255) is capped to 127, so at most 254 hex digits are read after
		// the length byte; "00" yields an empty password.
		if ( length > NV_MAX_HDR_AUTH_PW_EXT )
		{
			length = NV_MAX_HDR_AUTH_PW_EXT;
		}
		if ( length > 0 )
		{
			this.PASSWORD = Utility.StringToASCII(
				this.mCmdToBeParsed.substring( 2, 2 + 2 * length ) );
		}
		else
		{
			this.PASSWORD = "";
		}
    }
    
    public String generateCmdData()
    {
    	String hexPassword = Utility.ASCIIToString( this.PASSWORD );
        this.mCurrentCmdData = this.PWD_LENGTH
        	+ hexPassword;
        return this.mCurrentCmdData;
    }
}
