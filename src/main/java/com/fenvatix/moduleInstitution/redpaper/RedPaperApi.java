package com.fenvatix.moduleInstitution.redpaper;

/**
 * Addresses of the red-packet calls the newer screens make.
 */
public class RedPaperApi {

	/** The daily sign-in, which pays its points as a red packet. */
	public static String getRedPaperUrl() {
		return RedPaperUrls.getCheckinTaskUrl();
	}
}
