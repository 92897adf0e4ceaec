/*
 * Decodes the response to a PRL read command: read() cuts the hex response into status fields and
 * a 120-byte DATA block, then decodes the list header from DATA into a PRL_HDR_S_TYPE. The header
 * must be decoded before prlValidatePart runs, because that check reads only the stored header.
 * Its true/false result picks the type label and the byte offsets that parsePrlPreferOnly and
 * parsePrlRoamingIndicator read. Results are kept as display strings behind the getters, and main
 * runs the same chain on a fixed DATA string without calling read().
 */
package com.google.android.epst.dmcmd;

import com.google.android.epst.R;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;

public class DM_CMD_CODE_PRL_READ extends DmCmdBase {

	// BYTE PR_LIST_STATUS;
	private String PR_LIST_STATUS = "00"; // 1 Byte

	// WORD NV_STATUS;
	private String NV_STATUS = "0000"; // 2 Bytes

	// BYTE SEQ_NUM; /* sequence number of item within item packet */
	private String SEQ_NUM = "00"; // 1 Byte

	// BYTE MORE;
	private String MORE = "00"; // 1 Byte

	// WORD NUM_BITS;
	private String NUM_BITS = "0000"; // 2 Bytes

	// BYTE DATA[120];
	public String DATA = ""; // 120 Bytes

	/**
	 * Smallest list size accepted by prlValidatePart; a decoded prListSize below 13 marks the list
	 * invalid.
	 */
	public static final int MINIMUM_PRL_SIZE = 13;
	/**
	 * Filled by parsePrlHeader and read by prlValidatePart and print; it holds the last decoded
	 * header until the next parse overwrites it.
	 */
	private PRL_HDR_S_TYPE prlHeader = new PRL_HDR_S_TYPE();

	private String prlId;
	private String prlType;
	private String prlPreferOnly;
	private String prlRoamingIndicator;

	public String getPrlId() {
		return prlId;
	}

	public String getPrlType() {
		return prlType;
	}

	public String getPrlPreferOnly() {
		return prlPreferOnly;
	}

	public String getPrlRoamingIndicator() {
		return prlRoamingIndicator;
	}

