/*
 * Declares a package-private class with no members or behaviour.
 */
package com.fenvatix.net.http;

class Stub {
}
