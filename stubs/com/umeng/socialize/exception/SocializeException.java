// Stand-in for the Umeng social SDK's error type, handed to sign-in listeners.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
