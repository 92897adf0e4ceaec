/*
 * Plain holder for a decoded PRL header: parsePrlHeader in the PRL read command fills its IDs,
 * flags and counts through the setters, and prlValidatePart then reads size, revision, record
 * counts and table offset to decide validity. No setter checks ranges; each stores the value it is
 * given.
 */
package com.google.android.epst.dmcmd;

class PRL_HDR_S_TYPE {

	private boolean isValid;
	private boolean isDiabled;
	/**
	 * Sizes and counts come from bit fields of at most 16 bits, so they fit in an int without sign
	 * problems.
	 */
	private int prListSize;
	private int prListId;
	private int sspr_p_rev;
	private boolean pref_only;
	private int defaultRoamingIndicator;
	private int numAcqRecs;
	private int numSysRecs;
	private int numSubnetRecs;
	/**
	 * Defaults to 88, a multiple of 8, so the alignment check in prlValidatePart passes unless a
	 * caller sets a value whose low three bits are nonzero.
	 */
	private int acqTableBitOffset = 88;

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public boolean isDiabled() {
		return isDiabled;
	}

	public void setDiabled(boolean isDiabled) {
		this.isDiabled = isDiabled;
	}

	public int getPrListSize() {
		return prListSize;
	}

	public void setPrListSize(int prListSize) {
		this.prListSize = prListSize;
	}

	public int getPrListId() {
		return prListId;
	}

	public void setPrListId(int prListId) {
		this.prListId = prListId;
	}

	public int getSspr_p_rev() {
		return sspr_p_rev;
	}

	public void setSspr_p_rev(int sspr_p_rev) {
		this.sspr_p_rev = sspr_p_rev;
	}

	public boolean getPref_only() {
		return pref_only;
	}

	public void setPref_only(boolean pref_only) {
		this.pref_only = pref_only;
	}

	public int getDefaultRoamingIndicator() {
		return defaultRoamingIndicator;
	}

	/**
	 * Stores the 8-bit value packed in bytes 5-6.
	 */
	public void setDefaultRoamingIndicator(int defaultRoamingIndicator) {
		this.defaultRoamingIndicator = defaultRoamingIndicator;
	}

	public int getNumAcqRecs() {
		return numAcqRecs;
	}

	public void setNumAcqRecs(int numAcqRecs) {
		this.numAcqRecs = numAcqRecs;
	}

	public int getNumSysRecs() {
		return numSysRecs;
	}

	public void setNumSysRecs(int numSysRecs) {
		this.numSysRecs = numSysRecs;
	}

	public int getAcqTableBitOffset() {
		return acqTableBitOffset;
	}

	public void setAcqTableBitOffset(int acqTableBitOffset) {
		this.acqTableBitOffset = acqTableBitOffset;
	}

	public int getNumSubnetRecs() {
		return numSubnetRecs;
	}

	public void setNumSubnetRecs(int numSubnetRecs) {
		this.numSubnetRecs = numSubnetRecs;
	}
}
