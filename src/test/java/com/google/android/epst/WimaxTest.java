package com.google.android.epst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sqn.dcc.ChipState;

import org.junit.Test;

import java.util.List;

public class WimaxTest extends EpstTestBase {
    /**
     * Every test here enters the group the same way: open the 3282 screen in the given mode, then
     * pick the WiMAX row.
     */
    private void openWimax(String mode) {
        open("3282", mode);
        user.pick("WiMAX");
    }

    @Test
    public void wimaxGroupShowsChipValues() {
        ChipState.setProperty("persist.wimax.Scan_Timeout", "42");
        openWimax("View");
        List<String> rows = user.rows();
        assertTrue(rows.contains("Scan Timeout: 42"));
        // 5 and 2496000 are ChipState's factory values for the handoff threshold and the center
        // frequency.
        assertTrue(rows.contains("Handoff Threshold: 5"));
        assertTrue(rows.contains("Center Frequency: 2496000"));
    }

    @Test
    public void handoverAndNaiChangesReachChipOnCommit() throws Exception {
        openWimax("Edit");
        user.edit("Handoff Threshold", "7");
        user.edit("NAI", "0016E8ABCDEF@other.example");
        // Edits are held back until Commit, so the realm still has its factory value here.
        assertEquals("wimax.example.com", ChipState.getProperty("persist.wimax.0.REALM"));
        user.menu("Commit Change");
        assertEquals("other.example", ChipState.getProperty("persist.wimax.0.REALM"));
        // On commit the NAI is split at '@': the part after it becomes the realm, and the twelve
        // hex digits before it become the MAC in colon pairs, 0016E8ABCDEF giving
        // 00:16:E8:AB:CD:EF.
        assertEquals("00:16:E8:AB:CD:EF", ChipState.getProperty("persist.wimax.0.MAC"));

        user.current().finish();
        // After a restart, the values can only come back from the chip, which shows that the
        // commit stored them.
        restartProgram();
        openWimax("View");
        assertTrue(user.rows().contains("Handoff Threshold: 7"));
        assertTrue(user.rows().contains("NAI: 0016E8ABCDEF@other.example"));
    }

    @Test
    public void unsetChipPropertiesReadAsDefaults() {
        ChipState.clearProperty("persist.wimax.0.MAC");
        ChipState.clearProperty("persist.wimax.CAPL.0.NAP-ID");
        ChipState.clearProperty("persist.wimax.0.H-NSP-ID");
        openWimax("View");
        List<String> rows = user.rows();
        // With no MAC, the NAI shows only "@" and the realm.
        assertTrue(rows.contains("NAI: @wimax.example.com"));
        // The NAP and NSP IDs still read 000002 even though the properties are unset.
        assertTrue(rows.contains("NAP ID: 000002"));
        assertTrue(rows.contains("NSP ID: 000002"));
    }

    @Test
    public void entryRxRefusesLoneSign() {
        openWimax("Edit");
        // A lone sign with no digits is refused, and the Entry RX prompt is shown.
        user.edit("Entry RX", "+");
        assertEquals(user.current().getText(R.string.prompt_entryrx_input), user.message());
    }

    @Test
    public void rtnShowsWimaxMacAndChipVersion() {
        open("786", "View");
        assertTrue(user.rows().contains("MAC Address: 00:16:E8:12:34:56"));
        assertTrue(user.rows().contains("Chip Version: SQN1210"));
    }
}
