// Replacement for daum adam's reflection helper (not served).
package net.daum.adam.common.util;

import java.lang.reflect.Method;

public class ReflectionUtils {
	/** The public method, or null when the class has none of that name and parameters. */
	public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
		try {
			return clazz.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	public static Object invoke(Object target, Method method, Object... args) throws Exception {
		return method.invoke(target, args);
	}
}
