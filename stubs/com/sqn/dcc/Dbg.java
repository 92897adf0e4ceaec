/*
 * Stand-in for the WiMAX chip vendor's debug command line (com.sqn.dcc.Dbg): the chip is a device
 * that can't be had here; this runs the chip's CLI commands against ChipState, printing what the
 * show commands report and applying what the set commands change.
 */
package com.sqn.dcc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chip's debug CLI.
 */
public class Dbg {

    /** The commands the chip knows, with their usage as help prints it. */
    private static final Map<String, String> USAGE = new LinkedHashMap<String, String>();

    static {
        USAGE.put("showrftx", "showrftx - show the RF transmitter");
        USAGE.put("showss", "showss - show the subscriber station (serving BS, IP address)");
        USAGE.put("showmacframe", "showmacframe - show the MAC frame (started, bandwidth)");
        USAGE.put("showVersion", "showVersion - show the chip, BSP and software versions");
        USAGE.put("showssphystatsdl", "showssphystatsdl - show the downlink PHY statistics (RSSI, CINR)");
        USAGE.put("upcs:controller", "upcs:controller - show the uplink power controller");
        USAGE.put("help", "help [command] - list the commands, or show how to use one");
        USAGE.put("setHandover", "setHandover [scanning-threshold=<dB>] [handover-threshold=<dB>]"
                + " [hysteresis=<dB>] - set the handover parameters");
        USAGE.put("showHandover", "showHandover - show the handover parameters");
        USAGE.put("psms:changeidleautodelay", "psms:changeidleautodelay <ms> - set the idle auto"
                + " switch period");
        USAGE.put("psms::showConfig", "psms::showConfig - show the power saving configuration");
    }

    private Dbg() {
    }

    /**
     * Runs one CLI command. The text it prints comes back in result, lines ending in '\n'. The
     * return value (also put in status) is 0 on success; not being connected (no DeviceController
     * started), an unknown command or a bad argument gives a non-zero value and an "Error:" line.
     */
    public static int Cli(String command, OutValue<Integer> status, OutValue<String> result) {
        StringBuilder out = new StringBuilder();
        int code;
        synchronized (ChipState.class) {
            if (!ChipState.isControllerRunning()) {
                out.append("Error: not connected to the target\n");
                code = ChipState.STATUS_NOT_CONNECTED;
            } else {
                code = run(command, out);
            }
        }
        if (status != null) {
            status.value = Integer.valueOf(code);
        }
        if (result != null) {
            result.value = out.toString();
        }
        return code;
    }

    private static int run(String command, StringBuilder out) {
        String line = command == null ? "" : command.trim();
        if (line.length() == 0) {
            return error(out, "empty command");
        }
        String[] words = line.split("\\s+");
        String name = words[0];
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);

