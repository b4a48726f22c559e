package com.fenvatix.utils.common;

import com.fenvatix.util.digest.DigestUtil;

/**
 * Encodes a password before it is sent: the same MD5 hex digest the request signature uses.
 */
public class EncryptUtils {

    public static String encrypt(String password) {
        return DigestUtil.digest(password == null ? "" : password);
    }
}
