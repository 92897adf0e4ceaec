/*
 * Turns a hex response string into four ASCII version strings, converted with
 * Utility.StringToASCII. read() slices mCmdToBeParsed into software (0-32), firmware (32-48),
 * hardware (48-64) and extra (64-256) parts and stores each through its setter. The getters return
 * the all-zero defaults until read() has run.
 */
package com.google.android.epst.nvitem;

import android.os.SystemProperties;
import android.util.Log;

import com.google.android.epst.Utility;

public class DM_NVI_ID_HARDWARE_VER extends NvItemBase{
	private String VERSW = "00000000000000000000000000000000";
	private String VERFM = "0000000000000000";
	private String VERHW = "0000000000000000";
	private String VERTMP = "000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
	private boolean gbUSE_PROPERTY_RADIO_VERSION = true; // when true, VERFM is taken from the ro.baseband property instead of the item data
	
	public void read()
	{
		setVerSW(Utility.StringToASCII(mCmdToBeParsed.substring(0,32)));
		setVerFM(Utility.StringToASCII(mCmdToBeParsed.substring(32,48)));
		setVerHW(Utility.StringToASCII(mCmdToBeParsed.substring(48,64)));
		
		try {
			// The extra part needs 256 characters. A shorter response makes substring throw, the
			// exception is logged, and VERTMP keeps its previous value.
			setVerTMP(Utility.StringToASCII(mCmdToBeParsed.substring(64,256)));
		} catch (Exception e) {
			Log.e("DM_NVI_ID_HARDWARE_VER", e.toString() + ", the vertmp out of bounds");
		}
		
	}

	public void setVerSW(String vERSW) {
		VERSW = vERSW;
	}

	public String getVerSW() {
		return VERSW;
	}

	public void setVerFM(String vERFM) {
		VERFM = vERFM;
		if (gbUSE_PROPERTY_RADIO_VERSION == true)
		{
			// While the flag is true, the parsed firmware text is replaced by the ro.baseband
			// system property, so the argument is not kept.
			VERFM = SystemProperties.get("ro.baseband");
		}
	}

	public String getVerFM() {
		return VERFM;
	}

	public void setVerHW(String vERHW) {
		VERHW = vERHW;
	}

	public String getVerHW() {
		return VERHW;
	}

	public void setVerTMP(String vERTMP) {
		VERTMP = vERTMP;
	}

	public String getVerTMP() {
		return VERTMP;
	}
}
