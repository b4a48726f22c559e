/*
 * Part of the stand-in for the app's own API server (see ApiServer): the member/* account
 * endpoints (verify codes, register, log in by password, SMS code or third-party account, reset
 * the password, bind a phone or account, complete the profile).
 */
package apiserver;

import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Users are the seed's "users" records. A password is kept as the app sends it (already digested);
 * third-party accounts sit in "accounts" under their type code (QQ "2", Sina "3", WeChat "5").
 * A user with no role (1 to 4) has not completed the profile.
 */
final class LoginApi {

    private LoginApi() {
    }

    static void register(Router r) {
        r.add("member/sendVerifyNum", LoginApi::sendVerifyNum);
        r.add("member/forgotPassword", LoginApi::forgotPassword);
        r.add("member/checkVerifyNum", LoginApi::checkVerifyNum);
        r.add("member/register", LoginApi::registerUser);
        r.add("member/login", LoginApi::login);
        r.add("member/smsLogin", LoginApi::smsLogin);
        r.add("member/thirdLogin", LoginApi::thirdLogin);
        r.add("member/updateForgotPassword", LoginApi::updateForgotPassword);
        r.add("member/setUserMobile", LoginApi::setUserMobile);
        r.add("member/getBindAccountList", LoginApi::getBindAccountList);
        r.add("member/bindAccount", LoginApi::bindAccount);
        r.add("member/saveUserRoleInfo", LoginApi::saveUserRoleInfo);
    }

    /** A code for the number; type "other" (SMS login) takes any number, else it must be new. */
    static JSONObject sendVerifyNum(Request req) throws Exception {
        String mobile = mobile(req, "username");
        if (!"other".equals(req.param("type")) && byMobile(req, mobile) != null) {
            throw new Router.ApiError(400, "该手机号已注册");
        }
        req.store.issueVerifyCode(mobile);
        return new JSONObject();
    }

    /** A code for resetting the password of a registered number. */
    static JSONObject forgotPassword(Request req) throws Exception {
        String mobile = mobile(req, "username");
        if (byMobile(req, mobile) == null) {
            throw new Router.ApiError(400, "该手机号未注册");
        }
        req.store.issueVerifyCode(mobile);
        return new JSONObject();
    }

    static JSONObject checkVerifyNum(Request req) throws Exception {
        checkCode(req, req.param("username"));
        return new JSONObject().put("result", 1);
    }

    static JSONObject registerUser(Request req) throws Exception {
        String mobile = req.param("username");
        checkCode(req, mobile);
        if (byMobile(req, mobile) != null) {
            throw new Router.ApiError(400, "该手机号已注册");
        }
        JSONObject user = newUser(req);
        user.put("mobile", mobile);
        user.put("password", password(req));
        req.signIn(user);
        return new JSONObject().put("userId", user.getString("id"));
    }

    /** Type "1": the phone number with its password. */
    static JSONObject login(Request req) throws Exception {
        JSONObject user = byMobile(req, req.param("account"));
        if (user == null) {
            throw new Router.ApiError(400, "该手机号未注册");
        }
        if (!"1".equals(req.param("type")) || !req.param("password").equals(user.optString("password", null))) {
            throw new Router.ApiError(400, "密码错误");
        }
        req.signIn(user);
        return loginState(user);
    }

    /** The code alone logs in; a new number gets a new account. */
    static JSONObject smsLogin(Request req) throws Exception {
        String mobile = req.param("account");
        checkCode(req, mobile);
        JSONObject user = byMobile(req, mobile);
        if (user == null) {
            user = newUser(req);
            user.put("mobile", mobile);
        }
        req.signIn(user);
        return loginState(user);
    }

    /** A third-party account logs in; a new one gets a new account with no phone. */
    static JSONObject thirdLogin(Request req) throws Exception {
        String account = req.param("account");
        String type = req.param("type");
        if (account.isEmpty() || type.isEmpty()) {
            throw new Router.ApiError(400, "授权失败");
        }
        JSONObject user = byAccount(req, type, account);
        if (user == null) {
            user = newUser(req);
            user.put("accounts", new JSONObject().put(type, account));
        }
        req.signIn(user);
        return loginState(user);
    }

    static JSONObject updateForgotPassword(Request req) throws Exception {
        String mobile = req.param("username");
        checkCode(req, mobile);
        JSONObject user = byMobile(req, mobile);
        if (user == null) {
            throw new Router.ApiError(400, "该手机号未注册");
        }
        user.put("password", password(req));
        req.signIn(user);
        return new JSONObject().put("userId", user.getString("id"))
                .put("isTeacherBaseComplete", "2".equals(user.optString("role")));
    }

    /** Changes the logged-in user's phone to a new, verified number. */
    static JSONObject setUserMobile(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String mobile = req.param("mobile");
        checkCode(req, mobile);
        takeMobile(req, user, mobile);
        return new JSONObject().put("result", 1);
    }

