/*
 * Carries a post's attachment details, such as apply status, validity, option type and the vote,
 * apply and recruit counts, read from JSON as raw strings except for the validity flag.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.text.TextUtils;

import com.fenvatix.util.json.JsonParser;

public class PostsAttachData {
	public final String className = "com.fenvatix.baseData.quanziNetHelp.PostsAttachData";

	public boolean isValid; // 是否有效
	public String applyStatus; //是否已报名1:已报名，2：未报名
	public String validTime; // 有效期
    //	0自定义1单选2多选
    public String optionType;
    //是否允许报名  0允许1不允许
    public String allowApply;

    public String voteNum;// 投票人数
    public String applyNum;//	报名人数统计
    public String recruitNum;// 招募人数




	public PostsAttachData() {
	}

	public void loadFromJson(JsonParser json) {
		applyStatus = json.getString("apply_status");
		validTime = json.getString("valid_time");
		// isValid is true only when vaild_status is exactly "1"; null, "0" or any other value
		// gives false.
		isValid = TextUtils.equals("1", json.getString("vaild_status"));
        optionType = json.getString("option_type");
        allowApply = json.getString("allow_apply");
        voteNum = json.getString("vote_num");
        applyNum = json.getString("apply_num");
        recruitNum = json.getString("recruit_num");

	}

}
