package sdk.base.hm.common.utils;

import java.lang.reflect.Method;

/**
 * Reaches optional SDKs that may be missing from the build.
 */
public class ReflectionUtils {

	public static Class getClass(String className) throws ClassNotFoundException {
		return Class.forName(className);
	}

	/**
	 * Returns null without calling anything when the class is absent.
	 */
	public static Object invokeStaticMethod(String className, String methodName, Class[] parameterTypes,
	                                        Object... args) throws Exception {
		Class clazz;
		try {
			clazz = getClass(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
		Method method = clazz.getMethod(methodName, parameterTypes);
		return method.invoke(null, args);
	}
}
