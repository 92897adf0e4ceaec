/*
 * Reads and changes WiMAX modem settings by sending text commands through Dbg.Cli and picking
 * values out of the text that comes back. Each string getter runs its command through cli, which
 * on a zero status passes the output to bParseResult; that picks a parser by the command string,
 * and the parser stores the value found after a label's colon in a static field. The getter then
 * returns that field and sets it to null, so a value is handed out once, and a value filled as a
 * side effect of another getter's command is returned by its own getter without a new run. MAC
 * address, chip name and centre frequency instead come straight from MacSs and DeviceInfo calls.
 * startDc and onDestroy only start and stop a DeviceController for a local server, and the getters
 * do not use it.
 */
package com.google.android.epst.wimax;

import android.util.Log;

import com.htc.net.wimax.AndroidDccStdOut;
import com.htc.net.wimax.ParcelableInteger;
import com.sqn.dcc.Dbg;
import com.sqn.dcc.DccInitConfig;
import com.sqn.dcc.DeviceController;
import com.sqn.dcc.DeviceInfo;
import com.sqn.dcc.MacSs;
import com.sqn.dcc.OutValue;
import com.sqn.dcc.swmDcd;

import java.util.StringTokenizer;

public class WiMaxInfoEPST
{
	/**
	 * Created lazily by getSingleton; the parsed values below are static, so every caller shares
	 * them whichever instance it holds.
	 */
	private static WiMaxInfoEPST msWiMaxInfoEPST = null;
	
	public static int DL_SYNCHRO = 1;
	public static int OPERATIONAL = 12;
	
	private static String LOG_TAG = "WiMaxInfoEPST";
	/**
	 * Gates only the success and trace logs; the getters' failure logs and the parsers' error logs
	 * are written regardless.
	 */
	private static boolean DBG = false;
	
	/**
	 * Order must match the CLI_* indexes below, since each command is found by its index.
	 * bParseResult compares the full command string against these entries; the two set commands,
	 * which take their value appended, are matched by their start.
	 */
	public static String CLI_COMMAND[] =
	{
		"showrftx",
		"showss",
		"showmacframe",
		"showVersion",
		"showssphystatsdl",
		"upcs:controller",
		"help setHandover",
		"setHandover handover-threshold=",
		"showHandover",
		"psms:changeidleautodelay ",
		"psms::showConfig",
		"generic_command"
	};
	
	public static int CLI_SHOW_RFTX = 0;
	public static int CLI_SHOW_SS = 1;
	public static int CLI_SHOW_MACFRAME = 2;
	public static int CLI_SHOW_VERSION = 3;
	public static int CLI_SHOW_SSPHY_STATSDL = 4;
	public static int CLI_CONTROLLER = 5;
	public static int CLI_HELP_SETHANDOVER = 6;
	public static int CLI_SETHANDOVER = 7;
	public static int CLI_SHOW_HANDOVER = 8;
	public static int CLI_CHANGE_IDLE_DELAY = 9;
	public static int CLI_SHOW_CONFIG = 10;
	public static int GENERIC_COMMAND = 11;
	/**
	 * Equals the length of CLI_COMMAND; keep the two in step when adding a command.
	 */
	public static int CLI_COUNT = 12;

	public static int GENERIC_CHIP_VERSION = 0;
	
	public static int NONE = -1;
	public static int SHOWHANDOVER_SCANNING_THRESHOLD = 0;
	public static int SHOWHANDOVER_HANDOVER_THRESHOLD = 1;
	public static int SHOWHANDOVER_HANDOVER_HYSTERESIS = 2;	
	
	public static int IDLE_AUTO_SWITCH_PERIOD = 0;
	
