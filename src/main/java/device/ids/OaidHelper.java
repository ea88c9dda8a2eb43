/*
 * Looks up a provider class by reflection once, at class load. It keeps the class, a new instance
 * and its getOAID(Context) method in static fields, each of which is null if lookup failed before
 * it was found.
 */
package device.ids;

import android.content.Context;

import java.lang.reflect.Method;

public abstract class OaidHelper {
    public static final Method oaidMethod;
    public static final Class providerClass;
    public static final Object providerInstance;

    // The other getters are only probed; if one is missing, the OAID method stays unset.
    static {
        // Fields keep whatever was reached before a failure. A missing getUDID leaves the method
        // null, but a missing getVAID or getAAID comes after getOAID and leaves it set.
        Object obj = null;
        Class cls = null;
        Method method = null;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            obj = cls.newInstance();
            cls.getMethod("getUDID", new Class[]{Context.class});
            method = cls.getMethod("getOAID", new Class[]{Context.class});
            cls.getMethod("getVAID", new Class[]{Context.class});
            cls.getMethod("getAAID", new Class[]{Context.class});
        } catch (Exception ignored) {
        }
        providerClass = cls;
        providerInstance = obj;
        oaidMethod = method;
    }
}
