/*
 * Builds and decodes file-system commands for a DM channel. bAssignParameter picks the option and
 * writes its parameter into a shared Record's customAttr. generateCmdDataList turns a local source
 * file into a list of hex-string frames for a file write, and read decodes the reply in
 * mCmdToBeParsed into a version number or a directory-create status. gOption, set only by an
 * accepted bAssignParameter call, links the three steps: read ignores a reply whose option byte
 * differs from it. Frames are built only when the option is file write and WRITE_TYPE parsed as
 * the ERI type. setAccessedFile must come before generation, and WRITE_TYPE is reset after each
 * generation, so every write needs a fresh bAssignParameter.
 */
package com.google.android.epst.dmcmd;

import android.util.Log;

import com.google.android.epst.R;
import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.Record;
import com.google.android.epst.internal.RecordList;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/** 
 * class name	:DM_CMD_CODE_FILESYS_IO
 * description  :file system commands (file read / write, directory create)
 *    
 */
public class DM_CMD_CODE_FILESYS_IO extends DmCmdBase {
	private String LOG_TAG = "DM_CMD_CODE_FILESYS_IO";
	private boolean DBG = false;

	/**
	 * The default is file read, so read parses file-read replies even before any bAssignParameter
	 * call.
	 */
	private int gOption = DmCmdDefine.DM_CMD_OPT_FILE_READ;

	private String gCMDType = "00";
	private String gCMDStatus = "00";

	// get file product version
	private String gERIVersion = "";

	// set file target path
	private String gTargetFile = "";

	// set file source path
	private String gSourceFile = "";

	// create Dir status
	public int CREATE_DIR_FAIL = -1;
	public int CREATE_DIR_SUCCESS = 0;
	public int CREATE_DIR_ALREADY_EXIST = 1;
	/**
	 * Reports success until a directory-create reply has been read; the public status constants
	 * are not final.
	 */
	private int CREATE_DIR_RESULT = CREATE_DIR_SUCCESS;

	// write file status if write other folder
	public int WRITE_UNDEFINED = -1;
	public int WRITE_ERI_FILE = 0;
	/**
	 * Set only by the file-write option; generateCmdDataList resets it whatever the outcome.
	 */
	private int WRITE_TYPE = WRITE_UNDEFINED;
	// set data limitation.120
	private final int DATA_LENGTH = 120;
	private final int READ_TIMES = 256;
	/**
	 * Frame budget in bytes. gBlockUsed counts header bytes, and gBlockLeft is the payload room
	 * that remains in a frame.
	 */
	private int gBlockSize = 128;
	private int gBlockUsed = 0;
	private int gBlockLeft = 0;
	public static String DEFAULT_PATH = "ERI/00004";
	public static boolean gbFixedERIPATH = true;

	/**
	 * The same list object is cleared, refilled and returned on every generation, so a caller that
	 * keeps an earlier result sees it change.
	 */
	private ArrayList<String> mCmdDataList = new ArrayList<String>();

	public DM_CMD_CODE_FILESYS_IO() {

	}

	public boolean bAssignParameter(int iParameter, String iERIParameter) {

		boolean bResult = true;

		// The Record comes from a singleton list and is changed in place, so the last accepted
		// call decides what customAttr holds.
		Record record = RecordList.getSingleton().getByIdandIndex(
				DmCmdDefine.DM_CMD_CODE_FILESYS_IO, 0, 0);
		// %x gives lowercase hex without padding, and pendZero is applied with width 2.
		String nParameter = String.format("%x", iParameter);
		nParameter = Utility.pendZero(nParameter, 2);

		if (DBG)
			Log.i(LOG_TAG, "bAssignParameter.iParameter:(int)" + iParameter
					+ " (hex):" + nParameter);

		switch (iParameter) {
		// Directory remove is accepted but leaves customAttr as the previous call set it.
		case DmCmdDefine.DM_CMD_OPT_DIRECTORY_REMOVE:
			break;
		case DmCmdDefine.DM_CMD_OPT_DIRECTORY_CREATE:
			record.customAttr = nParameter + iERIParameter;
			break;
		case DmCmdDefine.DM_CMD_OPT_FILE_WRITE:
			// File write sends no customAttr; its data comes from generateCmdDataList. The
			// parameter is parsed as decimal, so "0" selects the ERI write type, and a parse
			// failure keeps the previous WRITE_TYPE.
			record.customAttr = "";
			try {
				// if the set parameter is not decimal,the error will be coz
				// here
				WRITE_TYPE = Integer.parseInt(iERIParameter, 10);
			} catch (Exception e) {
				Log.e(LOG_TAG, "Integer.parseInt(iERIParameter, 10).ERROR!!");
			}
			break;
		case DmCmdDefine.DM_CMD_OPT_FILE_READ:
			record.customAttr = nParameter + iERIParameter;
			break;
		default:
			bResult = false;
			Log.e(LOG_TAG, "No support this type:" + iParameter);
			break;
		}

		if (bResult)
			gOption = iParameter;

		if (DBG)
			Log.i(LOG_TAG, "record.customAttr:" + record.customAttr);

		return bResult;
	}