	/**
	 * One-shot cache: each field is set by a parser after a successful cli run and cleared by the
	 * getter that returns it. Null means nothing is waiting, so the getter runs its command.
	 */
	private static String msCinr;
	private static String msRssi;
	private static String msHOThreshold = null;
	private static String msIdlePeriod = null;
	private static String msBWidth = null;
	private static String msSWareVersion = null;
	private static String msFirmware = null;
	private static String msBSID = null;
	private static String msIPAddress = null;
	private static String msTxPwr = null;
	
	/**
	 * Set by startDc and used only by startDc and onDestroy; null until startDc runs.
	 */
	private DeviceController mDcInstance;

	{
		mDcInstance = null;
	}

	/**
	 * Creates the instance on the first call, with no locking.
	 */
	public static WiMaxInfoEPST getSingleton() 
	{
		if( msWiMaxInfoEPST == null )
		{
			msWiMaxInfoEPST = new WiMaxInfoEPST();
		}
		return msWiMaxInfoEPST;
	}

	/**
	 * Blocks the calling thread until the controller connects, retrying once per second with no
	 * limit unless the thread is interrupted. Do not call it on the UI thread.
	 */
	public void startDc() 
	{
		final AndroidDccStdOut consoleOut = new AndroidDccStdOut();
		DccInitConfig dccCfg = new DccInitConfig();
		dccCfg.consoleOutput = consoleOut;
		
		// The controller is pointed at a server on this device's loopback address, port 7771.
		dccCfg.serverIp = "127.0.0.1";
		dccCfg.serverPort = 7771;	
		
		mDcInstance = new DeviceController(dccCfg);
		while (!mDcInstance.startDc())
		{
			Log.i(LOG_TAG, "<CM> Waiting for connection to target...");
			try 
			{
				Thread.sleep(1000);
			}
			catch (Exception e)
			{
				Log.e(LOG_TAG, "error message:"+e.toString() );
				// an interrupted wait gives up the connection
				return;
			}
		}
		return;

}
	
	/**
	 * Precondition: startDc must have run, since mDcInstance is null before that and stopDc would
	 * be called on null.
	 */
	public void onDestroy()
	{
		mDcInstance.stopDc();
	}
	
