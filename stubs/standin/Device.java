/*
 * Stand-in for the phone itself, a device that can't be had here: its radio, served as the
 * platform's "phone" service (ITelephony) and reported to the app's PhoneStateListener, its
 * "checkin" service that wipes it, its restart on a reboot request, its running WiMAX daemon, its
 * telephony provider (CarriersProvider) and its DM agent (DmAgent).
 * install() puts them in place for a Robolectric run.
 */
package standin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemProperties;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.sqn.dcc.ChipState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    private static final String WIMAX_DAEMON_PID = "wimax.sequansd.pid";
    private static final String REBOOT_REQUEST = "com.htc.android.omadm.reboot";

    private static boolean sRadioOn = true;
    private static int sMasterClears = 0;

    /**
     * Registers the radio and checkin services, turns the radio on and starts the DM agent with
     * the given settings (null for its defaults).
     */
    public static void install(String agentSettings) throws Exception {
        sRadioOn = true;
        sMasterClears = 0;
        ITelephony radio = (ITelephony) Proxy.newProxyInstance(ITelephony.class.getClassLoader(),
                new Class<?>[] {ITelephony.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("isRadioOn")) {
                            return sRadioOn;
                        } else if (method.getName().equals("setRadio")) {
                            sRadioOn = (Boolean) args[0];
                            return true;
                        } else if (method.getName().equals("asBinder")) {
                            // This gives null here, while a real ITelephony always has a binder
                            // behind it.
                            return null;
                        }
                        // Every other phone-service call does nothing here and answers false, 0 or
                        // null, unlike the platform's phone service, which acts on it.
                        return defaultValue(method.getReturnType());
                    }
                });
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, radio);
        ShadowServiceManager.addBinderService("checkin", IInterface.class, new IInterface() {
            private final IBinder mBinder = new Binder();

            public IBinder asBinder() {
                return mBinder;
            }
        });
        DmAgent.start(agentSettings);
        // the WiMAX chip at its factory values, with its daemon running
        ChipState.reset();
        SystemProperties.set(WIMAX_DAEMON_PID, "1");
        // a CDMA phone, with its telephony provider's carriers table
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        Robolectric.setupContentProvider(CarriersProvider.class, "telephony");
        // the phone's OMADM client restarts it on a reboot request: the radio comes back on
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                sRadioOn = true;
            }
        }, new IntentFilter(REBOOT_REQUEST));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        }
        return null;
    }

    public static boolean isRadioOn() {
        return sRadioOn;
    }

    /**
     * The radio goes off at once; reportMs later, on the main thread, the phone reports that it
     * is out of service, as a real radio entering offline or low-power mode does.
     */
    static void radioOff(long reportMs) {
        sRadioOn = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                ServiceState state = new ServiceState();
                state.setState(ServiceState.STATE_OUT_OF_SERVICE);
                TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                shadowOf(telephony).setServiceState(state);
            }
        }, reportMs);
    }

    /**
     * The checkin service's wipe: counted, since nothing here is to be wiped.
     */
    public static boolean masterClear() {
        sMasterClears++;
        return true;
    }

    public static int getMasterClears() {
        return sMasterClears;
    }
}
