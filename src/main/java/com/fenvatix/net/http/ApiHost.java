package com.fenvatix.net.http;

/**
 * Points the app's API hosts at another server: with the system property "api.host" set (for
 * example "http://127.0.0.1:18080"), a URL on www.learning-hub.example, www.learnhub.example or
 * the update hosts www.updates.example and downloads.example
 * gets that scheme and host instead; any other URL, or no property, is returned unchanged.
 */
public class ApiHost {
    private static final String[] HOSTS = {"www.learning-hub.example", "www.learnhub.example", "www.updates.example", "downloads.example"};

    public static String apply(String url) {
        String target = System.getProperty("api.host");
        if (url == null || target == null || target.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, start + 3);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String host = url.substring(start + 3, end);
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        for (String apiHost : HOSTS) {
            if (apiHost.equalsIgnoreCase(host)) {
                if (target.endsWith("/")) {
                    target = target.substring(0, target.length() - 1);
                }
                return target + url.substring(end);
            }
        }
        return url;
    }
}
