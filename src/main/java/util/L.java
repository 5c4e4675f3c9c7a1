package util;

public class L {

	public static final boolean LOG_ENABLE = false;

	// Logging is switched off; these calls do nothing.

	public static void w(String tag, String msg) {
	}

	public static void d(String tag, String msg) {
	}

	public static void i(String tag, String msg) {
	}

	public static void e(String tag, String msg) {
	}

	public static void v(String tag, String msg) {
	}
}
