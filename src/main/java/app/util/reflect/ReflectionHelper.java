package app.util.reflect;

import app.report.CrashShield;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Every lookup here returns null instead of throwing. While CrashShield shields this class, each
 * method returns null without attempting the lookup.
 */
public final class ReflectionHelper {
	public static final int NONE;

	static {
		NONE = 0;
		new ReflectionHelper();
	}

	/**
	 * Return a class by its name
	 * @param className The fully qualified class name
	 * @return The class or null if not found
	 */
	public static final Class<?> findClass(final String className) {
		if (CrashShield.isShielded(ReflectionHelper.class)) {
			return null;
		}
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException unused) {
			return null;
		} catch (final Throwable throwable) {
			CrashShield.reportCrash(ReflectionHelper.class, throwable);
			return null;
		}
	}

	/**
	 * Return a declared method in a class
	 * @param clazz The class
	 * @param methodName The method name
	 * @param args The method arguments
	 * @return The method or null if not found
	 */
	public static final Method findDeclaredMethod(final Class<?> clazz, final String methodName, final Class<?>... args) {
		if (CrashShield.isShielded(ReflectionHelper.class)) {
			return null;
		}
		try {
			Method foundMethod;
			try {
				// A null clazz or null args array throws here and is reported by the outer catch.
				// A method that simply does not exist is not reported.
				foundMethod = clazz.getDeclaredMethod(methodName, Arrays.copyOf(args, args.length));
			} catch (final NoSuchMethodException ignored) {
				foundMethod = null;
			}
			return foundMethod;
		} catch (final Throwable t) {
			CrashShield.reportCrash(ReflectionHelper.class, t);
			return null;
		}
	}

	/**
	 * Return a method in a class
	 * @param clazz The class
	 * @param methodName The method name
	 * @param args The method arguments
	 * @return The method or null if not found
	 */
	public static final Method findMethod(final Class<?> clazz, final String methodName, final Class<?>... args) {
		if (CrashShield.isShielded(ReflectionHelper.class)) {
			return null;
		}
		try {
			Method foundMethod;
			try {
				// Unlike findDeclaredMethod, this sees only public methods, including inherited
				// ones.
				foundMethod = clazz.getMethod(methodName, Arrays.copyOf(args, args.length));
			} catch (final NoSuchMethodException ignored) {
				foundMethod = null;
			}
			return foundMethod;
		} catch (final Throwable t) {
			CrashShield.reportCrash(ReflectionHelper.class, t);
			return null;
		}
	}

	/**
	 * Invoke a class method
	 * @param clazz The class
	 * @param target The target object
	 * @param method The method
	 * @param args The method arguments
	 * @return The result of the method invocation or null if failed
	 */
	public static final Object invokeMethod(final Class<?> clazz, final Object target, final Method method, final Object... args) {
		if (CrashShield.isShielded(ReflectionHelper.class)) {
			return null;
		}
		try {
			// A target that is not an instance of clazz throws ClassCastException, which is
			// reported and gives null. A null target is passed through as is, as static methods
			// need.
			final Object castTarget = target != null ? clazz.cast(target) : target;
			try {
				return method.invoke(castTarget, Arrays.copyOf(args, args.length));
			} catch (final IllegalAccessException | InvocationTargetException ignored) {
			}
			return null;
		} catch (final Throwable t) {
			CrashShield.reportCrash(ReflectionHelper.class, t);
			return null;
		}
	}
}
