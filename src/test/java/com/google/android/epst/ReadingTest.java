package com.google.android.epst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import standin.DmAgent;

public class ReadingTest extends EpstTestBase {
    /**
     * Agent buffer for NV item 178; the first test expects it to show as 555-123-4567.
     */
    private static final String MDN_5551234567 = "00" + "35353531323334353637";

    @Test
    public void rtnListsItemsWithAgentValues() {
        DmAgent.setNv(178, 0, MDN_5551234567);
        open("786", "View");
        List<String> rows = user.rows();
        assertEquals("Mobile Number: 555-123-4567", rows.get(0));
        // The RTN screen lists 14 items in all, with the mobile number first.
        assertEquals(14, rows.size());
    }

    @Test
    public void namSettingsDecodesAgentBuffers() {
        DmAgent.setNv(32, 0, "00" + "C8110300" + "C8110300");  // MIN1 1234567
        DmAgent.setNv(33, 0, "00" + "BC01" + "BC01");          // MIN2 555
        DmAgent.setNv(176, 0, "00" + "D100");                  // MCC 310
        open("778", "View");
        // In View mode, the 778 screen's top list has no Security entry.
        assertFalse(user.rows().contains("Security"));
        user.pick("NAM Settings");
        List<String> rows = user.rows();
        assertTrue(rows.contains("MIN1: 1234567"));
        assertTrue(rows.contains("MIN2: 555"));
        assertTrue(rows.contains("MCC: 310"));
        // MSID joins MIN2 and then MIN1: 555 followed by 1234567 gives 5551234567.
        assertTrue(rows.contains("MSID: 5551234567"));
    }

    @Test
    public void mslCodeOpensProgramGroups() {
        // Dialling a six-digit MSL opens the program groups directly, with no mode dialog.
        assertTrue(user.dial("000000") instanceof ListProgramGActivity);
        assertEquals(6, user.rows().size());
        user.pick(user.rows().get(0));
        assertTrue(user.current() instanceof ListItemsActivity);
        // mode 1 is the same extra that Edit reaches after the MSL check in SecretCodeTest.
        assertEquals(1, user.current().getIntent().getIntExtra("mode", 0));
    }

    @Test
    public void refusedItemShowsItsStatus() {
        // A non-success status for item 178 makes its row show the not-available text in place of
        // a value.
        DmAgent.set("nvstatus.178", "0500");
        // a bad-command answer to the PRL read
        DmAgent.set("answer.C849", "C81349000000");
        open("786", "View");
        assertEquals("Mobile Number: " + user.current().getText(R.string.status_not_available),
                user.rows().get(0));
        assertTrue(user.rows().contains(
                "PRL Version: " + user.current().getText(R.string.status_get_failed)));
    }

    @Test
    public void secondSessionShowsNewHomeSidNid() {
        open("778", "View");
        user.pick("Home SID/NID");
        assertTrue(user.rows().contains("Home SID/NID 1: 0/0"));

        // The second open must read the agent again; a value kept from the first session would
        // still read 0/0.
        DmAgent.setNv(259, 0, "00" + "5710" + "0100");  // SID 4183, NID 1
        open("778", "View");
        user.pick("Home SID/NID");
        assertTrue(user.rows().contains("Home SID/NID 1: 4183/1"));
    }
}
