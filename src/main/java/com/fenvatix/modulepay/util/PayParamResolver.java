package com.fenvatix.modulepay.util;

import android.content.Context;

/**
 * Gives the value of a pay parameter the server sent; the server sends them as plain text.
 */
public class PayParamResolver {

	public static String resolve(Context context, String value) {
		return value == null ? "" : value;
	}
}
