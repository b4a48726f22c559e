/*
 * Declares an empty package-private class with no members.
 */
package com.fenvatix.audio.player;

class PlayerStub {
}
