package com.drasaVel.manager;

import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;

/**
 * The stored login and city of the newer screens, read from the app's settings (SettingStore).
 */
public class LoginManager2 {

    private static final LoginManager2 INSTANCE = new LoginManager2();

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }

    /** The chosen city: {id, name}; Beijing when none is chosen. */
    public String[] getCityInfo() {
        return SettingStore.getInstance().getCommonCity();
    }

    /** The logged-in user: {id}. */
    public String[] getUserInfo() {
        return new String[] {RequestSigner.getLoginInfo().getUserId()};
    }

    /** getCityInfo, under the name some screens call. */
    public String[] getCityIds() {
        return getCityInfo();
    }
}
