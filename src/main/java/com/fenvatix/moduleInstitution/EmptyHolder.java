/*
 * Declares a package-private class with no members.
 */
package com.fenvatix.moduleInstitution;

class EmptyHolder {
}
