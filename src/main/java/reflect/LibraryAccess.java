package reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches library members that are not public: code the shrinker merged into the app's own
 * dispatch classes still uses them, as the library's own classes did.
 */
public final class LibraryAccess {
    private LibraryAccess() {
    }

    public static Object field(Object owner, Class<?> declaringClass, String name) {
        try {
            Field field = declaringClass.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(declaringClass.getName() + "." + name, e);
        }
    }

    /** Calls the method; an exception it throws is rethrown as it is when unchecked. */
    public static Object call(Class<?> declaringClass, Object target, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = declaringClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(declaringClass.getName() + "." + name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(declaringClass.getName() + "." + name, e);
        }
    }
}
