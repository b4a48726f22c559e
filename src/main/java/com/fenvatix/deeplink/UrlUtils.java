/*
 * Appends a URL-encoded client token to a URL as a query parameter, and splits a URL's query
 * string into a key-value map; parseQuery uses extractQuery to isolate the text after '?'.
 */
package com.fenvatix.deeplink;

import com.drasaVel.appinfo.RequestSigner;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
	public static String appendToken(String url) {
		String token = "token=" + URLEncoder.encode(RequestSigner.getClientInfo().getToken());
		// Example: "p?x=1" becomes "p?x=1&token=…", "p?x=1&" gets the token with no extra '&', and
		// "p" gets "?token=…".
		int hasParameter = url.indexOf("?");
		if (hasParameter < 0)
			url = url + "?" + token;
		else if (url.endsWith("&")) {
			url = url + token;
		} else {
			url = url + "&" + token;
		}
		return url;
	}

	private static String extractQuery(String url) {
		// Only the part after '?' comes back trimmed and lowercased; a URL with no '?' is returned
		// as given, so the whole URL is parsed.
		String strUrl = url.trim().toLowerCase();
		String[] strUrlBuffer = strUrl.split("[?]");
		if ((strUrl.length() > 1) && (strUrlBuffer.length > 1) && (strUrlBuffer[1] != null)) {
			url = strUrlBuffer[1];
		}
		return url;
	}

	public static Map<String, String> parseQuery(String url) {
		Map<String, String> map = new HashMap();

		String query = extractQuery(url);
		if (query != null) {
			String[] params = query.split("[&]");
			for (String s : params) {
				String[] pair = s.split("[=]");
				// Example: "b=1&c" yields b→"1" and c→""; empty segments are skipped, and a
				// repeated key keeps its last value.
				if (pair.length > 1) {
					map.put(pair[0], pair[1]);
				} else if (!"".equals(pair[0]))
					map.put(pair[0], "");
			}
		}
		return map;
	}
}
