package com.fenvatix.newframe.adapter;

/**
 * Whether the user has been seen holding the card whose places are shown.
 */
public class CardStatus {
	public static boolean hasCard;
}
