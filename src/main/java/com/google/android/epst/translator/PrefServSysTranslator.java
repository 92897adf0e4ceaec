/*
 * Converts between the preferred-service-system option labels shown to the user and the modem NV
 * items that store them: the roam preference plus either the system preference (world phones) or
 * two band-preference words (other phones). sendReadRequest queues the reads and rebuilds the
 * option table for the current operator. getAvailableOptions lists that table as labels,
 * getSettingValue decodes the loaded items into PREF_SYS_TYPE and a label, and sendWriteRequest
 * encodes a chosen label back into the items and queues writes. The option table is static, so
 * every instance sees the table from the latest sendReadRequest call, and it stays empty until one
 * runs.
 */
package com.google.android.epst.translator;

import android.util.Log;

import com.google.android.epst.EpstBroadcastReceiver;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DM_CMD_CODE_PRL_READ;
import com.google.android.epst.dmcmd.DmCmdController;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.nvitem.DM_NVI_ID_BAND_PREF_I;
import com.google.android.epst.nvitem.DM_NVI_ID_BAND_PREF_I_16_31;
import com.google.android.epst.nvitem.DM_NVI_ID_ROAM_PREF_I;
import com.google.android.epst.nvitem.DM_NVI_ID_SYSTEM_PREF;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class PrefServSysTranslator extends OptionBasedTranslator
{

	private static final String LOG_TAG = "PrefServSysTranslator";
	/**
	 * Roam preference struct from the shared NvItemController, fetched once at construction;
	 * bGetPrefSysType reads its mode string and sendWriteRequest changes it before queuing the
	 * write.
	 */
	DM_NVI_ID_ROAM_PREF_I mRoam = (DM_NVI_ID_ROAM_PREF_I) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_ROAM_PREF_I);
	/**
	 * Internal choice codes stored in gMapArray and PREF_SYS_TYPE; they must stay distinct from
	 * each other and from -1, which marks an empty slot or a failed decode, because switch cases
	 * and table lookups compare them directly.
	 */
	final int PREF_HOME = 2;
	final int PREF_ROAM = 4;
	final int PREF_AUTO = 3;
	final int PREF_AUTO_A = 0;
	final int PREF_AUTO_B = 1;
	/**
	 * Static table of offered choice codes in display order, shared by all instances; only the
	 * first gOptionNum slots are meaningful, and the largest table built uses four of the five
	 * slots.
	 */
	static int gMapArray[] = new int[5];
	static int gOptionNum = 0;
	/**
	 * Last code decoded by bGetPrefSysType, or -1 when the stored items match no choice;
	 * getStringValue turns it into a label.
	 */
	int PREF_SYS_TYPE = 0;
	/**
	 * When true, a Sprint build offers roaming-only as a third choice after home and automatic.
	 */
	boolean gSprintSupportRoaming = false;
	boolean DBG = false;
	/**
	 * Rebuilds gMapArray and gOptionNum from the operator set in EpstBroadcastReceiver; for an
	 * unknown operator it only logs, leaving whatever table an earlier call built.
	 */
	private void assignMapAry()
	{

		if(DBG)
		Log.i(LOG_TAG, "assignMapAry:IN");
		if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_DEFAULT) {
			
			gMapArray[0] = PREF_HOME;
			gMapArray[1] = PREF_AUTO;
			gMapArray[2] = -1;
			gMapArray[3] = -1;
			gMapArray[4] = -1;
			gOptionNum=2;
			

		}
		else if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_SPRINT) {
			if(gSprintSupportRoaming)
			{
				gMapArray[0] = PREF_HOME;
				gMapArray[1] = PREF_AUTO;
				gMapArray[2] = PREF_ROAM;
				gMapArray[3] = -1;
				gMapArray[4] = -1;
				gOptionNum=3;
			}
			else
			{
			gMapArray[0] = PREF_HOME;
			gMapArray[1] = PREF_AUTO;
			gMapArray[2] = -1;
			gMapArray[3] = -1;
			gMapArray[4] = -1;
			gOptionNum=2;
			}
			

		}
		else if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW) {
			// Verizon choices depend on the prefer-only flag in the PRL struct, read as it stands
			// when this runs.
			DM_CMD_CODE_PRL_READ mRawData = (DM_CMD_CODE_PRL_READ) DmCmdController.getSingleton().getStruct(DmCmdDefine.DM_CMD_CODE_PRL_READ);
			if(DBG)
			Log.i(LOG_TAG, "assignMapAry:" + mRawData.getPrlPreferOnly());
			// No flag value: offer all four Verizon choices, Home, Automatic, A and B.
			if (mRawData.getPrlPreferOnly() == null) {
				gMapArray[0] = PREF_HOME;
				gMapArray[1] = PREF_AUTO;
				gMapArray[2] = PREF_AUTO_A;
				gMapArray[3] = PREF_AUTO_B;
				gMapArray[4] = -1;
				gOptionNum=4;

			}
			else if (mRawData.getPrlPreferOnly().equals(Utility.getSingleton().getResourceString(R.string.option_enable).toString())) {
				gMapArray[0] = PREF_HOME;
				gMapArray[1] = PREF_AUTO;
				gMapArray[2] = -1;
				gMapArray[3] = -1;
				gMapArray[4] = -1;
				gOptionNum=2;

			}
			else {  
				// Any other flag value replaces plain Automatic with the A and B variants.
				gMapArray[0] = PREF_HOME;
				gMapArray[1] = PREF_AUTO_A;
				gMapArray[2] = PREF_AUTO_B;
				gMapArray[3] = -1;
				gMapArray[4] = -1;
				gOptionNum=3;

			}

		}
		else {
			Log.e(LOG_TAG, "(assignMapAry)No adssign operator");
		}

		if(DBG)
		Log.i(LOG_TAG, "assignMapAry:OUT");
	}

	/**
	 * Maps each active slot to its label, so the list order follows gMapArray; for example, Sprint
	 * with roaming support yields sprint-only, automatic, roaming-only. For an operator other than
	 * Sprint, Verizon or default, a Home slot adds nothing, so the list can be shorter than
	 * gOptionNum.
	 */
	public List<String> getAvailableOptions()
	{
		List<String> ret = new ArrayList<String>();

		if(DBG)
		Log.i(LOG_TAG, "getAvailableOptions:IN:" +EpstBroadcastReceiver.EPST_OPERATION );

		
		for (int i = 0; i < gOptionNum ; i++) {
			if (gMapArray[i] == PREF_AUTO_A) {
				ret.add(Utility.getSingleton().getResourceString(R.string.option_automatic_A).toString());
			}
			else if (gMapArray[i] == PREF_AUTO_B) {
				ret.add(Utility.getSingleton().getResourceString(R.string.option_automatic_B).toString());
			}
			else if (gMapArray[i] == PREF_HOME) {
				if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_SPRINT)
				{
					ret.add(Utility.getSingleton().getResourceString(R.string.option_sprint_only).toString());
				}
				else if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW || EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_DEFAULT)
				{
					ret.add(Utility.getSingleton().getResourceString(R.string.option_home_only).toString());
				}
				else
				{
					Log.e(LOG_TAG, "(getAvailableOptions)No adssign operator");
				}
			}
			else if (gMapArray[i] == PREF_AUTO) {
				ret.add(Utility.getSingleton().getResourceString(R.string.option_automatic).toString());
			}
			else if (gMapArray[i] == PREF_ROAM) {
				ret.add(Utility.getSingleton().getResourceString(R.string.option_roaming_only).toString());
			}
			else if (gMapArray[i] == -1) {
			
			}

		}

		if(DBG)
		Log.i(LOG_TAG, "getAvailableOptions:OUT");

		return ret;
	}

	/**
	 * Returns a choice label, or the "not supported" label when the loaded items don't decode.
	 */
	public String getSettingValue()
	{
		return getValue();
	}

	/**
	 * Linear search of the active slots; because those slots never hold -1, a code of -1 always
	 * returns false.
	 */
	private boolean bCheckCorrectType(int iInputType)
	{
		for (int i = 0;i < this.gOptionNum; i++) {
			if (this.gMapArray[i] != iInputType) {
				continue;
			}
			if(DBG)
			Log.i(LOG_TAG, "bGetPrefSysType.bCheckCorrectType:correct:type" + iInputType);
			return true;
		}
		Log.i(LOG_TAG, "bGetPrefSysType.bCheckCorrectType:fail:" + iInputType);
		return false;
	}

	/**
	 * Starts from the "not supported" label, so the default case, including PREF_SYS_TYPE of -1,
	 * returns it; the home label is Sprint-specific only for Sprint and the generic one for every
	 * other operator.
	 */
	private String getStringValue()
	{
		String nValue = Utility.getSingleton().getResourceString(R.string.option_not_support).toString();
		switch (PREF_SYS_TYPE) {
			case PREF_AUTO_A:
				nValue = Utility.getSingleton().getResourceString(R.string.option_automatic_A).toString();
				break;
			case PREF_AUTO_B:
				nValue = Utility.getSingleton().getResourceString(R.string.option_automatic_B).toString();
				break;
			case PREF_HOME:
				if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_SPRINT)
				{
					nValue = Utility.getSingleton().getResourceString(R.string.option_sprint_only).toString();
				}
				else {
					nValue = Utility.getSingleton().getResourceString(R.string.option_home_only).toString();
				}
				break;
			case PREF_AUTO:
				nValue = Utility.getSingleton().getResourceString(R.string.option_automatic).toString();
				break;
			case PREF_ROAM:
				nValue = Utility.getSingleton().getResourceString(R.string.option_roaming_only).toString();
				break;
			default:
				Log.e(LOG_TAG, "PrefServSysTranslator.getStringValue:No assigned string");
		}
		Log.i(LOG_TAG, "getStringValue-value:" + nValue);
		return nValue;
	}

	/**
	 * Decodes the loaded NV items into PREF_SYS_TYPE and returns false, with type -1, when no
	 * known combination matches.
	 */
	private boolean bGetPrefSysType() {
		boolean bResult = true;
		String mode = mRoam.getRoam();
		if(DBG)
		Log.i(LOG_TAG, "bGetPrefSysType.mode:" + mode);
		// World phones pair the system preference constant with the roam mode; e.g. SYS_00 with
		// "FF" decodes as Automatic A.
		if (EpstBroadcastReceiver.gbWorldPhone) {
			DM_NVI_ID_SYSTEM_PREF sysPref = (DM_NVI_ID_SYSTEM_PREF) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_SYSTEM_PREF);
			String nSysPref = sysPref.getSYS();
			Log.i(LOG_TAG, "bGetPrefSysType.nSysPref:" + nSysPref + " mode:" + mode);
			if (nSysPref.equals(sysPref.SYS_02) && mode.equals("01")) {
				PREF_SYS_TYPE = PREF_HOME;
			}
			else if (nSysPref.equals(sysPref.SYS_03) && mode.equals("FF"))  {
				PREF_SYS_TYPE = PREF_AUTO;
			}
			else if (nSysPref.equals(sysPref.SYS_00) && mode.equals("FF")) {
				PREF_SYS_TYPE = PREF_AUTO_A;
			}
			else if (nSysPref.equals(sysPref.SYS_01) && mode.equals("FF")) {
				PREF_SYS_TYPE = PREF_AUTO_B;
			}
			else if (nSysPref.equals(sysPref.SYS_03) && mode.equals("02")) {
				PREF_SYS_TYPE = PREF_ROAM;
			}
			else {
				bResult = false;
				PREF_SYS_TYPE = -1;
			}
		}
		else {
			DM_NVI_ID_BAND_PREF_I band0 = (DM_NVI_ID_BAND_PREF_I) NvItemController.getSingleton()
				.getStruct(NvItemDefine.DM_NVI_ID_BAND_PREF_I);

			DM_NVI_ID_BAND_PREF_I_16_31 band1 = (DM_NVI_ID_BAND_PREF_I_16_31) NvItemController.getSingleton()
				.getStruct(NvItemDefine.DM_NVI_ID_BAND_PREF_I_16_31);


			String bandVal = band0.getBand();
			String bandVal_16_31 = band1.getBand();

			// Concatenates the 16–31 word before the low word so it supplies the high-order hex
			// digits; e.g. "0000"+"0001" parses to 1. Long.parseLong throws NumberFormatException
			// on non-hex text, which propagates out of getSettingValue.
			long convert = Long.parseLong(bandVal_16_31 + bandVal, 16);
			if(DBG)
			Log.i(LOG_TAG, "PrefServSysTranslator.mode:" + mode + " bandVal_16_31:" + bandVal_16_31 + " bandVal:" + bandVal + " convert:" + convert + " (convert & 0x3FFFFFFF)" + (convert & 0x3FFFFFFF));
			// Home, Automatic and Roaming all need the low 30 bits set and differ only by mode
			// "01", "FF" or "FE"; A and B need the exact values 1 and 2 with mode "FF".
			if (((convert & 0x3FFFFFFF) == 0x3FFFFFFF) && mode.equals("01")) {
				PREF_SYS_TYPE = PREF_HOME;
			}
			else if (convert == 1 && mode.equals("FF")) {
				PREF_SYS_TYPE = PREF_AUTO_A;
			}
			else if (convert == 2 && mode.equals("FF")) {
				PREF_SYS_TYPE = PREF_AUTO_B;
			}
			else if (((convert & 0x3FFFFFFF) == 0x3FFFFFFF) && mode.equals("FF")) {
				PREF_SYS_TYPE = PREF_AUTO;
			}
			else if (((convert & 0x3FFFFFFF) == 0x3FFFFFFF) && mode.equals("FE")) {
				PREF_SYS_TYPE = PREF_ROAM;
			}
			else {
				bResult = false;
				PREF_SYS_TYPE = -1;
			}
		}
		return bResult;
	}

	/**
	 * A decode failure yields the "not supported" label.
	 */
	private String getValue() {
		String value = Utility.getSingleton().getResourceString(R.string.option_not_support).toString();
		if (bGetPrefSysType() == false) {
			Log.e(LOG_TAG, "bGetPrefSysType() == false:No mapped value");
		}
		else {
			// A decoded type missing from the current table is only logged; its label is still
			// returned below.
			if (bCheckCorrectType(PREF_SYS_TYPE) == false) {
				Log.e(LOG_TAG, "bCheckCorrectType() == false:No assinged value");
			}
			value = getStringValue();
			if(DBG)
			Log.i(LOG_TAG, "getValue:" + value);
		}
		return value;
	}

	/**
	 * Only the roam-preference read carries itemId; the other reads pass 0.
	 */
	public void sendReadRequest(int itemId)
	{
		// Verizon also needs the PRL struct, because assignMapAry checks its prefer-only flag.
		if (EpstBroadcastReceiver.EPST_OPERATION == EpstBroadcastReceiver.EPST_VZW) {
			Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_PRL_READ, 0, 0, this);
		}

		if (EpstBroadcastReceiver.gbWorldPhone) {
			Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_SYSTEM_PREF, 0, this);

			Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ROAM_PREF_I , itemId , this);

		}
		else {
			Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_BAND_PREF_I, 0, this);

			Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_BAND_PREF_I_16_31, 0, this);

			Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ROAM_PREF_I , itemId , this);
		}
		// The table is rebuilt here, so this must run before getAvailableOptions or
		// sendWriteRequest rely on it.
		assignMapAry();
	}

	/**
	 * Reverse of the label mapping: both the home-only and sprint-only labels give PREF_HOME, and
	 * an unmatched label gives -1.
	 */
	private int getUserOption(String value) {
		int nType = -1;
		if (value.equals(Utility.getSingleton().getResourceString(R.string.option_home_only).toString()) ||
			value.equals(Utility.getSingleton().getResourceString(R.string.option_sprint_only).toString())
		   ) {
			nType = PREF_HOME;
		}
		else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_automatic).toString())) {
			nType = PREF_AUTO;
		}
		else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_automatic_A).toString()))
		{
			nType = PREF_AUTO_A;
		}
		else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_automatic_B).toString()))
		{
			nType = PREF_AUTO_B;
		}
		else if (value.equals(Utility.getSingleton().getResourceString(R.string.option_roaming_only).toString()))
		{
			nType = PREF_ROAM;
		}
		else {
			Log.e(LOG_TAG, "getUserOption.No select type");
		}
		return nType;
	}

	/**
	 * Rejects a label that maps to -1 or to a code absent from the current table, writing nothing;
	 * otherwise it sets the structs and queues writes, with the roam item last and the only one
	 * carrying the item id.
	 */
	public void sendWriteRequest(SettingItem modifiedValue)
	{
		String value = modifiedValue.getValue();

		if (EpstBroadcastReceiver.gbWorldPhone) {

			int pre_sys_type = getUserOption(value);
			if (pre_sys_type == -1) {
				Log.e(LOG_TAG, "sendWriteRequest:pre_sys_type == -1");
				return;
			}
			else if(bCheckCorrectType(pre_sys_type) == false)//The option not assign
			{
				Log.e(LOG_TAG, "sendWriteRequest:bCheckCorrectType(pre_sys_type) ==false");
				return;
			}
			DM_NVI_ID_SYSTEM_PREF sysPref = (DM_NVI_ID_SYSTEM_PREF) NvItemController.getSingleton().getStruct(NvItemDefine.DM_NVI_ID_SYSTEM_PREF);


			// Each pair matches what bGetPrefSysType decodes for world phones, e.g. Home writes
			// SYS_02 with roam "01".
			switch (pre_sys_type) {
				case (PREF_HOME):
					mRoam.setRoam("01");
					sysPref.setSYS(sysPref.SYS_02);
					break;
				case (PREF_AUTO):
					mRoam.setRoam("FF");
					sysPref.setSYS(sysPref.SYS_03);
					break;
				case (PREF_AUTO_A):
					mRoam.setRoam("FF");
					sysPref.setSYS(sysPref.SYS_00);
					break;
				case (PREF_AUTO_B):
					mRoam.setRoam("FF");
					sysPref.setSYS(sysPref.SYS_01);
					break;
				case (PREF_ROAM):
					mRoam.setRoam("02");
					sysPref.setSYS(sysPref.SYS_03);
					break;
				default:
					Log.e(LOG_TAG, "sendWriteRequest:No assigned string");

			}
			Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_SYSTEM_PREF, 0, this);
			Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_ROAM_PREF_I, modifiedValue.getId(), this);

		}
		else {
			int pre_sys_type = getUserOption(value);

			if (pre_sys_type == -1) {
				Log.e(LOG_TAG, "sendWriteRequest:pre_sys_type == -1");
				return;
			}
			else if(bCheckCorrectType(pre_sys_type) == false)//The option not assign
			{
				Log.e(LOG_TAG, "sendWriteRequest:bCheckCorrectType(pre_sys_type) ==false");
				return;
			}
			DM_NVI_ID_BAND_PREF_I band0 = (DM_NVI_ID_BAND_PREF_I) NvItemController.getSingleton()
				.getStruct(NvItemDefine.DM_NVI_ID_BAND_PREF_I);

			DM_NVI_ID_BAND_PREF_I_16_31 band1 = (DM_NVI_ID_BAND_PREF_I_16_31) NvItemController.getSingleton()
				.getStruct(NvItemDefine.DM_NVI_ID_BAND_PREF_I_16_31);

			// Resets both band words first, so choosing Home, Automatic or Roaming doesn't keep a
			// single-band value left by an earlier A or B choice.
			band0.setBand(band0.BAND_VALUE);
			band1.setBand(band1.BAND_VALUE);


			switch (pre_sys_type) {
				case (PREF_HOME):
					mRoam.setRoam("01");
					break;
				case (PREF_AUTO):
					mRoam.setRoam("FF");
					break;
				// "0000"+"0001" parses back to 1, which bGetPrefSysType reads as Automatic A; B
				// likewise gives 2.
				case (PREF_AUTO_A):
					mRoam.setRoam("FF");
					band0.setBand("0001");
					band1.setBand("0000");
					break;
				case (PREF_AUTO_B):
					mRoam.setRoam("FF");
					band0.setBand("0002");
					band1.setBand("0000");
					break;
				case (PREF_ROAM):
					mRoam.setRoam("02");
					break;
				default:
					Log.e(LOG_TAG, "PrefServSysTranslator.sendWriteRequest:No assigned string");

			}
			Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_BAND_PREF_I, 0, this);
			Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_BAND_PREF_I_16_31, 0, this);
			Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_ROAM_PREF_I, modifiedValue.getId(), this);
		}
	}

}
