/*
 * Reads and writes six one-byte profile enable flags, "01" for enabled and "00" for disabled, two
 * characters per profile, in profile order.
 */
package com.google.android.epst.nvitem;

public class DM_NVI_ID_ENABLE extends NvItemBase {
	public static final int NV_MAX_NUM_PROF = 6;
	public static final String PROFILE_ENABLE = "01";
	public static final String PROFILE_DISABLE = "00";
	/**
	 * The array is static, so every instance shares and overwrites the same six flags.
	 */
	private static String[] MIP_ENABLE_PROFILE = { "00", "00", "00", "00",
			"00", "00" };

	@Override
	public void read() {
		int i;
		for (i = 0; i < NV_MAX_NUM_PROF; i++) {
			// Profile i occupies positions 2i to 2i+2; profile 5 is at 10–12, so the response
			// needs 12 characters.
			MIP_ENABLE_PROFILE[i] = mCmdToBeParsed
					.substring(i * 2, (i + 1) * 2);
		}
	}

	@Override
	public String generateCmdData() {
		int i;
		mCurrentCmdData = "";

		for (i = 0; i < NV_MAX_NUM_PROF; i++) {
			mCurrentCmdData += MIP_ENABLE_PROFILE[i];
		}

		return mCurrentCmdData;
	}

	/**
	 * i must be between 0 and 5.
	 */
	public String getEnableProfile(int i) {
		return MIP_ENABLE_PROFILE[i];
	}

	public void setEnableProfile(int i, String enableProfile) {
		MIP_ENABLE_PROFILE[i] = enableProfile;
	}
}
