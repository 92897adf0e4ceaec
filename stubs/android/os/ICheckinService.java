/*
 * Stand-in for the old platform's checkin service (removed from later platforms), whose
 * masterClear() wipes the phone. Here the wipe is the device stand-in's: standin.Device.
 */
package android.os;

public interface ICheckinService {
    boolean masterClear() throws RemoteException;

    abstract class Stub {
        /**
         * The phone's checkin service, or null where no "checkin" service is registered.
         */
        public static ICheckinService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Any non-null binder gets this object, and calls never go through the binder, unlike
            // a generated AIDL stub.
            return new ICheckinService() {
                public boolean masterClear() {
                    return standin.Device.masterClear();
                }
            };
        }
    }
}