	/**
	 * The help output is not parsed (bParseResult just returns true for it), and null is returned
	 * on both success and failure, so only the log shows the outcome.
	 */
	public String showHelpSetHandover() 
	{
		
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_HELP_SETHANDOVER], null, null))
		{
			Log.d(LOG_TAG, "showHelpSetHandover. fail");
			return null;
		}
		if (DBG) Log.i(LOG_TAG, "showHelpSetHandover. successful");
		return null; 

	}	
	
	/**
	 * Returns a value cached by an earlier parse and clears it without running a command;
	 * otherwise runs showHandover, whose parser fills msHOThreshold, and returns and clears that.
	 * Null comes back when the command fails or its output had no threshold line, so two calls in
	 * a row run the command twice.
	 */
	public String getHOThreshold() 
	{
		String nResult = null;
		if (msHOThreshold != null)
		{
			nResult = msHOThreshold;
			msHOThreshold = null;
			return nResult;
		}
		
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_HANDOVER], null, null))
		{
			Log.d(LOG_TAG, "getHOThreshold.showHandover fail");
			return nResult;
		}
		
		// The field is cleared so the next call runs the command again instead of reusing this
		// value.
		nResult = msHOThreshold;
		msHOThreshold = null;
		if (DBG)	Log.i(LOG_TAG, "getHOThreshold.showHandover successful");
		
		return nResult;		
	}
	
	/**
	 * iValue is appended straight after "handover-threshold=". True when Dbg.Cli returned status 0.
	 */
	public boolean setHOThreshold(String iValue) 
	{ 
		boolean bResult = false;
		if (!WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SETHANDOVER] + iValue, null, null))
		{
			Log.d(LOG_TAG, "setHOThreshold.fail:" + WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SETHANDOVER] + iValue);
			return bResult;
		}
		if (DBG)	Log.i(LOG_TAG, "setHOThreshold.successful:" + WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SETHANDOVER] + iValue);
		
		bResult = true;
		return bResult;
	}

	/**
	 * Same cache pattern as getHOThreshold, fed by psms::showConfig through bGetIdleConfig.
	 */
	public String getPSMSConfig()
	{
		String nResult = null;
		if (msIdlePeriod != null)
		{
			nResult = msIdlePeriod;
			msIdlePeriod = null;
			return nResult;
		}
		
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_CONFIG], null, null))
		{
			Log.d(LOG_TAG, "getPSMSConfig.Idle auto switch Period (ms).fail");
			return nResult;
		}
		
		nResult = msIdlePeriod;
		msIdlePeriod = null;
		if (DBG)	Log.i(LOG_TAG, "getPSMSConfig.Idle auto switch Period (ms).successful");
		
		return nResult;
	}


	/**
	 * The value is appended after the trailing space of the command. As in setHOThreshold, a
	 * successful run is reported as true.
	 */
	public boolean setPSMSConfig(String iValue)
	{
		boolean bResult = false;
		if (!WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_CHANGE_IDLE_DELAY] + iValue, null, null))
		{
			Log.d(LOG_TAG, "setPSMSConfig.fail:" + WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_CHANGE_IDLE_DELAY] + iValue);
			return bResult;
		}
		if (DBG)	Log.i(LOG_TAG, "setPSMSConfig.successful:" + WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_CHANGE_IDLE_DELAY] + iValue);
		
		bResult = true;
		return bResult;

	}	
	
	public String GetWimaxMacAddress() 
	{
        String nResult = null;
		final OutValue<Long> macAddr = new OutValue<Long>();

		// A nonzero status from MacSs means failure and yields null; this value is never cached.
		if (MacSs.GetWimaxMacAddress(macAddr) != 0) 
		{
			return nResult;
		}
		Log.i(LOG_TAG, "WimaxInfo->GetWimaxMacAddress:" + macAddr);
		// All 12 hex digits of the 48-bit address. For example, 0x00A1B2 becomes "00000000a1b2".
		nResult = String.format("%012x", macAddr.get());
        return nResult;
	}

	/**
	 * Reads the baseband chip name on every call, with no caching; a nonzero status yields null.
	 */
	public String GetWimaxChipVersion() 
	{
        String nResult = null;
		final OutValue<String> baseBand = new OutValue<String>();
		if (DeviceInfo.GetBaseBandChipName(baseBand) != 0) 
		{
			return nResult;
		}
		Log.i(LOG_TAG, "WimaxInfo->GetWimaxChipVersion:" + baseBand.toString());
		nResult = baseBand.get().toString();
        return nResult;
	}
	
	/**
	 * showssphystatsdl fills both msRssi and msCinr, so this call leaves msCinr set and the next
	 * GetRxNoiseRatio returns it without a new command; the reverse holds as well.
	 */
	public String GetRxPwr() 
	{
	    String nResult = null;
	    if (msRssi != null)
	    {
	    	nResult = msRssi;
	    	msRssi = null;
			return nResult;
	    }
		
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_SSPHY_STATSDL], null, null))
		{
			Log.d(LOG_TAG, "GetRxPwr.CLI_SHOW_SSPHY_STATSDL fail");
			return nResult;
		}
		nResult = msRssi;
		msRssi = null;
		if (DBG)	Log.i(LOG_TAG, "GetRxPwr.CLI_SHOW_SSPHY_STATSDL successful");
		
	    return nResult;
	}

	public String GetRxNoiseRatio() 
	{ 
        String nResult = null; 
		if (msCinr != null)
		{
			nResult = msCinr;
			msCinr = null;
			return nResult; 
		}
		
		if (!WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_SSPHY_STATSDL], null, null))
		{
			Log.d(LOG_TAG, "GetSWareVersion.CLI_SHOW_SSPHY_STATSDL fail");
			return nResult;
		}
		nResult = msCinr;
		msCinr = null;
		if (DBG)	Log.i(LOG_TAG, "GetSWareVersion.CLI_SHOW_SSPHY_STATSDL successful");
		return nResult;
	}
	
	/**
	 * The OutValue starts with an empty swmDcd for GetDcd to fill. The frequency is returned as
	 * decimal text, and any exception while reading it, such as a null from get, is logged and
	 * yields null.
	 */
	public String GetCFrequency() 
	{
        String nResult = null;
		final OutValue<swmDcd> dcd = new OutValue<swmDcd>(new swmDcd());
		if (MacSs.GetDcd(dcd) != 0) 
		{
			return nResult;
		}
		try 
		{
			nResult = String.valueOf(dcd.get().frequency);
			if (DBG)	Log.i(LOG_TAG, "WimaxInfo->GetCFrequency:" + dcd.get().frequency);
		}
		catch (Exception e)
		{
			Log.e(LOG_TAG, "dcd.get().frequency error:"+e.toString() );
		}
        return nResult;
	}
	
	/**
	 * showss fills msBSID and msIPAddress together; as with the signal getters, the partner value
	 * waits in its field for the next GetIPAddress call.
	 */
	public String GetBSID() 
	{
		String nResult = null;
		if (msBSID != null)
		{
			nResult = msBSID;
			msBSID = null;
			return nResult;
		}
		
		if (!WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_SS], null, null))
		{
			Log.d(LOG_TAG, "GetBSID.CLI_SHOW_SS fail");
			return nResult;
		}
		nResult = msBSID;
		msBSID = null;
		if (DBG)	Log.i(LOG_TAG, "GetBSID.CLI_SHOW_SS successful");
		return nResult;	
	}
	public String GetIPAddress() 
	{
		String nResult = null;
		if (msIPAddress != null)
		{
			nResult = msIPAddress;
			msIPAddress = null;
			return nResult;
		}
		
		if (!WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_SS], null, null))
		{
			Log.d(LOG_TAG, "GetBSID.CLI_SHOW_SS fail");
			return nResult;
		}
		nResult = msIPAddress;
		msIPAddress = null;
		if (DBG)	Log.i(LOG_TAG, "GetBSID.CLI_SHOW_SS successful");
		return nResult;	
	}
	
	public String GetBandwidth() 
	{ 
		String nResult = null;
		if (msBWidth != null)
		{
			nResult = msBWidth;
			msBWidth = null;
			return nResult;
		}
		
		// If the output's started line reads False, cli returns false and this returns null, but a
		// bandwidth line parsed before it stays in msBWidth and is returned by the next call.
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_MACFRAME], null, null))
		{
			Log.d(LOG_TAG, "GetBandwidth.CLI_SHOW_MACFRAME fail");
			return nResult;
		}
		nResult = msBWidth;
		msBWidth = null;
		if (DBG)	Log.i(LOG_TAG, "GetBandwidth.CLI_SHOW_MACFRAME successful");
		return nResult;	
	}
	
	/**
	 * showVersion fills msSWareVersion from the BSP line and msFirmware from the Software line, so
	 * GetSWareVersion and GetFirmware share one command run as described for GetBSID.
	 */
	public String GetSWareVersion() 
	{
        String nResult = null;
		if (msSWareVersion != null)
		{
			nResult = msSWareVersion;
			msSWareVersion = null;
			return nResult;
		}
		
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_VERSION], null, null))
		{
			Log.d(LOG_TAG, "GetSWareVersion.CLI_SHOW_VERSION fail");
			return nResult;
		}
		nResult = msSWareVersion;
		msSWareVersion = null;
		if (DBG)	Log.i(LOG_TAG, "GetSWareVersion.CLI_SHOW_VERSION successful");
		return nResult; 
	}
	public String GetFirmware() 
	{
        String nResult = null;
		if (msFirmware != null)
		{
			nResult = msFirmware;
			msFirmware = null;
			return nResult;
		}
		
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_SHOW_VERSION], null, null))
		{
			Log.d(LOG_TAG, "GetSWareVersion.CLI_SHOW_VERSION fail");
			return nResult;
		}
		nResult = msFirmware;
		msFirmware = null;
		if (DBG)	Log.i(LOG_TAG, "GetSWareVersion.CLI_SHOW_VERSION successful");
		return nResult; 
	}
	
	/**
	 * Runs upcs:controller, whose parser keeps the text after the Current TX power (dBm) label.
	 */
	public String GetTxPwr()
	{
		String nResult = null;
		if (msTxPwr != null)
		{
			nResult = msTxPwr;
			msTxPwr = null;
			return nResult;
		}
		
		if ( !WiMaxInfoEPST.cli(WiMaxInfoEPST.CLI_COMMAND[WiMaxInfoEPST.CLI_CONTROLLER], null, null))
		{
			Log.d(LOG_TAG, "GetTxPwr.CLI_CONTROLLER fail");
			return nResult;
		}
		nResult = msTxPwr;
		msTxPwr = null;
		if (DBG)	Log.i(LOG_TAG, "GetTxPwr.CLI_CONTROLLER successful");
		return nResult; 
	}

	/**
	 * Runs one CLI command and returns true only when Dbg.Cli returns 0 and the parser for that
	 * command accepts the output. The result and status arguments only seed the OutValue holders;
	 * Java passes references by value, so the caller gets nothing back through them, and null for
	 * either is replaced by an empty string or a new ParcelableInteger.
	 */
	public static boolean cli(final String command, String result, ParcelableInteger status)
	{
		if (WiMaxInfoEPST.DBG) Log.i(LOG_TAG, "<CM> cli()+");
		boolean bResult = false;
		
		if (command == null)
		{
			if (WiMaxInfoEPST.DBG) Log.i(LOG_TAG, "<CM> cli(), command == null, return!!!");
			return bResult;
		}
		if (result == null)
		{
			if (WiMaxInfoEPST.DBG) Log.i(LOG_TAG, "<CM> cli(), result == null");
			result = new String();
		}
		if (status == null)
		{
			if (WiMaxInfoEPST.DBG) Log.i(LOG_TAG, "<CM> cli(), result == null");
			status = new ParcelableInteger();
		}
		
		OutValue<Integer> cliStatus = new OutValue<Integer>(status.toInteger());
		if (cliStatus == null)
		{
			if (WiMaxInfoEPST.DBG) Log.i(LOG_TAG, "<CM> cli(), cliStatus == null, return!!!");
			return bResult;
		}
		OutValue<String> cliResult = new OutValue<String>(result);
		if (cliResult == null)
		{
			if (WiMaxInfoEPST.DBG) Log.i(LOG_TAG, "<CM> cli(), cliStatus == null, return!!!");
			return bResult;
		}
		
		if (WiMaxInfoEPST.DBG)
		{
			Log.i(LOG_TAG, "<CM> cli(), invoke Dbg.Cli(" + command + ", " + cliStatus + ", " + cliResult + ")");
		}
		// A nonzero apiStatus means the call itself failed; the output is not parsed then.
		int apiStatus = Dbg.Cli(command, cliStatus, cliResult);

		if (apiStatus != 0)
		{
			if (WiMaxInfoEPST.DBG) 
			{
				Log.i(LOG_TAG, "<CM> cli(), error status = 0x"+ Integer.toHexString(apiStatus));
				Log.i(LOG_TAG, "<CM> cli(), apiStatus != Status.STATUS_OK, return!!!");
			}
			return bResult;
		}
		
		String cliOutput = cliResult.get();
				
		if (WiMaxInfoEPST.DBG) Log.i(LOG_TAG, "<CM> cli(), cli status = " + status.toString() + " cli result = " + cliOutput);
		// Dispatch needs the exact command text: the show commands are matched by equality, so any
		// extra character makes bParseResult reject the output.
		bResult = WiMaxInfoEPST.bParseResult(command, cliOutput);
		
		return bResult;
	}
	
	/**
	 * Dispatches on the command string (the set commands on its start) and returns the parser's
	 * result. showrftx matches but leaves bResult false.
	 */
	private static boolean bParseResult(String iCmdType, String iResult)
	{
		boolean bResult = false;

		if( iCmdType.equals(CLI_COMMAND[CLI_SHOW_RFTX]) )
		{
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_SHOW_SS]) )
		{
			bResult = bGetShowss( iResult );
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_SHOW_MACFRAME]) )
		{
			bResult = bGetShowmacframe( iResult );
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_SHOW_VERSION]) )
		{
			bResult = bGetShowVersion( iResult );
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_SHOW_SSPHY_STATSDL]) )
		{
			bResult = bGetSSPhyStatSDL( iResult );
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_CONTROLLER]) )
		{
			bResult =  bGetController( iResult );
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_SHOW_HANDOVER]) )
		{
			bResult =  bGetHandover( iResult );
		}
		else if( iCmdType.startsWith(CLI_COMMAND[CLI_SETHANDOVER]) ) //set command
		{
			bResult = true;
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_SHOW_CONFIG]) )
		{
			bResult =  bGetIdleConfig( iResult );
		}		
		else if( iCmdType.startsWith(CLI_COMMAND[CLI_CHANGE_IDLE_DELAY]) )
		{
			bResult=true;
		}
		else if( iCmdType.equals(CLI_COMMAND[CLI_HELP_SETHANDOVER]) )
		{
			bResult=true;
		}
		else
		{
			// generic_command and any string not listed above arrive here, so cli returns false
			// for them.
			Log.e(LOG_TAG, "There is no this command type:" + iCmdType);
		}

		return bResult;
	}

	/**
	 * Splits the output into lines and, on a line whose label appears past its first character,
	 * keeps the text after the first colon, skipping one more character; a line that begins with
	 * the label is skipped. For example, "  Handover CINR threshold: 8" gives "8". A later
	 * matching line overwrites an earlier one, and true is returned even when nothing matched.
	 */
	private static boolean bGetHandover(String iResult)
	{
		StringTokenizer st = new StringTokenizer(iResult, "\n");
		String sTmp;
		
		while( st.hasMoreTokens() )
		{
			sTmp = st.nextToken();
			if (DBG) Log.i(LOG_TAG, "bGetHandover:str=[" + sTmp + "]");
			if( sTmp.indexOf("Handover CINR threshold") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msHOThreshold = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetShowmacframe: run(), bandwidth error, str=[" + sTmp + "]" );
				}
			}
		}
		return true;
	
	}
	
	/**
	 * Same line rule as bGetHandover, applied to the Idle auto switch Period line.
	 */
	private static boolean bGetIdleConfig(String iResult)
	{
		StringTokenizer st = new StringTokenizer(iResult, "\n");
		String sTmp;
		
		while( st.hasMoreTokens() )
		{
			sTmp = st.nextToken();
			if (DBG) Log.i(LOG_TAG, "bGetIdleConfig:str=[" + sTmp + "]");
			if( sTmp.indexOf("Idle auto switch Period") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msIdlePeriod = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetIdleConfig: run(), idle period error, str=[" + sTmp + "]" );
				}
			}
		}
		return true;
	}
	
	/**
	 * Besides storing the bandwidth value, returns false as soon as a started line reads exactly
	 * False, leaving later lines unread; otherwise true.
	 */
	private static boolean bGetShowmacframe(String iResult)
	{
		StringTokenizer st = new StringTokenizer(iResult, "\n");
		String sTmp;
		
		while( st.hasMoreTokens() )
		{
			sTmp = st.nextToken();
			if (DBG) Log.i(LOG_TAG, "bGetShowmacframe:str=[" + sTmp + "]");
			if( sTmp.indexOf("bandwidth") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msBWidth = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetShowmacframe: run(), bandwidth error, str=[" + sTmp + "]" );
				}
			}
			else if( sTmp.indexOf("started") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					if( sTmp.substring( sTmp.indexOf(':')+2 ).equals( "False" ) )
					{
						Log.i( LOG_TAG, "bGetShowmacframe.start equal False" );
						return false;
					}
				}
				else
				{
					Log.e( LOG_TAG, "bGetShowmacframe: run(), started error, str=[" + sTmp + "]" );
				}
			}
		}
		return true;
	}
	/**
	 * The checks are ordered, so a line containing both BSP and Software is stored only in
	 * msSWareVersion.
	 */
	private static boolean bGetShowVersion(String iResult)
	{
		StringTokenizer st = new StringTokenizer(iResult, "\n");
		String sTmp;
		
		while( st.hasMoreTokens() )
		{
			sTmp = st.nextToken();
			if (DBG) Log.i(LOG_TAG, "bGetShowVersion:str=[" + sTmp + "]");
			if( sTmp.indexOf("BSP") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msSWareVersion = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetShowVersion: run(), bandwidth error, str=[" + sTmp + "]" );
				}
			}
			else if (sTmp.indexOf("Software") > 0)
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msFirmware= sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetShowVersion: run(), bandwidth error, str=[" + sTmp + "]" );
				}
			}			
		}
		return true;
	}
	/**
	 * Public, unlike the other parsers; it fills msCinr and msRssi with the same colon rule, and a
	 * line naming both labels counts only as Cinr.
	 */
	public static boolean bGetSSPhyStatSDL(String iResult)
	{
		StringTokenizer st = new StringTokenizer(iResult, "\n");
		String sTmp;
		
		while( st.hasMoreTokens() )
		{
			sTmp = st.nextToken();
			if (DBG) Log.i(LOG_TAG, "bGetSSPhyStatSDL:str=[" + sTmp + "]");
			if( sTmp.indexOf("Cinr") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msCinr = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetSSPhyStatSDL: msCinr error, str=[" + sTmp + "]" );
				}
			}
			else if( sTmp.indexOf("Rssi") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msRssi = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetSSPhyStatSDL: msRssi error, str=[" + sTmp + "]" );
				}
			}
		}
		return true;
	}
	
	/**
	 * Stores the text after the colon of the BS ID line in msBSID and of a line containing address
	 * in msIPAddress.
	 */
	private static boolean bGetShowss(String iResult)
	{
		StringTokenizer st = new StringTokenizer(iResult, "\n");
		String sTmp;
		
		while( st.hasMoreTokens() )
		{
			sTmp = st.nextToken();
			if( sTmp.indexOf("BS ID") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msBSID = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetShowss: run(), BS MAC data error, str=[" + sTmp + "]" );
				}
			}
			else if( sTmp.indexOf("address") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msIPAddress = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "bGetShowss: run(), address error, str=[" + sTmp + "]" );
				}
			}
		}
		return true;
	}
	
	/**
	 * Only the Current TX power (dBm) line is used; its value text goes to msTxPwr.
	 */
	private static boolean bGetController(String iResult)
	{
		StringTokenizer st = new StringTokenizer(iResult, "\n");
		String sTmp;
		
		while( st.hasMoreTokens() )
		{
			sTmp = st.nextToken();
			if( sTmp.indexOf("Current TX power (dBm)") > 0 )
			{
				if( sTmp.indexOf(':') > 0 )
				{
					msTxPwr = sTmp.substring(sTmp.indexOf(':')+2);
				}
				else
				{
					Log.e( LOG_TAG, "GuiWiMaxUIAppend: bGetController error, str=[" + sTmp + "]" );
				}
			}
		}
		return true;
	}

}
