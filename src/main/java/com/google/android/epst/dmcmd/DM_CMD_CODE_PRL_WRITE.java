package com.google.android.epst.dmcmd;

import android.util.Log;

import com.google.android.epst.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Splits a PRL file into packets of at most 120 data bytes each, built as SEQ_NUM, MORE, NAM,
 * NUM_BITS and DATA.
 */
public class DM_CMD_CODE_PRL_WRITE extends DmCmdBase {

	// BYTE SEQ_NUM; /* sequence number of item within item packet */
	private String SEQ_NUM = "00"; // 1 Byte

	// BYTE MORE;
	private String MORE = "00"; // 1 Byte

	// BYTE NAM;
	private String NAM = "00"; // 1 Byte

	// WORD NUM_BITS;
	// Get Least sig byte first followed by most sig byte, then reverse the two
	// bytes
	private String NUM_BITS = "0000"; // 2 Bytes

	// BYTE DATA[120];
	private String DATA = "00"; // up to 120 Bytes
	private final int DATA_LENGTH = 120;
	/**
	 * A single read() fills at most 120*256 = 30720 bytes, so any bytes beyond that are not sent.
	 */
	private final int READ_TIMES = 256;
	/**
	 * Static, so the path is shared by every instance.
	 */
	private static String mPath ;
	private ArrayList<String> mCmdDataList = new ArrayList<String>();

	public void setFilePath(String Path){
		mPath = Path;
	}

	public String getFilePath(){
		return mPath;
	}

	@Override
	public void read() {
	}

	/**
	 * An empty path is only logged; new File("") then fails the exists() check. A null path throws
	 * before the try block.
	 */
	private void fileProcess(){

		if(mPath.equals(""))
			Log.e("EPST","no PRL file path");

		try {

			File theFile = new File(mPath);
				if (theFile.exists()) {
					Log.d("EPST","find PRL file");
					FileInputStream inf = new FileInputStream(theFile) ;
					long total_size = theFile.length();
					long num_bits = 0L;
					int exe_times = 0;
					int rf_size = 0;
					String data_str;
					int data_str_byte = 0 ;
					Log.i("PRL File" , "original file size : " + total_size);
					byte[] rf = new byte[DATA_LENGTH*READ_TIMES];

					rf_size = inf.read(rf) ;

					// Uses ceiling division; for example 250 bytes gives 2 full packets plus one
					// of 10 bytes, 3 in all. An empty file (read gives -1) gives none.
					exe_times =  rf_size /DATA_LENGTH;
					int seq = 0 ;
					int offset = 0 ;
							if(rf_size > 0 && rf_size % DATA_LENGTH != 0)
								exe_times+=1;
							// After the decrement, exe_times is 0 on the last packet, which
							// therefore carries MORE=0.
							while( exe_times-- > 0 ){
								data_str = "" ;
								if(rf_size > DATA_LENGTH){
									data_str_byte = DATA_LENGTH;
									rf_size = rf_size - DATA_LENGTH;
								}
								else if(rf_size <= DATA_LENGTH){
									data_str_byte = rf_size;
								}
								for(int i = offset;i < offset + data_str_byte; i++){
									data_str = data_str + String.format("%02X",rf[i]);
									Log.i("PRL File" , "fileData = " + data_str);
								}
								// Length in bits; for example 120 bytes gives 960, sent as "03C0".
								num_bits = data_str_byte * 8;
								boolean more;
									if( exe_times == 0 )
								more = false;
									else
								more = true;
								storeCmdData(seq++,more? 1:0, num_bits, data_str);
								offset = offset + data_str_byte;
							}
						inf.close() ;

				}   else {
					Log.e("EPST","can't find PRL file");
				}
		} catch(Exception e) {
			Log.e("EPST", "some probleme with PRL file");
			e.printStackTrace();
		}
	}

	private void storeCmdData(int seq , int more , long numbit , String data){
		SEQ_NUM = String.format("%02X", seq);
		MORE = String.format("%02X", more);
		NAM = "00" ;
		// NUM_BITS goes out low byte first, so "03C0" is sent as "C003".
		NUM_BITS = Utility.ReverseByte(String.format("%04X", numbit));
		DATA = data ;

		mCurrentCmdData = SEQ_NUM + MORE + NAM + NUM_BITS + DATA;
		Log.i("EPST","createcmd from file = " + mCurrentCmdData);
		mCmdDataList.add(mCurrentCmdData);
	}

	@Override
	public ArrayList<String> generateCmdDataList(){
		// Clearing first keeps packets from an earlier call from being sent again.
		mCmdDataList.clear();
		fileProcess();
		return mCmdDataList;
	}
}
