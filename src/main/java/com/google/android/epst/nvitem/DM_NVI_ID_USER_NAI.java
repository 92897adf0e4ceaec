/*
 * Maps a fixed-layout NV record of a user NAI and its mobile IP settings to fields and back. In
 * hex digits, the layout is: an index byte, a NAI length byte, and a 72-byte NAI field. Next come
 * an SPI-set byte and a 4-byte SPI for HA, then the same two for AAA. Last are a reverse-tunnel
 * byte and three 4-byte addresses for home, primary HA and secondary HA. read walks this layout
 * with a running offset, generateCmdData writes it back in the same order, and setNai keeps
 * naiLength in step with NAI.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;

public class DM_NVI_ID_USER_NAI extends NvItemBase {

	public static final int DM_NVI_MAX_NAI_LENGTH = 72;
	public static final String ENABLE = "01";
	public static final String DISABLE = "00";
	public static final int MAX_SPI_LENGTH = 8;
	public static final int IP_ADDRESS_SIZE = 4;
	public static final int IP_NUMBER_LENGTH = 3;

	/**
	 * index has no initial value; read sets it from the first byte.
	 */
	private String index;
	private String naiLength = "00";
	private String NAI = "";
	private String MN_HA_SpiSet = "00";
	private String MN_HA_Spi = "";
	private String MN_AAA_SpiSet = "00";
	private String MN_AAA_Spi = "";
	private String revTunPref = "00";
	private String[] homeAddr = { "00", "00", "00", "00" };
	private String[] primary_HA_Addr = { "00", "00", "00", "00" };
	private String[] secondary_HA_Addr = { "00", "00", "00", "00" };

	@Override
	public void read() {
		index = mCmdToBeParsed.substring(0, 2);
		naiLength = mCmdToBeParsed.substring(2, 4);
		int len = Integer.parseInt(naiLength, 16);
		// Only len characters are decoded, two hex digits each; the rest of the 72-byte field is
		// skipped by the fixed offset below.
		NAI = Utility.StringToASCII(mCmdToBeParsed.substring(4, 4 + len * 2));

		// The HA SPI-set byte always starts at digit 148: 4 for index and length plus 144 for the
		// full NAI field, whatever len is.
		int beginPos = 4 + DM_NVI_MAX_NAI_LENGTH * 2;
		MN_HA_SpiSet = mCmdToBeParsed.substring(beginPos, beginPos + 2);
		beginPos += 2;
		MN_HA_Spi = Utility.ReverseByte(mCmdToBeParsed.substring(beginPos, beginPos + MAX_SPI_LENGTH));
		// Leading zeros are stripped after Utility.ReverseByte, keeping at least one digit, so
		// "00000100" becomes "100".
		while (MN_HA_Spi.length() > 1 && MN_HA_Spi.charAt(0) == '0') {
			MN_HA_Spi = MN_HA_Spi.substring(1);
		}
		// MAX_SPI_LENGTH counts hex digits, so each SPI takes 8 digits, which is 4 bytes.
		beginPos += MAX_SPI_LENGTH;
		MN_AAA_SpiSet = mCmdToBeParsed.substring(beginPos, beginPos + 2);
		beginPos += 2;
		MN_AAA_Spi = Utility.ReverseByte(mCmdToBeParsed.substring(beginPos, beginPos + MAX_SPI_LENGTH));
		while (MN_AAA_Spi.length() > 1 && MN_AAA_Spi.charAt(0) == '0') {
			MN_AAA_Spi = MN_AAA_Spi.substring(1);
		}
		beginPos += MAX_SPI_LENGTH;
		revTunPref = mCmdToBeParsed.substring(beginPos, beginPos + 2);
		beginPos += 2;

		// Each address is four one-byte octets, kept as two-digit hex strings in the order they
		// appear.
		for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
			homeAddr[i] = mCmdToBeParsed.substring(beginPos, beginPos + 2);
			beginPos += 2;
		}

		for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
			primary_HA_Addr[i] = mCmdToBeParsed.substring(beginPos, beginPos + 2);
			beginPos += 2;
		}

		for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
			secondary_HA_Addr[i] = mCmdToBeParsed.substring(beginPos, beginPos + 2);
			beginPos += 2;
		}

	}

	@Override
	public String generateCmdData() {
		// Fields are appended in the order read takes them, so read followed by generateCmdData
		// keeps every offset.
		this.mCurrentCmdData = index;
		this.mCurrentCmdData += naiLength;

		String NAIString = Utility.ASCIIToString(NAI);
		// One "00" is added per unused character up to 72, so a 20-character NAI gets 52 zero
		// bytes.
		int appendLen = DM_NVI_MAX_NAI_LENGTH - NAI.length();
		for (int i = 0; i < appendLen; i++) {
			NAIString += "00";
		}
		mCurrentCmdData += NAIString;

		this.mCurrentCmdData += MN_HA_SpiSet;
		// The stripped SPI is zero-filled back to 8 digits by Utility.pendZero before the byte
		// reversal, undoing what read did.
		String spi = Utility.pendZero(MN_HA_Spi, MAX_SPI_LENGTH);
		this.mCurrentCmdData += Utility.ReverseByte(spi);
		this.mCurrentCmdData += MN_AAA_SpiSet;
		spi = Utility.pendZero(MN_AAA_Spi, MAX_SPI_LENGTH);
		this.mCurrentCmdData += Utility.ReverseByte(spi);
		this.mCurrentCmdData += revTunPref;
		for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
			mCurrentCmdData += homeAddr[i];
		}

		for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
			mCurrentCmdData += primary_HA_Addr[i];
		}

		for (int i = 0; i < IP_ADDRESS_SIZE; i++) {
			mCurrentCmdData += secondary_HA_Addr[i];
		}

		return this.mCurrentCmdData;
	}

	public String getNai() {
		return NAI;
	}

	public void setNai(String nai) {
		this.NAI = nai;
		// naiLength follows the NAI as two upper-case hex digits, so 20 characters gives "14".
		naiLength = String.format("%02X", NAI.length());
	}

	public String getMN_HA_SpiSet() {
		return MN_HA_SpiSet;
	}

	public void setMN_HA_SpiSet(String set) {
		MN_HA_SpiSet = set;
	}

	public String getMN_HA_Spi() {
		return MN_HA_Spi;
	}

	public void setMN_HA_Spi(String haSpi) {
		MN_HA_Spi = haSpi;
	}

	public String getMN_AAA_SpiSet() {
		return MN_AAA_SpiSet;
	}

	public void setMN_AAA_SpiSet(String set) {
		MN_AAA_SpiSet = set;
	}

	public String getMN_AAA_Spi() {
		return MN_AAA_Spi;
	}

	public void setMN_AAA_Spi(String aaaSpi) {
		MN_AAA_Spi = aaaSpi;
	}

	public String getRevTunPref() {
		return revTunPref;
	}

	public void setRevTunPref(String value) {
		revTunPref = value;
	}

	public String[] getHomeAddr() {
		// The array itself is returned, and setHomeAddr stores the array it is given, so a
		// caller's changes to it appear in the next generateCmdData.
		return homeAddr;
	}

	public void setHomeAddr(String[] addr) {
		homeAddr = addr;
	}

	public String[] getPrimary_HA_Addr() {
		return primary_HA_Addr;
	}

	public void setPrimary_HA_Addr(String[] addr) {
		primary_HA_Addr = addr;
	}

	public String[] getSecondary_HA_Addr() {
		return secondary_HA_Addr;
	}

	public void setSecondary_HA_Addr(String[] addr) {
		secondary_HA_Addr = addr;
	}

}
