/*
 * Holds the numeric codes shared by the DM command classes: the first group are command codes that
 * select a command record, and the second group are operation values grouped by name prefix.
 */
package com.google.android.epst.dmcmd;

public class DmCmdDefine {

	// DM Message Command codes
	public static final int DM_CMD_CODE_VERSION = 0x00;
	/**
	 * DmCmdController receives command IDs as hex text and parses them with radix 16, so these
	 * codes appear there as strings such as "0C" for status.
	 */
	public static final int DM_CMD_CODE_ESN = 0x01;
	public static final int DM_CMD_CODE_NVI_READ = 0x26;
	public static final int DM_CMD_CODE_NVI_WRITE = 0x27;
	public static final int DM_CMD_CODE_STATUS = 0x0C;
	public static final int DM_CMD_CODE_PRL_WRITE = 0x48;
	public static final int DM_CMD_CODE_PRL_READ = 0x49;
	public static final int DM_CMD_CODE_FILESYS_IO = 0x59;
	public static final int DM_CMD_CODE_NV_OPERATION = 0xC9;

	// DM Operation request code
	public static final int DM_CMD_OPT_DIRECTORY_CREATE = 0x00;
	/**
	 * Option values repeat across groups, for example 0x1 for directory remove, NV restore,
	 * offline mode and GPS register, so a value has meaning only together with its command and
	 * cannot be identified by value alone.
	 */
	public static final int DM_CMD_OPT_DIRECTORY_REMOVE = 0x1;
	public static final int DM_CMD_OPT_FILE_READ = 0x4;
	public static final int DM_CMD_OPT_FILE_WRITE = 0x5;
	public static final int DM_CMD_OPT_NV_BACKUP = 0x0;
	public static final int DM_CMD_OPT_NV_RESTORE = 0x1;
	public static final int DM_CMD_OPT_NV_ERASE = 0x2;
	public static final int DM_CMD_OPT_APR_BLMODE = 0x1;
	public static final int DM_CMD_OPT_APR_TASK28 = 0x2;
	public static final int DM_CMD_OPT_PRI_VERSION = 0xF0;
	public static final int DM_CMD_OPT_PRI_CHECKSUM = 0x09;
	public static final int DM_CMD_OPT_PRI_RESET = 0x13;
	public static final int DM_CMD_OPT_EFS_BACKUP = 0x03;
	public static final int DM_CMD_OPT_EFS_RESTORE = 0x04;
	public static final int DM_CMD_OPT_MODE_OFFLINE = 0x1;
	public static final int DM_CMD_OPT_MODE_RESET = 0x2;
	public static final int DM_CMD_OPT_MODE_LPM = 0x5;
	public static final int DM_CMD_OPT_LOG_DISABLE = 0x0;
	public static final int DM_CMD_OPT_EXTMSG_ALL = 0x5;
	public static final int DM_CMD_OPT_MSG_NOMSG = 0xFF;
	public static final int DM_CMD_OPT_EFS_BACKUP_MIGRATION = 0x05;
	public static final int DM_CMD_OPT_EFS_RESTORE_MIGRATION = 0x06;
	public static final int DM_CMD_OPT_GPS_RELEASE = 0x00;
	public static final int DM_CMD_OPT_GPS_REGISTER = 0x01;
	public static final int DM_CMD_OPT_GPS_CLRX = 0x01;
	public static final int DM_CMD_OPT_GPS_WARM = 0x02;
	public static final int DM_CMD_OPT_EVENT_ON = 0x01;
	public static final int DM_CMD_OPT_EVENT_OFF = 0x00;

}
