package com.google.android.epst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.DmAgent;
import standin.Device;

public class EditModeJobsTest extends EpstTestBase {
    /**
     * Gives the action of the most recent broadcast, or null when nothing has been sent yet.
     */
    private String lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void rtnResetTakesPhoneOfflineAndWipesIt() {
        open("786", "Edit");
        user.menu("Reset");
        assertEquals(user.current().getText(R.string.prompt_refurbish_device), user.message());
        user.press(AlertDialog.BUTTON_POSITIVE);
        List<String> commands = DmAgent.getCommands();
        // The offline command must come before the reset command, and exactly one master clear
        // must follow.
        assertTrue(commands.indexOf("C8290100") < commands.indexOf("C8C901"));
        assertEquals(1, Device.getMasterClears());
    }

    @Test
    public void scrtnResetAsksForReboot() {
        // Reset under 72786 sends C8C912 and asks for a reboot rather than wiping the phone.
        open("72786", "Edit");
        user.menu("Reset");
        user.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(DmAgent.getCommands().contains("C8C912"));
        assertEquals("Reboot the device now?", user.message());
        user.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("com.htc.android.omadm.reboot", lastBroadcast());
    }

    @Test
    public void wrongMslReturnsToModeDialog() {
        user.dial("786");
        user.choose("Edit");
        // 123456 differs from the MSL 000000 that open() uses, so the check fails. After OK, the
        // View/Edit choice is offered again.
        user.enterPassword("123456");
        assertEquals(user.current().getText(R.string.prompt_wrong_password), user.message());
        user.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("View", "Edit"), Arrays.asList(shadowOf(user.dialog()).getItems()));
    }

    @Test
    public void tooManyWrongMslShutsPhoneDown() {
        // Three wrong entries in a row. OK is pressed only after the first two failures, since the
        // third leads straight to shutDownDevice.
        user.dial("786");
        for (int i = 0; i < 3; i++) {
            user.choose("Edit");
            user.enterPassword("123456");
            if (i < 2) {
                user.press(AlertDialog.BUTTON_POSITIVE);
            }
        }
        assertTrue(user.next() instanceof shutDownDevice);
        // the screen goes off and on: the countdown goes on in the one dialog
        int shown = ShadowDialog.getShownDialogs().size();
        // A pause and resume must not add a second countdown dialog, so the shown-dialog count
        // stays the same.
        new Instrumentation().callActivityOnPause(user.current());
        new Instrumentation().callActivityOnResume(user.current());
        user.settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Advancing the main looper by mRebootTime seconds lets the countdown finish, which starts
        // the shutdown request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(EPST.mRebootTime));
        Intent shutdown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_REQUEST_SHUTDOWN, shutdown.getAction());
    }

    @Test
    public void otkslCodeOpensOtkslItemsInEditMode() {
        // This code opens the items directly with no mode dialog. The mode extra must be 1; the
        // getIntExtra default of 0 shows the extra was really set.
        assertTrue(user.dial("111111") instanceof ListItemsActivity);
        assertEquals("epst_otksl", ((ListItemsActivity) user.current()).getItemTitle());
        assertEquals(1, user.current().getIntent().getIntExtra("mode", 0));
    }

    @Test
    public void gpsClearShowsResultThenReboots() {
        // Dialing alone runs GPS clear, sends its command and shows the result. The reboot
        // broadcast follows once mRebootTime seconds have passed.
        user.dial("4772579");
        assertTrue(DmAgent.getCommands().contains("C8E5010000000000000000"));
        assertTrue(user.message().startsWith("GPS Clear"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(EPST.mRebootTime));
        assertEquals("com.htc.android.omadm.reboot", lastBroadcast());
    }

    @Test
    public void akeyIsCheckedAndWrittenAsHexKey() {
        open("2539", "Edit");
        // A 19-digit A-key is refused with prompt_akey_valid_input1; the 26-digit one below is
        // accepted.
        user.edit("A-Key", "1234567890123456789");
        assertEquals(user.current().getText(R.string.prompt_akey_valid_input1), user.message());
        user.press(AlertDialog.BUTTON_POSITIVE);
        user.edit("A-Key", "12345678901234567890123456");
        user.edit("SSD_A", "256");
        user.menu("Commit Change");
        // The first 18 hex characters cover the first nine bytes of the NV item.
        assertEquals("00D20A1FEB8CA954AB", DmAgent.getNv(25, 0).substring(0, 18));
        // 0x100, low byte first
        assertEquals("00" + "0001000000000000", DmAgent.getNv(27, 0).substring(0, 18));
    }

    @Test
    public void prlUpdateWritesFileAndGivesNewPrlId() throws Exception {
        // Bytes 2 and 3 of the current PRL are set to 0x12 and 0x34. After the restart, PRL
        // Version must read 0x1234, which is 4660 in the row text, so those two bytes are taken
        // high byte first.
        byte[] prl = DmAgent.getPrl();
        prl[2] = 0x12;
        prl[3] = 0x34;
        File file = tempFile(".prl", prl);
        open("775", "Edit");
        user.edit("Update PRL", file.getPath());
        user.menu("Commit Change");
        // The phone already holds the new PRL before the dialog is answered; restartProgram then
        // stands for the reboot.
        assertTrue(Arrays.equals(prl, DmAgent.getPrl()));
        user.press(AlertDialog.BUTTON_POSITIVE);
        restartProgram();

        open("786", "View");
        assertTrue(user.rows().contains("PRL Version: " + 0x1234));
    }

    @Test
    public void eriUpdateWritesWholeFileAndGivesItsId() throws Exception {
        // larger than the 256 blocks of 120 bytes that once held the file
        byte[] eri = new byte[31000];
        // Bytes 0 and 1 give the ERI ID, so the Display row must show 0x1234, that is 4660.
        eri[0] = 0x12;
        eri[1] = 0x34;
        File file = tempFile(".bin", eri);
        open("775", "Edit");
        user.edit("Update ERI", file.getPath());
        user.menu("Commit Change");
        user.press(AlertDialog.BUTTON_POSITIVE);
        restartProgram();

        user.dial("000000");
        user.pick("Display");
        assertTrue(user.rows().contains("ERI ID: " + 0x1234));
    }

    /**
     * A file of the given data on this machine, as a user picks one to update the phone from.
     */
    private static File tempFile(String suffix, byte[] data) throws Exception {
        // The file is removed when the test JVM exits.
        File file = File.createTempFile("new", suffix);
        file.deleteOnExit();
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void mslEnteredInListUnmasksSecrets() {
        open("72786", "Edit");
        // Secret values stay masked as ****** in Edit mode until the MSL is entered from the list.
        // After 000000 the real value, 0, is shown.
        assertTrue(user.rows().contains("SCRTN MN-AAA SPI Value: ******"));
        user.pick("SCRTN MN-AAA SPI Value");
        user.enterPassword("000000");
        assertTrue(user.rows().contains("SCRTN MN-AAA SPI Value: 0"));
    }
}