	/*
	 * @param iSFile : the source file to be written.
	 * @param iTFile : the target file path on the device.
	 */
	public void setAccessedFile(String iSFile, String iTFile) {
		gSourceFile = iSFile;
		gTargetFile = iTFile;
	}

	@Override
	public void read() {
		if (DBG)
			Log.i(LOG_TAG, "read:IN.mCmdToBeParsed:" + mCmdToBeParsed);

		CmdParser parser = CmdParser.getSingleton();

		// Characters 0–2 hold the option byte; if they do not parse, nOption stays 0 and the
		// mismatch branch runs.
		gCMDType = parser.getResult(mCmdToBeParsed, 0, 2);

		int nOption = 0;

		try {
			// if the parameter of parseint is not hex decimal ,the error will
			// be coz here
			nOption = Integer.parseInt(gCMDType, 16);
		} catch (Exception e) {
			Log.e(LOG_TAG, "Integer.parseInt(gCMDType, 16)ERROR!!");
		}

		// On a mismatch nothing is updated, so the getters still return the results of the
		// previous matching read.
		if (nOption != gOption) {
			Log.e(LOG_TAG, "nOption != gOption.ERROR!!" + nOption + "!="
					+ gOption);
		} else {
			gCMDStatus = parser.getResult(mCmdToBeParsed, 2, 4);

			if (gOption == DmCmdDefine.DM_CMD_OPT_FILE_READ) {
				// The version defaults to the not-available text and is replaced only when the
				// status is "00".
				gERIVersion = Utility.getSingleton().getResourceString(
						R.string.status_not_available).toString();
				if (DBG)
					Log.i(LOG_TAG, "read:IN.DM_CMD_OPT_FILE_READ");
				if (gCMDStatus.equals("00")) {
					// Characters 20–24 are four hex digits read as one number; for example, "0102"
					// gives 258, and a parse failure gives "0".
					String nERIVersion = mCmdToBeParsed.substring(20, 24);
					if (DBG)
						Log.i(LOG_TAG, "nERIVersion:" + nERIVersion);
					int nERINumber = 0;
					try {
						nERINumber = Integer.parseInt(nERIVersion, 16);
					} catch (Exception e) {
						Log.e(LOG_TAG, "Integer.parseInt(nERIVersion, 16)ERROR");
					}
					gERIVersion = String.valueOf(nERINumber);
				}
			} else if (gOption == DmCmdDefine.DM_CMD_OPT_DIRECTORY_CREATE) {
				if (DBG)
					Log.i(LOG_TAG, "read:IN.DM_CMD_OPT_DIRECTORY_CREATE");
				// "00" means created and "07" means it already exists; every other status counts
				// as failure.
				if (gCMDStatus.equals("00")) {
					CREATE_DIR_RESULT = CREATE_DIR_SUCCESS;
				} else if (gCMDStatus.equals("07")) {
					CREATE_DIR_RESULT = CREATE_DIR_ALREADY_EXIST;
				} else {
					CREATE_DIR_RESULT = CREATE_DIR_FAIL;
				}
				if (DBG)
					Log.i(LOG_TAG, "read.CREATE_DIR_RESULT:"
							+ CREATE_DIR_RESULT);
			} else {
				Log.e(LOG_TAG, "Not support other parameter!");
			}
			if (DBG)
				Log.i(LOG_TAG, "read:OUT-mCmdToBeParsed:" + mCmdToBeParsed);
		}
	}

