package com.fenvatix.baseData.reply;

/**
 * The user a reply answers.
 */
public class ReplyTarget {
	public final String userId;
	public final String userName;

	public ReplyTarget(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}
}
