/*
 * Logs debug, error and warning messages under a tag built from the calling code's class, method
 * and line. The tag comes from the stack element returned by StackTraceUtil.getCallerElement. When
 * writer is set, each message goes to it; otherwise it goes to android.util.Log. The static flags
 * and writer are shared by every caller and are read on each call.
 */
package com.common.base.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * @className Logger.java
 * @classUse 调试输出
 */
public class Logger {
	/**
	 * Prepended as "prefix:" to every tag when non-empty.
	 */
	public static String tagPrefix = "";
	public static boolean debugEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean infoEnabled = true;
	public static boolean verboseEnabled = true;
	public static boolean warningEnabled = true;
	public static boolean traceEnabled = true;
	/**
	 * Sink used instead of android.util.Log while non-null.
	 */
	public static LogWriter writer;

	public interface LogWriter {
		void debug(String tag, String msg);

		void error(String tag, String msg);

		void errorWithCause(String tag, String msg, Throwable cause);

		void warning(String tag, Throwable cause);
	}

	// tag 格式: [前缀:]类名.方法名(L:行号)
	private static String formatTag(StackTraceElement stackTraceElement) {

		String sRet = String.format("%s.%s(L:%d)",
				stackTraceElement.getClassName().substring(
						stackTraceElement.getClassName().lastIndexOf(".") + 1),
				stackTraceElement.getMethodName(), stackTraceElement
						.getLineNumber());
		if (!TextUtils.isEmpty(tagPrefix)) {
			sRet = tagPrefix + ":" + sRet;
		}
		return sRet;
	}

	public static void debug(String msg) {
		if (debugEnabled) {
			// The tag is built only after the flag check, so disabled levels skip the stack
			// lookup.
			String tag = formatTag(StackTraceUtil.getCallerElement());
			if (writer != null) {
				writer.debug(tag, msg);
			} else {
				Log.d(tag, msg);
			}
		}
	}

	public static void error(String msg) {
		if (errorEnabled) {
			String tag = formatTag(StackTraceUtil.getCallerElement());
			if (writer != null) {
				writer.error(tag, msg);
			} else {
				Log.e(tag, msg);
			}
		}
	}

	/**
	 * Shares errorEnabled with error, so one flag turns off both.
	 */
	public static void errorWithCause(String msg, Throwable cause) {
		if (errorEnabled) {
			String tag = formatTag(StackTraceUtil.getCallerElement());
			if (writer != null) {
				writer.errorWithCause(tag, msg, cause);
			} else {
				Log.e(tag, msg, cause);
			}
		}
	}

	/**
	 * Logs only the throwable; no message text is passed to the writer or to Log.w.
	 */
	public static void warning(Throwable cause) {
		if (warningEnabled) {
			String tag = formatTag(StackTraceUtil.getCallerElement());
			if (writer != null) {
				writer.warning(tag, cause);
			} else {
				Log.w(tag, cause);
			}
		}
	}

}
