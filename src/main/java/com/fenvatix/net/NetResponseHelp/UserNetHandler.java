/*
 * Drives the account side of the app against the server: mobile binding, location and city
 * lookups, subject list sync, verification codes, registration, password reset, password, SMS and
 * third-party login, and feedback. Each public method checks its input where needed, signs its
 * parameters with RequestSigner into a UTF-8 body, and tags a PadMessage with a message type code
 * plus a CallbackInfo holding the caller's Handler and userData. It then sends both through
 * RequestSender. parseResponse switches on that code to a private parser that either fills
 * responseHolder.data or writes login details into RequestSigner's login info, SettingStore and
 * LoginManager. Methods that fail validation show a toast and return null instead of a NetTask, so
 * callers must handle a null task.
 */
package com.fenvatix.net.NetResponseHelp;

import android.content.ContentResolver;
import android.os.Handler;
import android.text.TextUtils;

import com.db.fenvatix.CityBean;
import com.db.subject.SubjectListDao;
import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.utils.common.EncryptUtils;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.controller.NetControl;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.BaseUrls;
import com.fenvatix.net.response.MemberUrls;
import com.fenvatix.wode.city.CityData;
import com.fenvatix.wode.city.CityShowData;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class UserNetHandler extends BaseNetResponseHelp {
    public final String tag = "com.drasaVel.Register.NetResponse";

    public UserNetHandler(MonitoredManagerInterface mMonitoredManager) {
        super(mMonitoredManager);
    }

    public UserNetHandler(NetControl netControl) {
        super(netControl);
    }

    public NetTask setUserMobile(String mobile, String verifyNum, Handler mHandler, Object userData, boolean isUnregiste) {
        // When isUnregiste is true the mobile check is skipped entirely and the number is sent as
        // given; otherwise an invalid number shows a toast and returns null with nothing sent.
        if(!isUnregiste && !KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }
        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"mobile", "verifyNum"}, new String[]{mobile, verifyNum}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 315 pairs with parseCheckResult, which turns the result field into a Boolean.
        PadMessage padMessage = new PadMessage(315);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(MemberUrls.setUserMobile(), this, sendData, padMessage);
    }

    //获取地址（定位）
    public NetTask requestAddress(Handler mHandler, Object userData, String lat, String lng) {

        byte[] sendData = null;
        try {
            // Latitude and longitude are passed through as the caller's strings, with no range or
            // format check.
            sendData = RequestSigner.buildSignedQuery(new String[]{"latitude", "longitude"}, new String[]{lat, lng}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 8 routes the reply to parseAddress, which hands back the address string.
        PadMessage padMessage = new PadMessage(8);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.locationByPosUrl(), this, sendData, padMessage);
    }

    //获取城市列表
    public NetTask requestCityList(Handler mHandler, Object userData) {

        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery((String[])null, (String[])null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 9 routes the reply to parseCityList.
        PadMessage padMessage = new PadMessage(9);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.getHotCityUrl(), this, sendData, padMessage);
    }

    //获取科目列表
    public NetTask requestSubjectList(Handler mHandler, Object userData) {
        byte[] sendData = null;
        String subjectListVersion = SettingStore.getInstance().getSubjectListVersion();
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{}, new String[]{}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 60 routes the reply to saveSubjectList, which rewrites the local subject table and
        // the stored version.
        PadMessage padMessage = new PadMessage(60);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.subjectListUrl(), this, sendData, padMessage);
    }


    //获取验证码
    public NetTask requestVerifyNum(String mobile, Handler mHandler, Object userData) {


        // The check runs before any signing, so an invalid number never reaches the server.
        if(!KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }

        byte[] sendData = null;
        try {
            // The mobile number is signed under the name username.
            sendData = RequestSigner.buildSignedQuery(new String[]{"username"}, new String[]{mobile}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage padMessage = new PadMessage(10);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.sendVerifyNumUrl(), this, sendData, padMessage);
    }

 //获取验证码
    public NetTask sendOtherCode(String mobile, String type,Handler mHandler, Object userData) {


        // Unlike requestVerifyNum, the mobile is not validated here, and the caller's type is
        // signed next to it.
        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"username", "type"}, new String[]{mobile, type}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Shares type 10 with requestVerifyNum, so both replies go through parseVerifyNum.
        PadMessage padMessage = new PadMessage(10);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;
        return RequestSender.send(BaseUrls.sendVerifyNumUrl(), this, sendData, padMessage);
    }

    public NetTask checkVerifyNum(String mobile, String verifyCode, Handler mHandler, Object userData) {

        // The mobile is checked first, then the code; either failure shows a toast and returns
        // null before anything is stored.
        if(!KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }

        if(TextUtils.isEmpty(verifyCode)){
            monitoredManager.showToast("");
            return null;
        }

        // The username is stored only after both checks pass and before the request is sent, so it
        // stays stored even if the request later fails.
        SettingStore.getInstance().setUsername(mobile);

        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"username", "verifyNum"}, new String[]{mobile, verifyCode}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 20 routes to parseStatusFlag, which reports 1 or 0.
        PadMessage padMessage = new PadMessage(20);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.checkVerifyNumUrl(), this, sendData, padMessage);
    }

    public NetTask register(String mobile, String password, String verifyCode, Handler mHandler, Object userData) {


        if(!KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }

        // The plain password and the mobile go to SettingStore before encryption; only the
        // encrypted form is signed into the request.
        SettingStore.getInstance().setPassword(password);
        SettingStore.getInstance().setUsername(mobile);

        String pwd = EncryptUtils.encrypt(password);

        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"username", "password", "verifyNum"}, new String[]{mobile, pwd, verifyCode}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 30 routes to saveUserId, which records the new user id and notifies LoginManager.
        PadMessage padMessage = new PadMessage(30);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.registerUrl(), this, sendData, padMessage);
    }

    public NetTask forgotPassword(String mobile, Handler mHandler, Object userData) {


        if(!KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }

        SettingStore.getInstance().setUsername(mobile);

        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"username"}, new String[]{mobile}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 70 routes to parseVerifyCode, which hands back the verifyNum string.
        PadMessage padMessage = new PadMessage(70);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.forgotPasswordUrl(), this, sendData, padMessage);
    }

    public NetTask resetPassword(String mobile, String password, String verifyCode, Handler mHandler, Object userData) {


        if(!KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }

        SettingStore.getInstance().setPassword(password);
        SettingStore.getInstance().setUsername(mobile);

        // Same storage, encryption and parameter names as register; only the URL and the type code
        // differ.
        String pwd = EncryptUtils.encrypt(password);

        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"username", "password", "verifyNum"}, new String[]{mobile, pwd, verifyCode}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 80 routes to saveUserSession, which stores the user id without setting
        // responseHolder.data.
        PadMessage padMessage = new PadMessage(80);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.updateForgotPasswordUrl(), this, sendData, padMessage);
    }

    public NetTask requestByMode(String mobile, String loginMode, String password, Handler mHandler, Object userData) {
        // Only the exact string "1" selects password login; any other value, including null, goes
        // to thirdLogin, which ignores mobile and password.
        if ("1".equals(loginMode)) {
            return login( mobile, password, mHandler, userData);
        } else {
            return thirdLogin( mHandler, userData);
        }
    }

    public NetTask login( String mobile, String password, Handler mHandler, Object userData) {

        if(!KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }

        SettingStore.getInstance().setPassword(password);
        SettingStore.getInstance().setUsername(mobile);

        String pwd = EncryptUtils.encrypt(password);

        byte[] sendData = null;
        try {
            // type is fixed to "1" here, while thirdLogin sends the stored login type in the same
            // slot.
            sendData = RequestSigner.buildSignedQuery(new String[]{"account", "type", "password"}, new String[]{mobile, "1", pwd}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 51 routes to saveLoginState, and thirdLogin uses the same code.
        PadMessage padMessage = new PadMessage(51);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.loginUrl(), this, sendData, padMessage);
    }

    public NetTask smsLogin( String mobile, String verifyCode, Handler mHandler, Object userData) {

        if(!KeyboardUtils.isValid(mobile) ){
            monitoredManager.showToast("");
            return null;
        }

        // Only the username is stored; nothing is written for the password on SMS login.
        SettingStore.getInstance().setUsername(mobile);

        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"account", "verifyNum"}, new String[]{mobile, verifyCode}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 52 routes to saveSmsLoginState, which marks the account as bound and calls
        // notifyMobileLogin.
        PadMessage padMessage = new PadMessage(52);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.smsLoginUrl(), this, sendData, padMessage);
    }

    public NetTask thirdLogin( Handler mHandler, Object userData) {

        String oldUid = SettingStore.getInstance().getThirdPartyUid();
        String oldLoginType = SettingStore.getInstance().getLoginType();
        // Without both a stored uid and a login type the method returns null with no toast, no
        // request and no change to stored state.
        if(TextUtils.isEmpty(oldUid) || TextUtils.isEmpty(oldLoginType) ){
            return null;
        }
        // The stored username and password are blanked before the request, replacing any values
        // left by a password login.
        SettingStore.getInstance().setPassword("");
        SettingStore.getInstance().setUsername("");


        byte[] sendData = null;
        try {
            sendData = RequestSigner.buildSignedQuery(new String[]{"account", "type"}, new String[]{oldUid, oldLoginType}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reuses type 51, so the reply is parsed by saveLoginState just like a password login.
        PadMessage padMessage = new PadMessage(51);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.thirdLoginUrl(), this, sendData, padMessage);
    }

    public NetTask sendFeedback( String mobile, String content, Handler mHandler, Object userData) {

        byte[] sendData = null;
        try {
            // Neither mobile nor content is validated before sending.
            sendData = RequestSigner.buildSignedQuery(new String[]{"mobile", "content"}, new String[]{mobile, content}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Type 90 routes to parseResultFlag, which reports 1 or 0.
        PadMessage padMessage = new PadMessage(90);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(BaseUrls.feedbackUrl(), this, sendData, padMessage);
    }

    @Override
    protected void parseResponse(JsonParser jsonParser, ResponseHolder responseHolder, int messageType) {
        switch (messageType) {
            case 8:
                parseAddress(jsonParser, responseHolder);
                break;
            case 9:
                parseCityList(jsonParser, responseHolder);
                break;
            case 10:
                parseVerifyNum(jsonParser, responseHolder);
                break;
            case 20:
                parseStatusFlag(jsonParser, responseHolder);
                break;
            case 30:
                saveUserId(jsonParser, responseHolder);
                break;
            case 40:
                parseBindResult(jsonParser, responseHolder);
                break;
            case 51:
                saveLoginState(jsonParser, responseHolder);
                break;
            case 52:
                saveSmsLoginState(jsonParser, responseHolder);
                break;
            case 60:
                saveSubjectList(jsonParser, responseHolder);
                break;
            case 70:
                parseVerifyCode(jsonParser, responseHolder);
                break;
            case 80:
                saveUserSession(jsonParser, responseHolder);
                break;
            case 90:
                parseResultFlag(jsonParser, responseHolder);
                break;
            case 315:
                parseCheckResult(jsonParser, responseHolder);
                break;
            // Codes without a case leave responseHolder.data untouched.
            default:
                break;
        }

    }

    private void parseCheckResult(JsonParser jsonParser, ResponseHolder responseHolder) {
        // Only a result of exactly 1 yields true; 0 or 2 give false, and the value is stored as a
        // Boolean.
        responseHolder.data = jsonParser.getLong("result")==1;
    }

    private void parseAddress(JsonParser jsonParser, ResponseHolder responseHolder) {
        String address = jsonParser.getString( "address");
        responseHolder.data = address;
    }

    private void parseCityList(JsonParser jsonParser, ResponseHolder responseHolder) {
        // If cityList is absent or getKeys returns null, responseHolder.data is left unset; an
        // empty key array instead gives a list holding only the leading entry.
        JsonParser cityListParser = jsonParser.getObject("cityList");
        if (cityListParser != null) {
            String[] keys = cityListParser.getKeys();
            if (keys != null) {
                ArrayList<CityShowData> cityDatas = new ArrayList<>();
                // A single entry with itemType 20 always leads the list, ahead of any city
                // entries.
                CityShowData cityShowData = new CityShowData();
                cityShowData.itemType = 20;
                cityShowData.data = "";
                cityDatas.add(cityShowData);
                // Each key becomes a city name and its value the pinyin; e.g. two keys give three
                // entries, the leading one and then two with itemType 10, in getKeys order.
                for (int i=0; i<keys.length; i++) {
                    String key = keys[i];
                    String pinyin = cityListParser.getString(key);
                    CityBean cityBean = new CityBean();
                    cityBean.name = key;
                    cityBean.pinyin = pinyin;
                    CityData cityData = new CityData(cityBean);
                    CityShowData showData = new CityShowData();
                    showData.itemType = 10;
                    showData.data = cityData;
                    cityDatas.add(showData);
                }
                responseHolder.data = cityDatas;
            }
        }
    }

    private void saveUserSession(JsonParser jsonParser, ResponseHolder responseHolder) {
        String userId = jsonParser.getString( "userId");
        boolean isTeacherBaseComplete = jsonParser.getBoolean("isTeacherBaseComplete");
        // Unlike most parsers, nothing is put in responseHolder.data; the user id is stored before
        // notifyLogin runs.
        RequestSigner.getLoginInfo().setUserId(userId);
        LoginManager.getInstance().notifyLogin();
    }

    private void parseResultFlag(JsonParser jsonParser, ResponseHolder responseHolder) {
        boolean result = jsonParser.getBoolean("result");
        // The Boolean result is reported as an Integer, 1 for true and 0 for false.
        responseHolder.data = result? 1 : 0;
    }

    private void parseVerifyNum(JsonParser jsonParser, ResponseHolder responseHolder) {
        // The returned verifyNum string is passed on unchanged.
        String verifyNum = jsonParser.getString( "verifyNum");
        responseHolder.data = verifyNum;
    }

    private void parseStatusFlag(JsonParser jsonParser, ResponseHolder responseHolder) {
        boolean result = jsonParser.getBoolean("result");
        responseHolder.data = result? 1 : 0;
    }

    private void saveUserId(JsonParser jsonParser, ResponseHolder responseHolder) {
        String userId = jsonParser.getString( "userId");
        // The user id is set before notifyLogin, so the login info already holds it when
        // notifyLogin is called.
        RequestSigner.getLoginInfo().setUserId(userId);
        LoginManager.getInstance().notifyLogin();
    }

    private void parseBindResult(JsonParser jsonParser, ResponseHolder responseHolder) {
        boolean result = jsonParser.getBoolean("result");
        responseHolder.data = result? 1 : 0;
        // A toast is shown only on failure; the 0 is still stored, so the caller also sees the
        // result.
        if (!result) {
            monitoredManager.showToast("");
        }
    }

    private void saveLoginState(JsonParser jsonParser, ResponseHolder responseHolder) {
        String userId = jsonParser.getString( "userId");
        String isBindMobile = jsonParser.getString("isBindMobile");
        // Only the string "1" marks the account as bound; any other value sets it unbound.
        if("1".equals(isBindMobile)) {
            RequestSigner.getLoginInfo().setBind(true);
        } else {
            RequestSigner.getLoginInfo().setBind(false);
        }
        String isHeadquarters = jsonParser.getString("isHeadquarters");
        // The headquarters flag is stored as received, without conversion.
        SettingStore.getInstance().setHeadquarters(isHeadquarters);
        long isInfoComplete = jsonParser.getLong("isInfoComplete");
        // Only 1 sets the complete flag; every other number clears it, so a true value left from
        // an earlier login is overwritten.
        if (isInfoComplete == 1) {
            SettingStore.getInstance().setCompletePageLogin(true);
        } else {
            SettingStore.getInstance().setCompletePageLogin(false);
        }
        // The caller gets the raw isBindMobile string, not the boolean derived from it.
        responseHolder.data = isBindMobile;
        // The user id is set last, after all the flags above are stored, just before notifyLogin.
        RequestSigner.getLoginInfo().setUserId(userId);
        LoginManager.getInstance().notifyLogin();
    }

    private void saveSmsLoginState(JsonParser jsonParser, ResponseHolder responseHolder) {
        String userId = jsonParser.getString( "userId");
        // SMS login always marks the account as bound, whatever the reply contains.
        RequestSigner.getLoginInfo().setBind(true);
        String isHeadquarters = jsonParser.getString("isHeadquarters");
        SettingStore.getInstance().setHeadquarters(isHeadquarters);
        long isInfoComplete = jsonParser.getLong("isInfoComplete");
        if (isInfoComplete == 1) {
            SettingStore.getInstance().setCompletePageLogin(true);
        } else {
            SettingStore.getInstance().setCompletePageLogin(false);
        }
        RequestSigner.getLoginInfo().setUserId(userId);
        // No responseHolder.data is set, and notifyMobileLogin is called instead of notifyLogin.
        LoginManager.getInstance().notifyMobileLogin();
    }

    private void parseVerifyCode(JsonParser jsonParser, ResponseHolder responseHolder) {
        String verifyNum = jsonParser.getString( "verifyNum");
        responseHolder.data = verifyNum;
    }

    private void saveSubjectList(JsonParser jsonParser, ResponseHolder responseHolder) {
        // maxVersion is read up front but stored only if the new list is applied.
        String currentVersion = jsonParser.getString( "maxVersion");
        JsonArray subjectArr = jsonParser.getArray("subjectList");
        // A missing or empty subjectList keeps the local table as it is; only a list with at least
        // one element replaces it.
        if(subjectArr != null && subjectArr.size() >=1 ) {
            ArrayList<SubjectListData> subjectListDatas = new ArrayList<SubjectListData>();
            for(int i=0 ; i < subjectArr.size() ; i++) {
                JsonParser jsonObject = (JsonParser) subjectArr.get(i);
                // Null elements are skipped, so the stored list can be shorter than the array.
                if(jsonObject != null) {
                    SubjectListData subjectListData = SubjectListData.parse(jsonObject);
                    subjectListDatas.add(subjectListData);
                }
            }
            ContentResolver contentResolver = monitoredManager.getMyContext().getContentResolver();
            // The version is written after replaceAll, so it only advances once the new rows are
            // in place.
            SubjectListDao.replaceAll(contentResolver, subjectListDatas);
            SettingStore.getInstance().setSubjectListVersion(currentVersion);
        } else {
            //本地没有科目数据时重置版本号
            ContentResolver contentResolver = monitoredManager.getMyContext().getContentResolver();
            if (SubjectListDao.queryItems(contentResolver, "", true) == null) {
                SettingStore.getInstance().setSubjectListVersion("0");
            }
        }
    }
}
