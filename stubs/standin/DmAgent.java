/*
 * Stand-in for the phone's DM agent, the daemon on localhost:9734 that the app reaches through
 * DMAgentConnector: a device that can't be had here. It speaks the agent's login, the AT commands
 * that read the MSL and OTKSL codes on a TY1 connection, and the hex DM commands ("C8" + command)
 * on a TY3 connection, several connections at once. Its codes and NV items are its settings,
 * loaded from a properties file: msl, otksl, nv.<item>[.<index>] = hex data, nvstatus.<item> = the
 * status that item's commands answer with (e.g. 0500), indexed = the items whose data starts with
 * a NAM or profile index; esn = the ESN as shown (8 hex digits; it presets NV item 0); prl = the
 * path of a .prl file to hold instead of the default PRL (id 10050); efs.<path> = hex data of a
 * file on its EFS (e.g. efs.ERI/00004); sid, nid, channel = where the status says it is camped;
 * answer.<request start> = the answer to DM requests that start so, given in place of the agent's
 * own, as a faulty phone gives (e.g. answer.C841 = C841, an MSL answer with no result);
 * offreport = how many ms after an offline or low-power command the radio reports that it is out
 * of service (500; 0 reports it before the command is answered).
 */
package standin;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class DmAgent {
    private static final String LOG_TAG = "DmAgent";
    public static final int PORT = 9734;
    private static final int NV_DATA_LENGTH = 128 * 2;
    private static final String NV_DONE = "0000";
    private static final String DEFAULTS =
            "msl=000000\n"
            + "otksl=111111\n"
            + "indexed=20,21,32,33,34,35,36,37,43,57,176,177,178,259,262,263,264,265,465,854,"
            + "889,2825,8021\n"
            + "sid=4183\n"
            + "nid=1\n"
            + "channel=25\n"
            + "offreport=500\n";
    /**
     * A small IS-683C PRL (23 bytes): size 23, PRL id 10050 (0x2742), SSPR_P_REV 3, preferred
     * only, default roaming indicator 1, one acquisition record (cellular CDMA preferred, system
     * A primary and secondary) and one system record (SID 4183, any NID, preferred, roaming
     * indicator 1), then its CRC-16.
     */
    private static final String DEFAULT_PRL = "0017274203808040000080040130385000082BC040A25F";
    /** PRL read and write move at most 120 PRL bytes a packet. */
    private static final int PRL_CHUNK = 120;
    /** EFS file reads answer at most 120 data bytes a block. */
    private static final int EFS_BLOCK = 120;
    // EFS statuses: done, failed, file exists, no such file, directory exists, no such directory,
    // unknown operation, bad parameter
    private static final String FS_OK = "00";
    private static final String FS_FAIL = "01";
    private static final String FS_FILE_EXISTS = "05";
    private static final String FS_NO_FILE = "06";
    private static final String FS_DIR_EXISTS = "07";
    private static final String FS_NO_DIR = "08";
    private static final String FS_UNKNOWN_OP = "0A";
    private static final String FS_BAD_PARAMETER = "0C";

    private static ServerSocket sServer;
    private static final Properties sSettings = new Properties();
    private static final Map<String, String> sNv = new HashMap<String, String>();
    private static final List<String> sCommands = new ArrayList<String>();
    private static byte[] sPrl;
    /** The PRL being written in packets, and the sequence number of the next packet. */
    private static ByteArrayOutputStream sPrlWrite;
    private static int sPrlWriteSeq;
    /** The EFS: files by path, and the directories ("" is the root). */
    private static final Map<String, byte[]> sFiles = new HashMap<String, byte[]>();
    private static final Set<String> sDirs = new HashSet<String>();
    /** The EFS file being written in frames, its length and the next frame's sequence number. */
    private static String sFileWritePath;
    private static ByteArrayOutputStream sFileWrite;
    private static long sFileWriteLength;
    private static int sFileWriteSeq;
    /** The file last read, for read requests that go on from it without naming it. */
    private static String sFileReadPath;

    /**
     * Starts listening once; every call loads the settings afresh (file path, or null for the
     * defaults) and forgets what was written before.
     */
    public static synchronized void start(String settingsFile) throws Exception {
        sSettings.clear();
        sSettings.load(new java.io.StringReader(DEFAULTS));
        if (settingsFile != null) {
            InputStream in = new FileInputStream(settingsFile);
            try {
                sSettings.load(in);
            } finally {
                in.close();
            }
        }
        sNv.clear();
        sCommands.clear();
        sPrl = null;
        sPrlWrite = null;
        sFiles.clear();
        sDirs.clear();
        sDirs.add("");
        sFileWrite = null;
        sFileReadPath = null;
        apply("esn");
        apply("prl");
        for (String key : sSettings.stringPropertyNames()) {
            if (key.startsWith("nv.") || key.startsWith("efs.")) {
                apply(key);
            }
        }
        if (sServer == null) {
            sServer = new ServerSocket();
            sServer.setReuseAddress(true);
            sServer.bind(new InetSocketAddress(InetAddress.getByName("localhost"), PORT));
            Thread accept = new Thread("DmAgent") {
                public void run() {
                    while (true) {
                        try {
                            serve(sServer.accept());
                        } catch (Exception e) {
                            Log.e(LOG_TAG, "accept: " + e);
                            return;
                        }
                    }
                }
            };
            accept.setDaemon(true);
            accept.start();
        }
    }

    /**
     * Changes a setting; one that presets the agent's state (nv., esn, prl, efs.) takes effect at
     * once.
     */
    public static synchronized void set(String key, String value) {
        sSettings.setProperty(key, value);
        apply(key);
    }

    /**
     * Puts a setting that presets state into the state: an NV item, the ESN (NV item 0, low byte
     * first), the PRL (the default one without the setting) or an EFS file and its directories.
     */
    private static void apply(String key) {
        String value = sSettings.getProperty(key);
        if (key.startsWith("nv.")) {
            String[] parts = key.split("\\.");
            setNv(Integer.parseInt(parts[1]), parts.length > 2 ? Integer.parseInt(parts[2]) : 0,
                    value);
        } else if (key.equals("esn") && value != null) {
            setNv(0, 0, reverse(value));
        } else if (key.equals("prl")) {
            try {
                sPrl = value != null ? Files.readAllBytes(Paths.get(value)) : fromHex(DEFAULT_PRL);
            } catch (java.io.IOException e) {
                throw new IllegalArgumentException("prl file " + value, e);
            }
        } else if (key.startsWith("efs.")) {
            String path = key.substring(4);
            sFiles.put(path, fromHex(value));
            for (int i = path.indexOf('/'); i > 0; i = path.indexOf('/', i + 1)) {
                sDirs.add(path.substring(0, i));
            }
        }
    }

    public static synchronized void setNv(int item, int index, String hexData) {
        String data = hexData.toUpperCase();
        while (data.length() < NV_DATA_LENGTH) {
            data += "0";
        }
        sNv.put(item + "." + index, data);
    }

    /**
     * The item's 128 bytes as hex: zero, but for the index byte, until written.
     */
    public static synchronized String getNv(int item, int index) {
        String data = sNv.get(item + "." + index);
        if (data == null) {
            data = isIndexed(item) ? String.format("%02X", index) : "";
            while (data.length() < NV_DATA_LENGTH) {
                data += "0";
            }
        }
        return data;
    }

    /**
     * Every DM command received, in order.
     */
    public static synchronized List<String> getCommands() {
        return new ArrayList<String>(sCommands);
    }

    /**
     * The PRL the agent holds.
     */
    public static synchronized byte[] getPrl() {
        return sPrl.clone();
    }

    private static boolean isIndexed(int item) {
        return Arrays.asList(sSettings.getProperty("indexed").split(",")).contains(
                String.valueOf(item));
    }

    private static void serve(final Socket socket) {
        Thread t = new Thread("DmAgent connection") {
            public void run() {
                try {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        String request = new String(buffer, 0, n).trim();
                        if (request.startsWith(":")) {
                            if (request.equals(":EXIT")) {
                                out.write(new byte[] {(byte) request.length()});
                                break;
                            }
                            // each login step is answered with its length
                            out.write(new byte[] {(byte) request.length()});
                        } else {
                            out.write(answer(request).getBytes());
                        }
                        out.flush();
                    }
                    socket.close();
                } catch (Exception e) {
                    Log.e(LOG_TAG, "connection: " + e);
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    static synchronized String answer(String request) {
        if (request.startsWith("AT+HTC_RMSL")) {
            return "+HTC_RMSL: " + sSettings.getProperty("msl");
        } else if (request.startsWith("AT+HTC_ROTKSL")) {
            return "+HTC_ROTKSL: " + sSettings.getProperty("otksl");
        } else if (request.startsWith("AT")) {
            return "ERROR";
        }
        sCommands.add(request);
        for (String key : sSettings.stringPropertyNames()) {
            if (key.startsWith("answer.") && request.toUpperCase().startsWith(key.substring(7))) {
                return sSettings.getProperty(key);
            }
        }
        try {
            return dm(request);
        } catch (RuntimeException e) {
            // a request too short or not hex: bad parameters
            return "C814" + (request.length() > 2 ? request.substring(2) : "");
        }
    }

    private static String dm(String request) {
        String command = request.substring(0, 4).toUpperCase();
        String payload = request.substring(4);
        if (command.equals("C841")) {
            return command + (checkCode(payload, "msl") ? "01" : "00");
        } else if (command.equals("C8D9")) {
            return command + (checkCode(payload, "otksl") ? "01" : "00");
        } else if (command.equals("C826") || command.equals("C827")) {
            return nv(command, payload);
        } else if (command.equals("C829")) {
            // offline (01) and low-power (05) modes turn the radio off
            if (payload.startsWith("01") || payload.startsWith("05")) {
                Device.radioOff(Long.parseLong(sSettings.getProperty("offreport")));
            }
            return request;
        } else if (command.equals("C8E5")) {
            return request;
        } else if (command.equals("C849")) {
            return prlRead(payload);
        } else if (command.equals("C848")) {
            return prlWrite(payload);
        } else if (command.equals("C859")) {
            return fileSystem(payload);
        } else if (command.equals("C80C")) {
            return status();
        } else if (command.equals("C8C9")) {
            return nvOperation(request, payload);
        }
        return "C813" + request.substring(2);
    }

    /**
     * PRL read (49): the request gives the packet's sequence number and the NAM; the answer is
     * status, NV status, the sequence number, more (01 while PRL bytes follow), the packet's
     * length in bits (low byte first) and 120 data bytes, zero after the PRL's end.
     */
    private static String prlRead(String payload) {
        int seq = payload.length() >= 2 ? Integer.parseInt(payload.substring(0, 2), 16) : 0;
        int from = Math.min(seq * PRL_CHUNK, sPrl.length);
        int to = Math.min(from + PRL_CHUNK, sPrl.length);
        StringBuilder data = new StringBuilder(toHex(sPrl, from, to));
        while (data.length() < PRL_CHUNK * 2) {
            data.append("00");
        }
        return "C849" + (from < sPrl.length ? "00" : "01") + NV_DONE
                + String.format("%02X", seq) + (to < sPrl.length ? "01" : "00")
                + reverse(String.format("%04X", (to - from) * 8)) + data;
    }

    /**
     * PRL write (48): packets of sequence number, more, NAM, length in bits (low byte first) and
     * data, numbered from 0; the last one (more 00) makes the collected bytes the PRL. The answer
     * is status (00 done, 01 out of sequence) and NV status.
     */
    private static String prlWrite(String payload) {
        int seq = Integer.parseInt(payload.substring(0, 2), 16);
        boolean more = !payload.substring(2, 4).equals("00");
        int bits = Integer.parseInt(reverse(payload.substring(6, 10)), 16);
        if (seq == 0) {
            sPrlWrite = new ByteArrayOutputStream();
            sPrlWriteSeq = 0;
        }
        if (sPrlWrite == null || seq != sPrlWriteSeq) {
            sPrlWrite = null;
            return "C848" + "01" + NV_DONE;
        }
        byte[] data = fromHex(payload.substring(10, 10 + (bits + 7) / 8 * 2));
        sPrlWrite.write(data, 0, data.length);
        sPrlWriteSeq++;
        if (!more) {
            sPrl = sPrlWrite.toByteArray();
            sPrlWrite = null;
        }
        return "C848" + "00" + NV_DONE;
    }

    /**
     * EFS file system (59): the first byte is the operation, answered by operation and status
     * (FS_ constants) and the operation's data.
     * 00 directory create: path length, path (NUL-ended; a trailing / is dropped).
     * 04 file read: sequence number, then path length and path (a later block may leave them
     * out); answered by sequence number, more, file length (4 bytes) and block length (2 bytes),
     * both low byte first, and the block.
     * 05 file write: frames of sequence number, more, and in the first one overwrite (1), file
     * length (4), attributes (4), path length and path, then block length (2) and block; the
     * last frame (more 00) stores the file. Answered by the sequence number.
     */
    private static String fileSystem(String payload) {
        String operation = payload.substring(0, 2);
        String answer = "C859" + operation;
        if (operation.equals("00")) {
            String dir = path(payload, 2);
            if (dir.endsWith("/")) {
                dir = dir.substring(0, dir.length() - 1);
            }
            if (sDirs.contains(dir)) {
                return answer + FS_DIR_EXISTS;
            } else if (!sDirs.contains(parent(dir)) || sFiles.containsKey(dir)) {
                return answer + FS_NO_DIR;
            }
            sDirs.add(dir);
            return answer + FS_OK;
        } else if (operation.equals("04")) {
            int seq = Integer.parseInt(payload.substring(2, 4), 16);
            if (payload.length() > 4) {
                sFileReadPath = path(payload, 4);
            }
            byte[] file = sFileReadPath == null ? null : sFiles.get(sFileReadPath);
            if (file == null) {
                return answer + FS_NO_FILE;
            }
            int from = Math.min(seq * EFS_BLOCK, file.length);
            int to = Math.min(from + EFS_BLOCK, file.length);
            return answer + FS_OK + String.format("%02X", seq) + (to < file.length ? "01" : "00")
                    + reverse(String.format("%08X", file.length))
                    + reverse(String.format("%04X", to - from)) + toHex(file, from, to);
        } else if (operation.equals("05")) {
            int seq = Integer.parseInt(payload.substring(2, 4), 16);
            boolean more = !payload.substring(4, 6).equals("00");
            int at = 6;
            if (seq == 0) {
                boolean overwrite = !payload.substring(at, at + 2).equals("00");
                sFileWriteLength = Long.parseLong(reverse(payload.substring(at + 2, at + 10)), 16);
                at += 18;
                sFileWritePath = path(payload, at);
                at += 2 + Integer.parseInt(payload.substring(at, at + 2), 16) * 2;
                sFileWrite = null;
                sFileWriteSeq = 0;
                if (!sDirs.contains(parent(sFileWritePath))) {
                    return answer + FS_NO_DIR + "00";
                } else if (sDirs.contains(sFileWritePath)) {
                    return answer + FS_FAIL + "00";
                } else if (!overwrite && sFiles.containsKey(sFileWritePath)) {
                    return answer + FS_FILE_EXISTS + "00";
                }
                sFileWrite = new ByteArrayOutputStream();
            }
            String seqHex = String.format("%02X", seq);
            if (sFileWrite == null || seq != sFileWriteSeq) {
                sFileWrite = null;
                return answer + FS_BAD_PARAMETER + seqHex;
            }
            int length = Integer.parseInt(reverse(payload.substring(at, at + 4)), 16);
            byte[] block = fromHex(payload.substring(at + 4, at + 4 + length * 2));
            sFileWrite.write(block, 0, block.length);
            sFileWriteSeq++;
            if (!more) {
                byte[] file = sFileWrite.toByteArray();
                sFileWrite = null;
                if (file.length != sFileWriteLength) {
                    return answer + FS_FAIL + seqHex;
                }
                sFiles.put(sFileWritePath, file);
            }
            return answer + FS_OK + seqHex;
        }
        return answer + FS_UNKNOWN_OP;
    }

    /**
     * The path at a hex offset: its length in bytes (with the NUL) in one byte, then its ASCII.
     */
    private static String path(String payload, int at) {
        int length = Integer.parseInt(payload.substring(at, at + 2), 16);
        String path = new String(fromHex(payload.substring(at + 2, at + 2 + length * 2)));
        int end = path.indexOf('\0');
        return end < 0 ? path : path.substring(0, end);
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /**
     * Status (0C): 47 bytes, multi-byte fields low byte first: 3 reserved, ESN (NV item 0), RF
     * mode, MIN1 analog and CDMA and MIN2 analog and CDMA (NV items 32 and 33 of NAM 0), 1
     * reserved, CDMA receive state, good frames, analog corrected and bad frames and word syncs,
     * entry reason, channel, code channel, pilot base, SID, NID, registration zone, RSSI, power.
     * With the radio on it is on its CDMA paging channel (RF mode 1, state 2), else asleep (RF
     * mode 3, state 0).
     */
    private static String status() {
        boolean on = Device.isRadioOn();
        String min1 = getNv(32, 0);
        String min2 = getNv(33, 0);
        return "C80C" + "000000" + getNv(0, 0).substring(0, 8) + word(on ? 1 : 3)
                + min1.substring(2, 10) + min1.substring(10, 18)
                + min2.substring(2, 6) + min2.substring(6, 10) + "00" + word(on ? 2 : 0)
                + (on ? "01" : "00") + word(0) + word(0) + word(0) + word(0)
                + word(setting("channel")) + "00" + word(0) + word(setting("sid"))
                + word(setting("nid")) + word(0) + word(0) + "00";
    }

    private static int setting(String key) {
        return Integer.parseInt(sSettings.getProperty(key).trim());
    }

    /** A 16-bit value, low byte first. */
    private static String word(int value) {
        return reverse(String.format("%04X", value & 0xFFFF));
    }

    /**
     * NV operation (C9): 01 (refurbish) and 12 (SCRTN) are echoed. F0 gives the
     * MFG PRI of the NV item named in the request (low byte first, 8016 = PRI info): status (01,
     * or 00 while that item was never written), the item, the length of what follows (12, or 0),
     * the item's 8-character version and 4-byte checksum.
     */
    private static String nvOperation(String request, String payload) {
        String operation = payload.length() >= 2 ? payload.substring(0, 2).toUpperCase() : "";
        if (operation.equals("01") || operation.equals("12")) {
            return request;
        } else if (operation.equals("F0") && payload.length() >= 6) {
            String itemHex = payload.substring(2, 6).toUpperCase();
            int item = Integer.parseInt(reverse(itemHex), 16);
            if (!sNv.containsKey(item + ".0")) {
                return "C8C9" + "00" + itemHex + "00";
            }
            return "C8C9" + "01" + itemHex + "0C" + getNv(item, 0).substring(0, 24);
        }
        return "C814" + request.substring(2);
    }

    /** Swaps the byte order of a hex string. */
    private static String reverse(String hex) {
        StringBuilder out = new StringBuilder();
        for (int i = hex.length(); i >= 2; i -= 2) {
            out.append(hex, i - 2, i);
        }
        return out.toString().toUpperCase();
    }

    private static byte[] fromHex(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    private static String toHex(byte[] data, int from, int to) {
        StringBuilder hex = new StringBuilder();
        for (int i = from; i < to; i++) {
            hex.append(String.format("%02X", data[i] & 0xFF));
        }
        return hex.toString();
    }

    private static boolean checkCode(String hexAscii, String key) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i + 2 <= hexAscii.length(); i += 2) {
            code.append((char) Integer.parseInt(hexAscii.substring(i, i + 2), 16));
        }
        return code.toString().equals(sSettings.getProperty(key));
    }

    /**
     * NV read (26) and write (27): item id low byte first, then the data, whose first byte is the
     * index for an indexed item; the answer ends with the status.
     */
    private static String nv(String command, String payload) {
        String itemHex = payload.substring(0, 4);
        int item = Integer.parseInt(itemHex.substring(2, 4) + itemHex.substring(0, 2), 16);
        String data = payload.substring(4);
        int index = data.length() >= 2 && isIndexed(item)
                ? Integer.parseInt(data.substring(0, 2), 16) : 0;
        String status = sSettings.getProperty("nvstatus." + item, NV_DONE);
        if (command.equals("C827") && status.equals(NV_DONE)) {
            setNv(item, index, data);
        }
        return command + itemHex + getNv(item, index) + status;
    }
}
