package com.google.android.epst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.DmAgent;
import standin.Device;

public class EditingTest extends EpstTestBase {
    /**
     * Opens 778 in Edit mode and checks that the Security row is listed, so the group list is
     * showing, then picks the group.
     */
    private void editGroup(String group) {
        open("778", "Edit");
        assertTrue(user.rows().contains("Security"));
        user.pick(group);
    }

    @Test
    public void stringItemTakesValidEntryAndRefusesShortOne() {
        editGroup("NAM Settings");
        // Six digits are refused, seven are accepted. The MSID row then ends with the new MIN1.
        user.edit("MIN1", "123456");
        assertEquals("MIN1 must be 7 digits.", user.message());
        user.press(AlertDialog.BUTTON_POSITIVE);
        user.edit("MIN1", "7654321");
        assertTrue(user.rows().contains("MIN1: 7654321"));
        assertTrue(user.rows().contains("MSID: 1117654321"));
    }

    @Test
    public void optionItemTakesChosenOption() {
        editGroup("CDMA Settings");
        user.edit("Mob Term for Home", "Enable");
        assertTrue(user.rows().contains("Mob Term for Home: Enable"));
    }

    @Test
    public void ipItemJoinsPartsAndRefusesPartOver255() {
        editGroup("Mobile IP Default Profile");
        // The last part, 300, is above 255, so the whole address is refused.
        user.edit("Home Address", "10.1.2.300");
        assertEquals("Please enter a valid IP address (each part 0 to 255).", user.message());
        user.press(AlertDialog.BUTTON_POSITIVE);
        user.edit("Home Address", "10.1.2.3");
        assertTrue(user.rows().contains("Home Address: 10.1.2.3"));
    }

    @Test
    public void sidNidItemJoinsSidAndNid() {
        editGroup("Home SID/NID");
        // SID 4183 and NID 65535, the largest 16-bit value, are joined with a slash in the row.
        user.edit("Home SID/NID 1", "4183/65535");
        assertTrue(user.rows().contains("Home SID/NID 1: 4183/65535"));
    }

    @Test
    public void commitWritesToPhoneAndAsksForReboot() {
        editGroup("NAM Settings");
        user.edit("MIN1", "7654321");
        user.menu("Commit Change");

        // Hex characters 10 to 17 are bytes five to eight of NV 32.
        assertEquals("D290A300", DmAgent.getNv(32, 0).substring(10, 18));
        // True MIN1 (NV 262) follows the CDMA MIN1
        assertEquals("D290A300", DmAgent.getNv(262, 0).substring(10, 18));
        List<String> commands = DmAgent.getCommands();
        // The write that starts with C8272000 must be the command right after the offline command,
        // and the radio must stay off afterwards.
        int offline = commands.indexOf("C8290100");
        assertTrue(offline >= 0 && commands.get(offline + 1).startsWith("C8272000"));
        assertFalse(Device.isRadioOn());
        // one result, once both writes are answered
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Commit change succeeded", user.toast());
        assertEquals("Reboot the device now?", user.message());

        user.press(AlertDialog.BUTTON_POSITIVE);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.htc.android.omadm.reboot", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void commitGoesOnWhenPhoneReportsOfflineBeforeAnswering() {
        DmAgent.set("offreport", "0");
        editGroup("NAM Settings");
        user.edit("MIN1", "7654321");
        user.menu("Commit Change");
        assertEquals("D290A300", DmAgent.getNv(32, 0).substring(10, 18));
        assertEquals("Commit change succeeded", user.toast());
    }

    @Test
    public void papUserIdAndPasswordAreWrittenInTheirWholeFields() {
        // This code goes straight to a group list, with no mode dialog.
        user.dial("000000");
        user.pick("1xEV-DO Data Parameters");
        user.edit("PAP User ID", "abcd");
        user.edit("PAP User Password", "secret");
        user.menu("Commit Change");
        // item, length byte and the 64-byte text field
        assertTrue(DmAgent.getCommands().contains("C8273E01" + "04" + "61626364" + zeros(60)));
        assertTrue(DmAgent.getCommands().contains("C8273F01" + "06" + "736563726574" + zeros(58)));
    }

    /**
     * Two hex zeros per byte, so zeros(60) gives 120 characters.
     */
    private static String zeros(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append("00");
        }
        return hex.toString();
    }
}
