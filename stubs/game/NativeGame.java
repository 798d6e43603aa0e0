/*
 * Stand-in for the game's C++ side (on a device, the native library "game" that TinyMall loads).
 * Its nested Robolectric shadows take the native methods of the component layer and record what
 * the game receives; its static methods make the calls that the C++ side makes over JNI.
 */
package game;

import com.talveto.component.common.AndroidPlatformInfo;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.marketchannel.MarketChannelJniIniter;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {
	public static final Map<String, String> CONFIG = Collections.synchronizedMap(new HashMap<String, String>());
	public static final Map<String, String> INFO = Collections.synchronizedMap(new HashMap<String, String>());
	public static final List<String> RECEIVED = new CopyOnWriteArrayList<String>();

	public static String invokeSyncByCpp(String jsonStr) {
		return (String) callInvoker("invokeSyncByCpp", jsonStr);
	}

	public static void invokeAsyncByCpp(String jsonStr) {
		callInvoker("invokeAsyncByCpp", jsonStr);
	}

	public static void invokeCppAsyncCallback(String jsonStr) {
		callInvoker("invokeCppAsyncCallback", jsonStr);
	}

	/* JNI 可以调用私有方法 */
	private static Object callInvoker(String name, String jsonStr) {
		try {
			Method method = NativeInvoker.class.getDeclaredMethod(name, String.class);
			method.setAccessible(true);
			return method.invoke(NativeInvoker.getInstance(), jsonStr);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Implements(MarketChannelJniIniter.class)
	public static class ShadowMarketChannelJniIniter {
		@Implementation
		protected static void setupConfig(String key, String value) {
			CONFIG.put(key, value);
		}
	}

	@Implements(AndroidPlatformInfo.class)
	public static class ShadowAndroidPlatformInfo {
		@Implementation
		protected static void setInfo(String key, String value) {
			INFO.put(key, value);
		}
	}

	@Implements(NativeInvoker.class)
	public static class ShadowNativeInvoker {
		@Implementation
		protected static String javaInvokeCppSync(String jsonStr) {
			RECEIVED.add(jsonStr);
			return "";
		}

		@Implementation
		protected static void javaInvokeCppAsync(String jsonStr) {
			RECEIVED.add(jsonStr);
		}

		@Implementation
		protected static void cppInvokeJavaAsyncCallback(String jsonStr) {
			RECEIVED.add(jsonStr);
		}
	}
}
