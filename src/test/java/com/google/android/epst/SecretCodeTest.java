/*
 * Checks what dialling a secret code leads to: the mode dialog, the radio-off prompt, nothing for
 * an unknown code, and the MSL check on the way to Edit mode. The Edit path runs choose, then
 * enterPassword, then next, because the list screen starts only after the password is confirmed.
 * Two tests feed raw agent answers through DmAgent to show that an answer carrying no result fails
 * the check even with the right MSL.
 */
package com.google.android.epst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.ServiceManager;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;

import org.junit.Test;

import java.util.Arrays;

import standin.DmAgent;

public class SecretCodeTest extends EpstTestBase {
    @Test
    public void rtnCodeOpensModeDialog() {
        Activity epst = user.dial("786");
        assertTrue(epst instanceof EPST);
        // The dialled code itself becomes the action of the intent that starts EPST.
        assertEquals("786", epst.getIntent().getAction());
        assertEquals(Arrays.asList("View", "Edit"),
                Arrays.asList(shadowOf(user.dialog()).getItems()));
    }

    @Test
    public void radioOffAsksToTurnPhoneOnAndCloses() throws Exception {
        // Turns the radio off through the phone service, so EPST prompts first and then closes.
        ITelephony.Stub.asInterface(ServiceManager.checkService("phone")).setRadio(false);
        Activity epst = user.dial("786");
        assertEquals(epst.getText(R.string.prompt_turnon_phone).toString(),
                ((TextView) user.dialog().findViewById(R.id.text)).getText().toString());
        user.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(epst.isFinishing());
    }

    @Test
    public void unknownCodeOpensNothing() {
        // No receiver starts an activity for this code, so next finds none and returns null.
        assertNull(user.dial("1234"));
    }

    @Test
    public void editWithDeviceMslReachesEditMode() {
        user.dial("786");
        user.choose("Edit");
        user.enterPassword("000000");
        // The items screen is only asked for once the password is confirmed; next starts it.
        Activity items = user.next();
        assertTrue(items instanceof ListItemsActivity);
        assertEquals(1, items.getIntent().getIntExtra("mode", 0));
    }

    @Test
    public void wrongMslShowsWrongPassword() {
        user.dial("786");
        user.choose("Edit");
        user.enterPassword("123456");
        assertEquals(user.current().getText(R.string.prompt_wrong_password), user.message());
    }

    @Test
    public void codeAnswersWithoutResultFailTheCheck() {
        // An answer that carries no result part makes even the device MSL fail the check.
        DmAgent.set("answer.C841", "C841");
        user.dial("786");
        user.choose("Edit");
        user.enterPassword("000000");
        assertEquals(user.current().getText(R.string.prompt_wrong_password), user.message());

        DmAgent.set("answer.C8D9", "C8D9");
        // A dialled six-digit code goes through the same check; with a bare answer it stays on
        // EPST and shows the wrong-password message.
        assertTrue(user.dial("111111") instanceof EPST);
        assertEquals(user.current().getText(R.string.prompt_wrong_password), user.message());
    }
}
