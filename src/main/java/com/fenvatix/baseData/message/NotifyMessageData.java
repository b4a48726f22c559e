package com.fenvatix.baseData.message;

/**
 * Plain holder with no parser of its own; all fields start as null.
 */
public class NotifyMessageData {
	public final String className = "com.fenvatix.baseData.message.NotifyMessageData";
	public String title;
	public String content;
	public String time;
	public String href;	// the link the notification opens: the action the parser keeps in time
}