        if (!USAGE.containsKey(name)) {
            return error(out, "unknown command '" + name + "'");
        }
        if (name.equals("help")) {
            return help(args, out);
        }
        if (name.equals("setHandover")) {
            return setHandover(args, out);
        }
        if (name.equals("psms:changeidleautodelay")) {
            return changeIdleAutoDelay(args, out);
        }
        if (args.length != 0) {
            return error(out, name + " takes no arguments");
        }
        if (name.equals("showrftx")) {
            out.append("RF TX:\n");
            out.append("  TX power (dBm): ").append(ChipState.sTxPower).append('\n');
        } else if (name.equals("showss")) {
            out.append("Subscriber station:\n");
            out.append("  BS ID: ").append(ChipState.sBsId).append('\n');
            out.append("  IP address: ").append(ChipState.sIpAddress).append('\n');
        } else if (name.equals("showmacframe")) {
            out.append("MAC frame:\n");
            out.append("  Frame started: True\n");
            String bandwidth = ChipState.getProperty(ChipState.PROP_BANDWIDTH);
            if (bandwidth != null) {
                out.append("  Channel bandwidth: ").append(bandwidth).append('\n');
            }
        } else if (name.equals("showVersion")) {
            out.append("Versions:\n");
            out.append("  Chip: ").append(ChipState.sChipName).append('\n');
            out.append("  BSP version: ").append(ChipState.sBspVersion).append('\n');
            out.append("  Software version: ").append(ChipState.sSoftwareVersion).append('\n');
        } else if (name.equals("showssphystatsdl")) {
            out.append("Downlink PHY statistics:\n");
            out.append("  Rssi (dBm): ").append(ChipState.sRssi).append('\n');
            out.append("  Cinr (dB): ").append(ChipState.sCinr).append('\n');
        } else if (name.equals("upcs:controller")) {
            out.append("Uplink power controller:\n");
            out.append("  Current TX power (dBm): ").append(ChipState.sTxPower).append('\n');
        } else if (name.equals("showHandover")) {
            out.append("Handover:\n");
            out.append("  Scanning CINR threshold (dB): ").append(ChipState.sScanningThreshold)
                    .append('\n');
            out.append("  Handover CINR threshold (dB): ").append(ChipState.sHandoverThreshold)
                    .append('\n');
            out.append("  Handover hysteresis (dB): ").append(ChipState.sHandoverHysteresis)
                    .append('\n');
        } else {
            // psms::showConfig, the only command left
            out.append("PSMS configuration:\n");
            out.append("  Idle auto switch Period (ms): ")
                    .append(ChipState.sIdleAutoSwitchPeriodMs).append('\n');
        }
        return ChipState.STATUS_OK;
    }

    private static int help(String[] args, StringBuilder out) {
        if (args.length == 0) {
            for (String usage : USAGE.values()) {
                out.append(usage).append('\n');
            }
            return ChipState.STATUS_OK;
        }
        if (args.length == 1 && USAGE.containsKey(args[0])) {
            out.append(USAGE.get(args[0])).append('\n');
            return ChipState.STATUS_OK;
        }
        return error(out, "no help for '" + join(args) + "'");
    }

    /** Takes key=value pairs; either all of them are applied or, on a bad one, none. */
    private static int setHandover(String[] args, StringBuilder out) {
        if (args.length == 0) {
            return error(out, "usage: " + USAGE.get("setHandover"));
        }
        String scanning = ChipState.sScanningThreshold;
        String handover = ChipState.sHandoverThreshold;
        String hysteresis = ChipState.sHandoverHysteresis;
        for (String arg : args) {
            int eq = arg.indexOf('=');
            String key = eq < 0 ? arg : arg.substring(0, eq);
            String value = eq < 0 ? "" : arg.substring(eq + 1);
            if (!value.matches("-?\\d+(\\.\\d+)?")) {
                return error(out, "bad value for " + key + ": '" + value + "'");
            }
            if (key.equals("scanning-threshold")) {
                scanning = value;
            } else if (key.equals("handover-threshold")) {
                handover = value;
            } else if (key.equals("hysteresis")) {
                hysteresis = value;
            } else {
                return error(out, "unknown parameter '" + key + "'");
            }
        }
        ChipState.sScanningThreshold = scanning;
        ChipState.sHandoverThreshold = handover;
        ChipState.sHandoverHysteresis = hysteresis;
        out.append("OK\n");
        return ChipState.STATUS_OK;
    }

    private static int changeIdleAutoDelay(String[] args, StringBuilder out) {
        if (args.length != 1 || !args[0].matches("\\d{1,9}")) {
            return error(out, "usage: " + USAGE.get("psms:changeidleautodelay"));
        }
        ChipState.sIdleAutoSwitchPeriodMs = Long.parseLong(args[0]);
        out.append("OK\n");
        return ChipState.STATUS_OK;
    }

    private static int error(StringBuilder out, String message) {
        out.append("Error: ").append(message).append('\n');
        return ChipState.STATUS_ERROR;
    }

    private static String join(String[] words) {
        StringBuilder joined = new StringBuilder();
        for (String word : words) {
            if (joined.length() > 0) {
                joined.append(' ');
            }
            joined.append(word);
        }
        return joined.toString();
    }
}
