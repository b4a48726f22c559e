/*
 * Returns the IM service matching providerType. Value 0 gives RongImServiceImpl, and any other
 * value gives null.
 */
package com.fenvatix.newframe.im;

import com.fenvatix.newframe.im.share.ImShareService;

public class ImProviderFactory {
	public static int providerType = 0;

	public static ImShareService create() {
		if (providerType == 0) {
			return new RongImServiceImpl();
		}

		return null;
	}
}
