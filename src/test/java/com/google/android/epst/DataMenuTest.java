/*
 * Robolectric tests of the data menu that secret code 3282 opens. They cover its entry list and
 * the Data Profile group, the USB Charging switch with its sysfs node and stored preference, and
 * the Advanced items. Those items are written to Settings.System, the carriers table and two proxy
 * files. A last test covers Restore, which sends a DM agent command and then asks for a reboot.
 */
package com.google.android.epst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.provider.Telephony;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.DmAgent;

public class DataMenuTest extends EpstTestBase {
    /**
     * Node that the USB Charging entry writes to; the tests read and overwrite it directly.
     */
    private static final String CHARGER = "/sys/class/power_supply/battery/charger_control";

    /**
     * View mode needs no MSL. The menu must show five entries in this order, with charging on at
     * the start.
     */
    @Test
    public void dataCodeOpensMenuWhoseEntriesOpenTheirGroups() throws Exception {
        open("3282", "View");
        assertTrue(user.current() instanceof HtcEPST);
        assertEquals(Arrays.asList("Data Profile", "EVDO", "Advanced", "WiMAX", "USB Charging: on"),
                user.rows());
        user.pick("Data Profile");
        assertEquals("d_data_username", ((ListItemsActivity) user.current()).getItemTitle());
        List<String> rows = user.rows();
        // The Data Profile group must hold exactly ten rows.
        assertEquals(10, rows.size());
        // The Home IP row must match this machine's own IPv4 address, as found by machineAddress.
        assertTrue(rows.contains("Home IP: " + machineAddress()));
    }

    /**
     * Walks the interfaces and their addresses in enumeration order. It returns the first IPv4
     * address of an interface that is up and not loopback, so IPv6-only interfaces give nothing.
     * If none match, it returns "N/A", and the test then expects the row "Home IP: N/A".
     */
    private static String machineAddress() throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (nif.isUp() && !nif.isLoopback() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "N/A";
    }

    /**
     * Picking USB Charging switches it from on to off. This writes "0\n" to the node and stores
     * CHARGE_ON 0 in the HTC_CDMA_FEATURE preferences. The getInt default of 1 means the assert
     * passes only if the value was written.
     */
    @Test
    public void usbChargingWritesNodeAndIsRemembered() throws Exception {
        open("3282", "View");
        user.pick("USB Charging");
        assertEquals("0\n", new String(Files.readAllBytes(Paths.get(CHARGER))));
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("HTC_CDMA_FEATURE", 0).getInt("CHARGE_ON", 1));

        user.back();
        // The node is set back to 1 behind the program's back. Reopening the menu must write the
        // remembered 0 again, so the preference, not the node, decides the state.
        Files.write(Paths.get(CHARGER), "1\n".getBytes());
        open("3282", "View");
        assertEquals("0\n", new String(Files.readAllBytes(Paths.get(CHARGER))));
    }

    @Test
    public void platformItemsReadAndWrite() throws Exception {
        open("3282", "Edit");
        user.pick("Advanced");
        List<String> rows = user.rows();
        assertTrue(rows.contains("DSA URL: https://dsa.example:443/dsa/"));
        assertTrue(rows.contains("MMS URL: http://mms.example/mms"));
        assertTrue(rows.contains("PD Proxy Port: 8085"));
        user.edit("DSA URL", "http://dsa.test/x");
        user.edit("MMS URL", "http://mms.test/y");
        user.edit("RTSP Proxy Port", "8554");
        user.edit("PD Proxy Address", "10.0.0.9");

        // Each edit lands in a different store. DSA URL goes to Settings.System under
        // dsa_server_url, MMS URL to the MMSC column of the carriers table, RTSP port to the end
        // of the rtsp_proxy file, and PD proxy address to the start of http_proxy, which is
        // written as address:port.
        assertEquals("http://dsa.test/x", Settings.System.getString(
                RuntimeEnvironment.getApplication().getContentResolver(), "dsa_server_url"));
        Cursor carriers = RuntimeEnvironment.getApplication().getContentResolver().query(
                Telephony.Carriers.CONTENT_URI, new String[] {Telephony.Carriers.MMSC},
                null, null, null);
        // Only the first carrier row is checked.
        carriers.moveToFirst();
        assertEquals("http://mms.test/y", carriers.getString(0));
        assertTrue(new String(Files.readAllBytes(Paths.get(
                "/data/data/com.google.android.epst/rtsp_proxy"))).endsWith(":8554"));
        assertTrue(new String(Files.readAllBytes(Paths.get(
                "/data/data/com.google.android.epst/http_proxy"))).startsWith("10.0.0.9:"));
    }

    @Test
    public void dataMenuRestoresProfileThenAsksForReboot() {
        open("3282", "Edit");
        user.pick("Data Profile");
        user.back();
        assertTrue(user.current() instanceof ListDataGroupActivity);
        user.menu("Restore");
        user.press(AlertDialog.BUTTON_POSITIVE);
        List<String> commands = DmAgent.getCommands();
        assertTrue(commands.contains("C827D00100"));
        assertEquals("Reboot the device now?", user.message());
        user.press(AlertDialog.BUTTON_POSITIVE);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.htc.android.omadm.reboot", sent.get(sent.size() - 1).getAction());
    }
}
