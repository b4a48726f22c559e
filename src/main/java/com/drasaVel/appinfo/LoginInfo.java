/*
 * Fronts the login state kept in SettingStore: user id, sid, bind flag and role are written and
 * read straight through the store. Role reads are clamped to 1 to 4, or 0 otherwise. logout resets
 * each field with its own commit.
 */
package com.drasaVel.appinfo;

import android.text.TextUtils;

import com.fenvatix.app.baseStruct.MyApplication;

public class LoginInfo {
    public final String className = "com.drasaVel.AppInfo.LoginInfoData";
    private int cachedRole=-1;

    public LoginInfo() {
    }

    public void setRole(int role) {
        SettingStore.getInstance().setLastRole(role);
    }

    public void setUserId(String userId) {
        // Null is ignored. An empty id, as logout passes, is still stored and still raises
        // MyApplication.upDataUser.
        if (userId != null) {
            MyApplication.upDataUser = true;
            SettingStore.getInstance().setUserId(userId);
        }
    }

    public void setBind(boolean b) {
        SettingStore.getInstance().setBind(b);
    }

    public boolean isBound() {
        return SettingStore.getInstance().isBind();
    }

    /**
     * Clearing the third-party login writes an empty Logintype, so SettingStore.getLoginType then
     * reads "" rather than its default.
     */
    public void logout() {
        // 用户ID
        setUserId("");
        // 用户是否绑定
        setBind(false);
        // 清空缓存
        SettingStore.getInstance().setThirdPartyLogin("", "");
        // 用户身份
        setRole(0);

        // 登录状态
        SettingStore.getInstance().setCompletePageLogin(false);

        // 清空能聊token，已便重新取得
        MyApplication.chatToken = null;
    }

    public void setSid(String sid) {
        if (sid != null) {
            SettingStore.getInstance().setSid(sid);
        }
    }

    public String getUserId() {
        return SettingStore.getInstance().getUserId();
    }

    public String getSid() {
        return SettingStore.getInstance().getSid();
    }

    /**
     * Text form of loadRole's clamped value: a stored 3 gives "3", while 0 or an out-of-range 7
     * both give "".
     */
    public String getUserRole() {
        cachedRole = loadRole();
        String ret = "";
        if (cachedRole == 0) {
            ret = "";
        } else if (cachedRole <= 4 && cachedRole>=0) {
            ret = "";
            if(TextUtils.isEmpty(ret)){
                ret=cachedRole+"";
            }
        }
        else {
            ret = "";
        }
        return ret;
    }
    /**
     * Reads the last role and maps anything outside 1 to 4 to 0, so -1 or 5 become 0. The result
     * is also kept in cachedRole.
     */
    public int loadRole() {
        cachedRole=SettingStore.getInstance().getLastRole();
        if(cachedRole==0||cachedRole>4||cachedRole<0){
            cachedRole=0;
        }
        return cachedRole;
    }

    /** The stored role 1 to 4, or 0. */
    public int getUserType() {
        return loadRole();
    }

    /** The stored role as loadRole gives it: 1 to 4, or 0. */
    public int getRole() {
        return loadRole();
    }

    public int getLoginType() {
        return loadRole();
    }

    public int getAccountType() {
        return loadRole();
    }

    public void updateRole(int role) {
        setRole(role);
    }

    /**
     * Gives fresh milliseconds on each call, so a caller that needs one value in two places must
     * read it once.
     */
    public String getTimestamp() {
        return "" + System.currentTimeMillis();
    }
}
