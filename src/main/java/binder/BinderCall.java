package binder;

import android.os.IBinder;
import android.os.RemoteException;

/** One call to a vendor's id service over its binder: wrap the binder, then ask it for the id. */
public interface BinderCall {
    Object obtainDeviceId(Object service) throws RemoteException;

    Object asInterface(IBinder binder);
}
