/*
 * Collects the device and app facts that RequestSigner puts in every signed query. The version
 * name, manifest channel, a fixed API version and a device identifier are all read once in the
 * constructor. Screen size and location are set by callers afterward. Numbers are handed out as
 * text, and several getters return the same field. Construction reads from
 * MyApplication.getApplication, so the application object must exist first.
 */
package com.drasaVel.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fenvatix.app.baseStruct.MyApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

public class ClientInfo {

    public final String className = "com.drasaVel.AppInfo.ClientInfoData";
    // 以下是单机不会改变的内容
    private String clientVersion;
    private String channelNum;
    private String apiVersion;
    private String deviceId;

    // 屏幕尺寸
    private int screenWidth;
    private int screenHeight;

    public boolean hasLocation;
    /**
     * Set by callers directly; getAddressPart reads index 1 only when the list holds at least
     * three entries.
     */
    public ArrayList<String> addressParts;
    public int longitude;
    public int latitude;

    /**
     * Each construction repeats the package-manager and telephony lookups;
     * RequestSigner.getClientInfo caches one instance so they run once through that path.
     */
    public ClientInfo() {
        clientVersion = readVersionName(MyApplication.getApplication());
        channelNum = getChannelFromManifest();

        apiVersion = "5.5.1";
        deviceId = getDeviceIdentifier(MyApplication.getApplication());
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getClientSource() {
        return "android";
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getChannelNum() {
        return channelNum;
    }

    /**
     * Returns the device identifier, not a server-issued value; RequestSigner sends it under the
     * key token.
     */
    public String getToken() {
        return deviceId;
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Text of the stored int: "0" before setScreenSize is called, and width 1080 gives "1080".
     */
    public String getScreenWidth() {
        return "" + screenWidth;
    }

    public String getScreenHeight() {
        return "" + screenHeight;
    }

    /**
     * Returns the middle piece of the address: for ["a", "b", "c"] it returns "b". A null list or
     * one with two entries gives an empty string.
     */
    public String getAddressPart() {
        if (addressParts != null && addressParts.size() >= 3) {
            return addressParts.get(1);
        } else {
            return "";
        }
    }

    /** The located city's code, as getAddressPart gives it. */
    public String getCityCode() {
        return getAddressPart();
    }

    /**
     * getCityId and getLocationCity both return getAddressPart's value.
     */
    public String getCityId() {
        return getAddressPart();
    }

    public String getLocationCity() {
        return getAddressPart();
    }

    public String getVersionName() {
        return clientVersion;
    }

    /** Added to the web pages' user agent after "/edu-china ": the client version. */
    public String getUserAgentTag() {
        return clientVersion;
    }

    public String getUserAgentSuffix() {
        return clientVersion;
    }

    public void setLocation(int longitude, int latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getLongitude() {
        return "" + longitude;
    }

    public String getLatitude() {
        return "" + latitude;
    }

    /**
     * Tries the IMEI first, then the first non-loopback IP address, then ANDROID_ID. Each step
     * runs only when the one before gave null, and the result may still be null.
     */
    private static String getDeviceIdentifier(Context context) {
        String identifier = readImei(context);
        if (identifier == null) {
            identifier = getLocalIp();
        }
        if (identifier == null) {
            identifier = readAndroidId(context);
        }
        return identifier;
    }

    /**
     * Scans interfaces in the order the system lists them and returns the first address that is
     * not loopback, which may be IPv4 or IPv6 text. Finding none, or any exception, gives null.
     */
    private static String getLocalIp() {
        String mIpAddress = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return null;
            }
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                if (intf == null)
                    continue;
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();

                if (enumIpAddr == null)
                    continue;
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        mIpAddress = inetAddress.getHostAddress().toString();
                        return mIpAddress;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mIpAddress;
    }

    private static String readImei(Context context) {
        // Any exception from the lookup, such as a missing permission or a null service, is
        // swallowed and yields null so the caller falls back.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            imei = tm.getDeviceId();
        } catch (Exception e) {
        }
        return imei;
    }

    private static String readAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return androidId;
    }

    /**
     * Returns the installed package's versionName; if the package manager cannot find this package
     * it returns "1.0.0".
     */
    private static String readVersionName(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            int versionCode = pinfo.versionCode;
            String versionName = pinfo.versionName;
            return versionName;

        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /**
     * Reads the channel from the application's manifest meta-data and trims the spaces. An absent
     * key leaves null, and a failed package lookup gives a fixed error marker instead.
     */
    private static String getChannelFromManifest() {
        Context context = MyApplication.getApplication();

        String result = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            //"UMENG_CHANNEL"就是在清单文件中的key对应的value
            result = appInfo.metaData.getString("UMENG_CHANNEL");

            if (result != null) {
                result = result.trim();
            }
            System.out.println("=====" + result);
        } catch (NameNotFoundException e) {
            result = "Umeng_ERR";
            e.printStackTrace();
        }

        return result;
    }
}