	public void read() {

		PR_LIST_STATUS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 0,
				2);
		NV_STATUS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 2, 6);
		SEQ_NUM = CmdParser.getSingleton().getResult(mCmdToBeParsed, 6, 8);
		MORE = CmdParser.getSingleton().getResult(mCmdToBeParsed, 8, 10);
		NUM_BITS = CmdParser.getSingleton().getResult(mCmdToBeParsed, 10, 14);
		// Characters 14 to 254 are 240 hex digits, the 120 data bytes; a response shorter than 254
		// characters makes substring throw StringIndexOutOfBoundsException.
		DATA = mCmdToBeParsed.substring(14, 254);

		parsePrlId();
		// This must come before validation, since prlValidatePart looks only at prlHeader.
		parsePrlHeader();

		// One flag drives all three label methods, deciding both the type text and which bytes the
		// prefer-only and roaming values come from.
		boolean validateResult = prlValidatePart();
        parsePrlType(validateResult);
        parsePrlPreferOnly(validateResult);
        parsePrlRoamingIndicator(validateResult);
	}

	public void parsePrlId() {
		String prlIdHex1Str = CmdParser.getSingleton().getResult(DATA, 4, 6);
		String prlIdHex2Str = CmdParser.getSingleton().getResult(DATA, 6, 8);
		int prlIdHex1 = Integer.parseInt(prlIdHex1Str, 16);
		int prlIdHex2 = Integer.parseInt(prlIdHex2Str, 16);
		// Bytes 2-3 of DATA form a 16-bit ID, high byte first; for example 0x12 and 0x34 give
		// (0x12 << 8) + 0x34 = 4660, stored as the decimal string "4660".
		int prlIdInt = (prlIdHex1 << 8) + prlIdHex2;
		prlId = String.valueOf(prlIdInt);
	}

	public void parsePrlHeader() {
		int prListSize = 0;
		int prListId = 0;
		int prefOnly = 0;
		int roamingIndicator = 0;
		int numAcqRecs = 0;
		int numSubnet = 0;
		int numSysRecs = 0;
		int hex1 = 0;
		int hex2 = 0;
		int hex3 = 0;
		String hex1Str = "";
		String hex2Str = "";
		String hex3Str = "";

		// cal (prList size) with (DATA[0],DATA[1])

		hex1Str = CmdParser.getSingleton().getResult(DATA, 0, 2);
		hex2Str = CmdParser.getSingleton().getResult(DATA, 2, 4);
		hex1 = Integer.parseInt(hex1Str, 16);
		hex2 = Integer.parseInt(hex2Str, 16);
		// Two bytes, high byte first: 0x01 and 0x2C give 256 + 44 = 300.
		prListSize = (hex1 << 8) + hex2;
		prlHeader.setPrListSize(prListSize);

		// cal (prListId) with (DATA[2],DATA[3])
		hex1Str = CmdParser.getSingleton().getResult(DATA, 4, 6);
		hex2Str = CmdParser.getSingleton().getResult(DATA, 6, 8);
		hex1 = Integer.parseInt(hex1Str, 16);
		hex2 = Integer.parseInt(hex2Str, 16);
		prListId = (hex1 << 8) + hex2;
		prlHeader.setPrListId(prListId);

		// cal (ssprPRev) with (DATA[4])
		hex1 = Integer
				.parseInt(CmdParser.getSingleton().getResult(DATA, 8, 10), 16);
		prlHeader.setSspr_p_rev(hex1);

		// cal (prefOnly) with (DATA[5][7])
		hex1 = Integer.parseInt(CmdParser.getSingleton().getResult(DATA, 10,
				12), 16);
		// Only the top bit of byte 5 is the flag; its other seven bits start the roaming
		// indicator.
		prefOnly = (hex1 & 0x80) >> 7;
		prlHeader.setPref_only(prefOnly == 1 ? true : false);

		// cal (roamingIndicator) with (DATA[5][6] ~ DATA[6][7])
		hex2 = Integer.parseInt(CmdParser.getSingleton().getResult(DATA, 12,
				14), 16);
		// The 8-bit indicator spans the low 7 bits of byte 5 and the top bit of byte 6; bytes 0x81
		// and 0x80 give (1 << 1) + 1 = 3.
		roamingIndicator = ((hex1 & 0x7F) << 1) + ((hex2 & 0x80) >> 7);
		prlHeader.setDefaultRoamingIndicator(roamingIndicator);

		// cal (numAcqRecs) with (DATA[6][6] ~ DATA[7][6])
		hex1Str = CmdParser.getSingleton().getResult(DATA, 12, 14);
		hex2Str = CmdParser.getSingleton().getResult(DATA, 14, 16);
		hex1 = Integer.parseInt(hex1Str, 16);
		hex2 = Integer.parseInt(hex2Str, 16);
		// 9-bit count from the low 7 bits of byte 6 and the top 2 bits of byte 7; bytes 0x01 and
		// 0x40 give (1 << 2) + 1 = 5.
		numAcqRecs = ((hex1 & 0x7F) << 2) + ((hex2 & 0xC0) >> 6);
		prlHeader.setNumAcqRecs(numAcqRecs);

		// cal (numSubnet) with (DATA[7][5] ~ DATA[8][5])
		hex1Str = CmdParser.getSingleton().getResult(DATA, 14, 16);
		hex2Str = CmdParser.getSingleton().getResult(DATA, 16, 18);
		hex1 = Integer.parseInt(hex1Str, 16);
		hex2 = Integer.parseInt(hex2Str, 16);
		// 9-bit count from the low 6 bits of byte 7 and the top 3 bits of byte 8, so bytes 7 and 8
		// are each shared with a neighbouring field.
		numSubnet = ((hex1 & 0x3F) << 3) + ((hex2 & 0xE0) >> 5);
		prlHeader.setNumSubnetRecs(numSubnet);

		// cal (numSysRecs) with (DATA[8][4] ~ DATA[10][7])
		hex1Str = CmdParser.getSingleton().getResult(DATA, 16, 18);
		hex2Str = CmdParser.getSingleton().getResult(DATA, 18, 20);
		hex3Str = CmdParser.getSingleton().getResult(DATA, 20, 22);
		hex1 = Integer.parseInt(hex1Str, 16);
		hex2 = Integer.parseInt(hex2Str, 16);
		hex3 = Integer.parseInt(hex3Str, 16);
		// 14-bit count from the low 5 bits of byte 8, all of byte 9 and the top bit of byte 10;
		// bytes 0x00, 0x02 and 0x80 give 0 + 4 + 1 = 5.
		numSysRecs = ((hex1 & 0x1F) << 9) + ((hex2 & 0xFF) << 1)
				+ ((hex3 & 0x80) >> 7);
		prlHeader.setNumSysRecs(numSysRecs);

	}

	/**
	 * Writes the decoded header to standard output; it shows zeros and false until parsePrlHeader
	 * has run.
	 */
	public void print() {
		System.out.println("prListSize: " + prlHeader.getPrListSize());
		System.out.println("prListId: " + prlHeader.getPrListId());
		System.out.println("sspr_p_rev: " + prlHeader.getSspr_p_rev());
		System.out.println("pref only: " + prlHeader.getPref_only());
		System.out.println("roaming indr: "
				+ prlHeader.getDefaultRoamingIndicator());
		System.out.println("num acq recs: " + prlHeader.getNumAcqRecs());
		System.out.println("num subnet: " + prlHeader.getNumSubnetRecs());
		System.out.println("num sys recs: " + prlHeader.getNumSysRecs());
	}

    /**
     * Starts true and clears the flag on each failed check, so every condition is tested and a
     * single failure is enough for false.
     */
    private boolean prlValidatePart() {

        boolean validateResult = true;

        if( prlHeader.getPrListSize() < MINIMUM_PRL_SIZE ){
            validateResult = false;
        }

        if( prlHeader.getSspr_p_rev() != 3 ){
            validateResult = false;
        }

        if( prlHeader.getNumAcqRecs() == 0 ){
            validateResult = false;
        }

        if( prlHeader.getNumSysRecs() == 0 ){
        	    validateResult = false;
        }

        // With the default offset of 88, 88 & 0x07 is 0 and this check passes; it fails only if
        // the offset is not a multiple of 8.
        if( (prlHeader.getAcqTableBitOffset() & 0x07) > 0 ){
            validateResult = false;
        }
        return validateResult;
    }

    /**
     * Picks between two resource strings: option_is_683c when the header passed validation,
     * option_is_683a otherwise.
     */
    public void parsePrlType(boolean isValid) {
        if(isValid){
            prlType = Utility.getSingleton()
                    .getResourceString(R.string.option_is_683c).toString();
        }else{
            prlType = Utility.getSingleton()
                    .getResourceString(R.string.option_is_683a).toString();
        }
    }

    public void parsePrlPreferOnly(boolean isValid) {
        // A valid list takes the flag from the top bit of byte 5, as parsePrlHeader does;
        // otherwise the top bit of byte 4 (hex digits 8 to 10) is used.
        int index = isValid ? 5 : 4;
        int hex = Integer.parseInt(CmdParser.getSingleton().getResult(DATA, index*2, index*2+2), 16);
        if(((hex & 0x80) >> 7) == 1){
            prlPreferOnly = Utility.getSingleton().getResourceString(R.string.option_enable)
                    .toString();
        }else{
            prlPreferOnly = Utility.getSingleton().getResourceString(R.string.option_disable)
                    .toString();
        }
    }

    public void parsePrlRoamingIndicator(boolean isValid) {
        int index = isValid ? 5 : 4;
        String hex1Str = CmdParser.getSingleton().getResult(DATA, index*2, index*2+2);
        String hex2Str = CmdParser.getSingleton().getResult(DATA, index*2 + 2, index*2+4);
        int hex1 = Integer.parseInt(hex1Str, 16) & 0x7F;
        int hex2 = Integer.parseInt(hex2Str, 16) & 0x80;
        // For index 5 this matches the header value, the low 7 bits of byte 5 shifted left plus
        // the top bit of byte 6; for index 4 the same pattern is applied to bytes 4 and 5.
        int value = (hex1 << 1) | (hex2 >> 7);
        prlRoamingIndicator = String.valueOf(value);
    }

	/**
	 * Sets DATA directly and skips read(), so no response string is needed; the order matches
	 * read() except that the ID is decoded after the header, and the label methods still go
	 * through Utility for resource strings.
	 */
	public static void main(String[] args) {

		DM_CMD_CODE_PRL_READ prl = new DM_CMD_CODE_PRL_READ();
		prl.DATA = "1390ECC503500A00012B80060D49F43528FD38945190CE5A947E0607223F4E26A4FA00060F50320C812C640AF1F476D9CB526D6006136819190578BBAD5064191771DB15E3E8FA1450060B39C247EA29131773E8578006082AA34B08FCED9F400201F0060720FA0642BD4500060722262EE6A53880060720";

		prl.parsePrlHeader();
		prl.print();
		prl.parsePrlId();

		boolean validatePart = prl.prlValidatePart();
		prl.parsePrlType(validatePart);
		prl.parsePrlPreferOnly(validatePart);
		prl.parsePrlRoamingIndicator(validatePart);

		System.out.println("PRL ID: "+prl.getPrlId());
		System.out.println("PRL Type: "+prl.getPrlType());
		System.out.println("PRL Prefer Only: "+prl.getPrlPreferOnly());
		System.out.println("PRL Roaming Indicator: "+prl.getPrlRoamingIndicator());
	}
}
