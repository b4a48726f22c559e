/*
 * Mutable holder of a share's title, text, link, picture URL, item id, type and enabled flag. Each
 * field starts as null, 0 or false until its setter runs. The getters return the values exactly as
 * they were set, without checking them.
 */
package com.fenvatix.newframe.activity;

/**
 * What a screen shares: title, text, link and picture, with the item it is about.
 */
public class ShareInfo {
	private String title;
	private String content;
	private String url;
	private String imageUrl;
	private String eventId;
	private int type;
	private boolean enabled;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The link starts as null, so a caller that needs a link must call setUrl first.
	 */
	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
