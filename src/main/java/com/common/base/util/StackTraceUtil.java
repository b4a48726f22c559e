package com.common.base.util;

/**
 * Finds the stack frame of the code that called a Logger method.
 */
public class StackTraceUtil {

	/**
	 * Frames: [0] getStackTrace, [1] this method, [2] the Logger method, [3] its caller.
	 */
	public static StackTraceElement getCallerElement() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		return stack[Math.min(3, stack.length - 1)];
	}
}
