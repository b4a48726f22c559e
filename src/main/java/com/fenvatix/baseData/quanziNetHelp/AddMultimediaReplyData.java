/*
 * Plain holder for a multimedia reply's parent reply id, post id, image path and sound data; these
 * four fields start null.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.audio.showActivity.Sound_Data;

public class AddMultimediaReplyData {

	public final String className = "com.fenvatix.baseData.quanziNetHelp.AddMultimediaReplyData";

	public String parentReplyId;
	public String postsId;
	public String imagePath;
	public Sound_Data sound;
	public AddMultimediaReplyData(){
	}

}