    static JSONObject getBindAccountList(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject accounts = accounts(user);
        String mobile = user.optString("mobile");
        // No phone: no "mobile" at all, which is what opens the bind screen.
        return new JSONObject().putOpt("mobile", mobile.isEmpty() ? null : mobile)
                .put("mobileBindResult", mobile.isEmpty() ? "0" : "1")
                .put("qqBindResult", accounts.has("2") ? "1" : "0")
                .put("wbBindResult", accounts.has("3") ? "1" : "0")
                .put("wxBindResult", accounts.has("5") ? "1" : "0");
    }

    /** Type "1" binds a verified phone with a password; other types a third-party account. */
    static JSONObject bindAccount(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String account = req.param("account");
        String type = req.param("type");
        if ("1".equals(type)) {
            checkCode(req, account);
            takeMobile(req, user, account);
            user.put("password", password(req));
            return new JSONObject();
        }
        if (account.isEmpty() || type.isEmpty()) {
            throw new Router.ApiError(400, "授权失败");
        }
        JSONObject owner = byAccount(req, type, account);
        if (owner != null && owner != user) {
            throw new Router.ApiError(400, "该账号已绑定其他用户");
        }
        user.put("accounts", accounts(user).put(type, account));
        return new JSONObject();
    }

    /** The profile after the first login: role, nickname, city, child's birthday, avatar. */
    static JSONObject saveUserRoleInfo(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String role = req.param("role");
        if (!role.matches("[1-4]")) {
            throw new Router.ApiError(400, "请选择身份");
        }
        String inviteCode = req.param("invite_code");
        if (!inviteCode.isEmpty()) {
            JSONObject inviter = req.store.find("users", "invite_code", inviteCode);
            if (inviter == null || inviter == user) {
                throw new Router.ApiError(400, "邀请码无效");
            }
            user.put("invited_by", inviter.getString("id"));
        }
        user.put("role", role);
        putIfSent(req, user, "nick", "name");
        putIfSent(req, user, "city_id", "city_id");
        putIfSent(req, user, "child_birthday", "child_birthday");
        putIfSent(req, user, "sex", "sex");
        putIfSent(req, user, "head_portrait", "head_portrait");
        if (req.file("fileData") != null) {
            user.put("head_portrait", "http://www.learning-hub.example/upload/avatar_" + user.getString("id") + ".jpg");
        }
        return new JSONObject().put("result", 1);
    }

    /** The state the app keeps after a login. */
    static JSONObject loginState(JSONObject user) throws Exception {
        return new JSONObject().put("userId", user.getString("id"))
                .put("isBindMobile", user.optString("mobile").isEmpty() ? "0" : "1")
                .put("isHeadquarters", user.optString("isHeadquarters", "0"))
                .put("isInfoComplete", user.optString("role").matches("[1-4]") ? 1 : 0);
    }

    private static String mobile(Request req, String name) throws Router.ApiError {
        String mobile = req.param(name);
        if (!mobile.matches("1\\d{10}")) {
            throw new Router.ApiError(400, "手机号码输入有误");
        }
        return mobile;
    }

    private static void checkCode(Request req, String mobile) throws Router.ApiError {
        String code = req.store.verifyCode(mobile);
        if (code == null || !code.equals(req.param("verifyNum"))) {
            throw new Router.ApiError(400, "验证码错误");
        }
    }

    private static String password(Request req) throws Router.ApiError {
        String password = req.param("password");
        if (password.isEmpty()) {
            throw new Router.ApiError(400, "密码不能为空");
        }
        return password;
    }

    private static void takeMobile(Request req, JSONObject user, String mobile) throws Exception {
        JSONObject owner = byMobile(req, mobile);
        if (owner != null && owner != user) {
            throw new Router.ApiError(400, "该手机号已注册");
        }
        user.put("mobile", mobile);
    }

    private static JSONObject byMobile(Request req, String mobile) {
        return mobile.isEmpty() ? null : req.store.find("users", "mobile", mobile);
    }

    private static JSONObject byAccount(Request req, String type, String account) throws Exception {
        for (JSONObject user : req.store.filter("users", u -> account.equals(accounts(u).optString(type, null)))) {
            return user;
        }
        return null;
    }

    private static JSONObject accounts(JSONObject user) {
        JSONObject accounts = user.optJSONObject("accounts");
        return accounts == null ? new JSONObject() : accounts;
    }

    private static void putIfSent(Request req, JSONObject user, String field, String param) throws Exception {
        if (!req.param(param).isEmpty()) {
            user.put(field, req.param(param));
        }
    }

    /** A new user with the next free numeric id and no role yet. */
    private static JSONObject newUser(Request req) throws Exception {
        long max = 1000;
        for (JSONObject u : req.store.filter("users", u -> u.optString("id").matches("\\d+"))) {
            max = Math.max(max, Long.parseLong(u.getString("id")));
        }
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(max + 1));
        user.put("nick", "");
        user.put("head_portrait", "");
        user.put("role", "0");
        user.put("integral_num", "0");
        user.put("fans_num", "0");
        user.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        req.store.list("users").put(user);
        return user;
    }
}
