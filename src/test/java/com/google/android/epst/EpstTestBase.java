package com.google.android.epst;

import com.google.android.epst.internal.DataObject;
import com.google.android.epst.internal.RecordList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import standin.Device;

/**
 * Each test runs on a phone just switched on: the device stand-ins installed afresh and the
 * program's process-wide state (its DM agent session, records, context) as after a start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class EpstTestBase {
    protected final PhoneUser user = new PhoneUser();

    @Before
    public void switchOn() throws Exception {
        // State from an earlier test in this JVM would otherwise leak into this one.
        restartProgram();
        Device.install(null);
    }

    /**
     * Dials the code and opens its screen in View or Edit mode (with the phone's MSL).
     */
    protected void open(String code, String mode) {
        user.dial(code);
        user.choose(mode);
        if (mode.equals("Edit")) {
            user.enterPassword("000000");
        }
        user.next();
    }

    /**
     * What a reboot of the phone does to the program: its process starts anew.
     */
    protected void restartProgram() throws Exception {
        // The field is private and static, so reflection reaches it; the instance is destroyed
        // before the field is cleared.
        Field instance = DataObject.class.getDeclaredField("mNewInstance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DataObject) instance.get(null)).onDestroy();
            instance.set(null, null);
        }
        // Static state a fresh process would not have: records, context and the retry counter.
        RecordList.getSingleton().clear();
        EPST.mContext = null;
        EpstBroadcastReceiver.UnlockRetry = -1;
    }
}
