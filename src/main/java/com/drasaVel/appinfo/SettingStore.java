/*
 * Keeps the app's small persistent settings in the private preferences file "hpsetting": login and
 * role data, help-shown flags, message and push settings, a common city, start-screen info and the
 * bind flag. getInstance builds a new wrapper with its own editor on every call, but all wrappers
 * share the one file. Every setter commits at once, so a value written through one instance is
 * visible to the next. Each getter supplies its own default when a key is absent, and those
 * defaults differ by key.
 */
package com.drasaVel.appinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.channel.StartScreenInfo;

public class SettingStore {
    public final String className = "com.drasaVel.login.Setting";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * No instance is kept; holding the result or calling again both reach the same stored data.
     */
    public static SettingStore getInstance() {
        return new SettingStore(MyApplication.getApplication());
    }

    private SettingStore(final Context context) {
        preferences = context.getSharedPreferences("hpsetting", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Edits made through this editor stay pending until something calls commit or apply on it.
     */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * 缓存用户名(手机号码)
     */
    public void setUsername(String username) {
        editor.putString("username", username);
        if(!TextUtils.isEmpty(username)){
            editor.putString("Logintype","1");
        }
        // commit writes synchronously on the calling thread; its success result is not checked.
        editor.commit();
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public void setPassword(String password) {
        // Nothing reads the password back (the stored user id and sid keep the login), so it is
        // not kept on the device; a copy left by an earlier login is removed.
        editor.remove("password");
        editor.commit();
    }

    public void setSid(String sid) {
        editor.putString("sid", sid);
        editor.commit();
    }

    public String getSid() {
        return preferences.getString("sid", "");
    }

    public void setUserId(String UserId) {
        editor.putString("userid", UserId);
        editor.commit();
    }

    public String getUserId() {
        return preferences.getString("userid", "");
    }

    public void setSubjectListVersion(String SubjectListVersion) {
        editor.putString("SubjectListVersion", SubjectListVersion);
        editor.commit();
    }

    public String getSubjectListVersion() {
        // Reads "0" until a list version has been stored.
        return preferences.getString("SubjectListVersion", "0");
    }

    public void setWelcomeHomeHelpShown() {
        editor.putBoolean("welcomehomeHelp", true);
        editor.commit();
    }

    public boolean isWelcomeHomeHelp() {
        // Reads false when never stored, so the help shows until it is marked shown.
        return preferences.getBoolean("welcomehomeHelp", false);
    }

    public void setWelcomeQuanziHelpShown() {
        editor.putBoolean("welcomeQuanziHelp", true);
        editor.commit();
    }

    /**
     * Like the other help flags, this reads false until marked shown.
     */
    public boolean isWelcomeQuanziHelp() {
        return preferences.getBoolean("welcomeQuanziHelp", false);
    }

    public void setSetWelcomeHelpShown() {
        editor.putBoolean("setWelcome_Help", true);
        editor.commit();
    }

    public boolean isSetWelcomeHelp() {
        return preferences.getBoolean("setWelcome_Help", false);
    }

    public void setSetFriendHelpShown() {
        editor.putBoolean("setFriend_Help", true);
        editor.commit();
    }

    public boolean isSetFriendHelp() {
        return preferences.getBoolean("setFriend_Help", false);
    }

    /**
     * 用户身份
     */
    public void setLastRole(int role) {
        editor.putInt("LastRole", role);
        editor.commit();
    }

    public int getLastRole() {
        // Reads 0 when never stored; LoginInfo.loadRole also treats 0 and anything outside 1 to 4
        // as 0.
        return preferences.getInt("LastRole", 0);
    }

    // =====能聊
    public void setMessageState(boolean state) {
        editor.putBoolean("messageState", state);
        editor.commit();
    }

    public boolean isMessageState() {
        // Defaults to true, so messages count as on until set false.
        return preferences.getBoolean("messageState", true);
    }

    // ====推送时间
    public void setTime(long time) {
        editor.putLong("time", time);
        editor.commit();
    }

    public long getTime() {
        // Reads 0 when no push time has been stored.
        return preferences.getLong("time", 0);
    }

    // ===百度地理位置
    public void setBdLocation(String time) {
        // Stores any string under the bdlocation key; getBdLocation returns "" when none is
        // stored.
        editor.putString("bdlocation", time);
        editor.commit();
    }

    public String getBdLocation() {
        return preferences.getString("bdlocation", "");
    }

    /**
     * 用户是否已登录
     */
    public boolean isUserLoggedIn() {
        // LoginInfo.logout stores an empty id, so this reads false after logout.
        String userId = getUserId();
        return !TextUtils.isEmpty(userId);
    }


    /**
     * 合作伙伴帐号id
     */
    public void setThirdPartyLogin(String thirdPartyUid, String type) {
        // Both keys are written in one commit. LoginInfo.logout passes two empty strings, after
        // which getLoginType reads "" rather than its default.
        editor.putString("fhthirdUid", thirdPartyUid);
        editor.putString("Logintype", type);
        editor.commit();
    }

    //用户登录标识
    public String getThirdPartyUid() {
        return preferences.getString("fhthirdUid", "");
    }

    public String getLoginType() {
        // Reads "2" only when Logintype was never written.
        return preferences.getString("Logintype", "2");
    }

    public void setZixunHelpShown() {
        editor.putBoolean("zixunHelp", true);
        editor.commit();
    }

    public boolean isZixunHelp() {
        // Reads false when never stored, so the help shows until it is marked shown.
        return preferences.getBoolean("zixunHelp", false);
    }

    public void setCompletePageLogin(boolean CompletPageLogin) {
        // The key is spelled CompletPageLogin here and in isCompletePageLogin; both must change
        // together.
        editor.putBoolean("CompletPageLogin", CompletPageLogin);
        editor.commit();
    }

    public void setHeadquarters(String IsHeadquarters) {
        editor.putString("isHeadquarters", IsHeadquarters);
        editor.commit();
    }

    public String getHeadquarters() {
        // Reads "0" until a value is stored.
        return preferences.getString("isHeadquarters", "0");
    }

    public boolean isCompletePageLogin() {
        return preferences.getBoolean("CompletPageLogin", false);
    }

    /**
     * ID and name are written together; getCommonCity checks only the ID.
     */
    public void setCommonCity(String ID, String cityName) {
        editor.putString("commoncityID", ID);
        editor.putString("cityName", cityName);
        editor.commit();
    }

    public boolean isCommonCityEmpty() {
        String ID = preferences.getString("commoncityID", "");
        return TextUtils.isEmpty(ID);
    }

    /**
     * Returns {ID, name} when a non-empty ID is stored, even if the name is empty; otherwise it
     * returns a fixed default pair. A new array is made on each call.
     */
    public String[] getCommonCity() {
        String ID = preferences.getString("commoncityID", "");
        String cityName = preferences.getString("cityName", "");
        if (!TextUtils.isEmpty(ID)) {
            String[] re = new String[2];
            re[0] = ID;
            re[1] = cityName;
            return re;
        } else {
            String[] re = new String[2];
            re[0] = "110100";
            re[1] = "北京";
            return re;
        }
    }

    public void saveAdInfo(StartScreenInfo info) {
        // SharedPreferences treats a null string as a removal, so null fields read back as "" from
        // getAdInfo.
        editor.putString("image_url",info.imageUrl);
        editor.putString("background_image_url",info.backgroundImageUrl);
        editor.putString("start_time",info.startTime);
        editor.putString("end_time",info.endTime);
        editor.putString("image_width",info.imageWidth);
        editor.putString("image_height",info.imageHeight);
        editor.commit();
    }
    /**
     * Builds a fresh StartScreenInfo on each call, with "" for any field never saved.
     */
    public StartScreenInfo getAdInfo(){
        StartScreenInfo mStartScreenInfo1 = new StartScreenInfo();
        mStartScreenInfo1.imageUrl = preferences.getString("image_url","");
        mStartScreenInfo1.backgroundImageUrl = preferences.getString("background_image_url","");
        mStartScreenInfo1.startTime = preferences.getString("start_time","");
        mStartScreenInfo1.endTime = preferences.getString("end_time","");
        mStartScreenInfo1.imageWidth = preferences.getString("image_width","");
        mStartScreenInfo1.imageHeight = preferences.getString("image_height","");
        return mStartScreenInfo1;
    }

    public void setShowRecruitment(boolean is){
        editor.putBoolean("isShowRecruitment",is);
        editor.commit();
    }
    public boolean isShowRecruitment(){
        // Reads false when never stored.
        return preferences.getBoolean("isShowRecruitment",false);
    }

    public void setBind(boolean b){
        editor.putBoolean("isBind",b);
        editor.commit();
    }
    public boolean isBind(){
        return preferences.getBoolean("isBind",false);
    }
}