	/**
	 * Splits the source file into command frames stored in mCmdDataList.
	 */
	private void fileProcess() {
		// Both paths are required; if either is empty the returned list stays empty.
		if (gSourceFile.equals("")) {
			Log.e(LOG_TAG, "no Source ERI file path");
			return;
		}

		if (gTargetFile.equals("")) {
			Log.e(LOG_TAG, "no Target ERI file path");
			return;
		}

		try {
			File nSourceERIFile = new File(gSourceFile);
			if (nSourceERIFile.exists()) {

				if (DBG)
					Log.i(LOG_TAG, "Find ERI file");
				FileInputStream input = new FileInputStream(nSourceERIFile);
				long nFileSizeNum = nSourceERIFile.length();

				if (DBG)
					Log.i(LOG_TAG, "original file size : " + nFileSizeNum);

				String nBlockData = "";
				String nOption;
				String nSeq;
				int nSeqNum = 0;
				String nMore;
				String nOverWrite;
				String nFileSize;
				String nAttribute;
				String nTFileLength;
				String nTFile;
				String nBlockFileSize;

				// Holds the whole file; one read fills it.
				byte[] buffer = new byte[(int) nFileSizeNum];

				// read buffer[]
				int nOffSet = 0;
				int i;

				// =====================================================================================
				gBlockUsed = 2; // length of VersionAndCmdType
				nOption = String.format("%02X", gOption);
				gBlockUsed += 1; // length of nOption
				nSeq = String.format("%02X", nSeqNum);
				gBlockUsed += 1; // length of nSeqNum

				// calculate nOverWrite
				nOverWrite = String.format("%02X", 1);
				gBlockUsed += 1; // length of nOverWrite

				// calculate nFileSize
				nFileSize = String.format("%08X", nFileSizeNum);
				nFileSize = Utility.ReverseByte(nFileSize);
				gBlockUsed += 4; // length of nFileSize

				// calculate nAttribute
				nAttribute = "FF000100";
				gBlockUsed += 4; // length of nAttribute

				// calculate nTFileLength
				nTFileLength = String.format("%02X", gTargetFile.length() + 1); // +1
																				// is
																				// the
																				// string
																				// end
				gBlockUsed += 1; // length of nTFileLength

				// calculate nTFile
				nTFile = Utility.ASCIIToString(gTargetFile);
				// The path is passed through ASCIIToString, then "00" is added as the terminator
				// counted in nTFileLength.
				nTFile = nTFile + "00";

				gBlockUsed += gTargetFile.length() + 1; // length of nTFile
														// ,+1 is the string end

				/*
				 * when nFileSizeNum > gBlockLeft, only the last frame is
				 * more="00". else is more="01"
				 */

				// deal with the first frame
				gBlockLeft = gBlockSize - gBlockUsed - 2; // -2 is for the block size field

				input.read(buffer);
				input.close();

				// Example: a 300-byte file with 102 bytes of room sends 102 bytes with more "01",
				// and 198 bytes remain.
				if (nFileSizeNum > gBlockLeft) {
					nMore = "01";
					nBlockFileSize = String.format("%04X", gBlockLeft);
					nBlockFileSize = Utility.ReverseByte(nBlockFileSize);

					for (i = nOffSet; i < gBlockLeft + nOffSet; i++) {
						// For a Byte argument, %02X adds 256 to negative values, so every byte
						// becomes exactly two hex digits (for example, −1 becomes "FF").
						nBlockData += String.format("%02X", buffer[i]);
					}
					nFileSizeNum = nFileSizeNum - gBlockLeft;
					nOffSet = nOffSet + gBlockLeft;
				} else {
					nMore = "00";
					nBlockFileSize = String.format("%04X", nFileSizeNum);
					nBlockFileSize = Utility.ReverseByte(nBlockFileSize);

					for (i = nOffSet; i < nOffSet + nFileSizeNum; i++) {
						nBlockData += String.format("%02X", buffer[i]);
					}
					nFileSizeNum = 0;
					nOffSet = (int) (nOffSet + nFileSizeNum);
				}

				if (DBG)
					Log.i(LOG_TAG, "more:" + nMore + "nBlockData:" + nBlockData
					+ " nBlockFileSize:" + nBlockFileSize);

				// The first frame carries the full header: option, sequence, more flag, overwrite,
				// size, attribute, path length, path, block length, then the data.
				mCurrentCmdData = (nOption + nSeq + nMore + nOverWrite
						+ nFileSize + nAttribute + nTFileLength + nTFile
						+ nBlockFileSize + nBlockData);

				if (DBG)
					Log.i(LOG_TAG, "[index:" + 0 + "]mCurrentCmdData:"
						+ mCurrentCmdData);

				mCmdDataList.add(mCurrentCmdData);

				// Continuation frames count only 4 header bytes, so each has 128−4−2 = 122 bytes
				// of room. The 198 remaining bytes go out as 122 bytes with more "01", then 76
				// bytes with "00".
				while (nFileSizeNum != 0) {
					nSeqNum++;

					mCurrentCmdData = "";

					gBlockUsed = 2; // length of VersionAndCmdType

					nSeq = String.format("%02X", nSeqNum);
					gBlockUsed += 1; // length of nSeqNum
					gBlockUsed += 1; // length of nOption
					gBlockLeft = gBlockSize - gBlockUsed - 2; // -2 is for the block size field

					nBlockData = "";
					if (nFileSizeNum > gBlockLeft) {
						nMore = "01";
						nBlockFileSize = String.format("%04X", gBlockLeft);
						nBlockFileSize = Utility.ReverseByte(nBlockFileSize);

						for (i = nOffSet; i < gBlockLeft + nOffSet; i++) {
							nBlockData += String.format("%02X", buffer[i]);
						}
						nFileSizeNum = nFileSizeNum - gBlockLeft;
						nOffSet = nOffSet + gBlockLeft;
					} else {
						nMore = "00";
						nBlockFileSize = String.format("%04X", nFileSizeNum);
						nBlockFileSize = Utility.ReverseByte(nBlockFileSize);

						for (i = nOffSet; i < nOffSet + nFileSizeNum; i++) {
							nBlockData += String.format("%02X", buffer[i]);
						}
						nFileSizeNum = 0;
						nOffSet = (int) (nOffSet + nFileSizeNum);
					}
					// Continuation frames leave out overwrite, size, attribute and path, and carry
					// only the option, sequence, more flag, block length and data.
					mCurrentCmdData = (nOption + nSeq + nMore + nBlockFileSize + nBlockData);
					if (DBG)
						Log.i(LOG_TAG, "[index:" + nSeqNum + "]mCurrentCmdData:"
								+ mCurrentCmdData);
					mCmdDataList.add(mCurrentCmdData);
				}

			} else {
				Log.e(LOG_TAG, "No source file:" + nSourceERIFile);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Parse ERI file fail !!");
			e.printStackTrace();
			// a file only partly framed is not sent
			mCmdDataList.clear();
		}
	}

	@Override
	public ArrayList<String> generateCmdDataList() {
		// The list is cleared first, so no frames from a previous file are ever returned.
		mCmdDataList.clear();

		if (gOption == DmCmdDefine.DM_CMD_OPT_FILE_WRITE
				&& WRITE_TYPE == WRITE_ERI_FILE) {
			fileProcess();
		} else {
			Log.e(LOG_TAG, "No support this type at generateCmdDataList.Type:"
					+ gOption);
		}
		WRITE_TYPE = WRITE_UNDEFINED;
		return mCmdDataList;
	}

	/**
	 * Holds the result of the last read with a matching option, or an empty string before any such
	 * read.
	 */
	public String getERIVersion() {
		return gERIVersion;
	}

	public int getCreateDIRResult() {
		return CREATE_DIR_RESULT;
	}

	public String getSourceFile() {
		return gSourceFile;
	}
}
