package com.google.android.epst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sqn.dcc.ChipState;

import org.junit.Test;

import java.util.List;

public class WimaxTest extends EpstTestBase {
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
        assertTrue(rows.contains("Handoff Threshold: 5"));
        assertTrue(rows.contains("Center Frequency: 2496000"));
    }

    @Test
    public void handoverAndPropertyChangesReachChipOnCommit() throws Exception {
        openWimax("Edit");
        user.edit("Handoff Threshold", "7");
        user.edit("Scan Timeout", "45");
        assertEquals("60", ChipState.getProperty("persist.wimax.Scan_Timeout"));
        user.menu("Commit Change");
        assertEquals("45", ChipState.getProperty("persist.wimax.Scan_Timeout"));

        user.current().finish();
        restartProgram();
        openWimax("View");
        assertTrue(user.rows().contains("Handoff Threshold: 7"));
    }

    @Test
    public void rtnShowsWimaxMacAndChipVersion() {
        open("786", "View");
        assertTrue(user.rows().contains("MAC Address: 00:16:E8:12:34:56"));
        assertTrue(user.rows().contains("Chip Version: SQN1210"));
    }
}
