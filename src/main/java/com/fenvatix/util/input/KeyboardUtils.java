package com.fenvatix.util.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.common.io.BitmapSampler;
import com.fenvatix.newframe.im.ImProviderFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Input checks and small UI helpers shared by the screens.
 */
public class KeyboardUtils {

    /** Screen width in pixels, set by init. */
    public static int WIDTH;

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValid(String mobile) {
        return mobile != null && mobile.trim().matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isValid(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isValid(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValid(phone);
    }

    /** Opens the url in the browser; an empty url does nothing. */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getApplication().startActivity(intent);
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getApplication().startActivity(intent);
    }

    public static void dial(String phone) {
        callPhone(phone);
    }

    /** Opens the private chat with the given chat user. */
    public static void openChat(String chatId) {
        ImProviderFactory.create().startChat(MyApplication.getApplication(), chatId, "", "");
    }

    /** Tells the user the message about the number the code went to. */
    public static void showTip(String phone, String message) {
        Toast.makeText(MyApplication.getApplication(), message, Toast.LENGTH_LONG).show();
    }

    public static void showText(String phone, String message) {
        showTip(phone, message);
    }

    public static void notifyPhoneMessage(String phone, String message) {
        showTip(phone, message);
    }

    public static void recordPhoneInfo(String phone, String message) {
        showTip(phone, message);
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    /** Starts the message service, which polls for new messages. */
    public static boolean startMessageService(Context context) {
        Intent intent = new Intent("com.fenvatix.service.MessageService.getmessage");
        intent.setClassName(context, "com.fenvatix.service.MessageService");
        return context.startService(intent) != null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** More photos per post are allowed on Wi-Fi only. */
    public static boolean allowMoreImages(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Parses "yyyy-MM-dd HH:mm" (seconds after it are ignored); null if the text does not parse. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Full years from a "yyyy-M-d" birthday to today. */
    public static int getAgeFromDate(String birthday) {
        String[] parts = birthday.split("-");
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        int age = now.get(Calendar.YEAR) - year;
        int m = now.get(Calendar.MONTH) + 1;
        if (m < month || (m == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    /** The largest power of two that keeps the decoded image at least width x height. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        return BitmapSampler.computeSampleSize(options, width, height);
    }

    // ---- display

    public static void init(Activity activity) {
        WIDTH = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDimensionIndex(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dip, Context context) {
        return dipToPx(context, dip);
    }

    public static int dip2px(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int dip2px(float dip, Context context) {
        return dipToPx(context, dip);
    }

    public static int dpToPx(Context context, float dip) {
        return dipToPx(context, dip);
    }

    public static int dpToPx(float dip, Context context) {
        return dipToPx(context, dip);
    }

    public static int dp2px(Context context, float dip) {
        return dipToPx(context, dip);
    }

    // ---- soft keyboard

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void onActivityFinish(Activity activity) {
        hideKeyboard(activity);
    }

    /** Moves the focus to the view and opens the keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Context context, View view) {
        showKeyboard(view);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(view);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void focusInput(View view) {
        showKeyboard(view);
    }

    public static void requestFocus(View view) {
        showKeyboard(view);
    }

    public static void requestInput(View view) {
        showKeyboard(view);
    }

    public static void promptInput(View view) {
        showKeyboard(view);
    }

    // ---- marking a field the user has to fix

    /** Shakes the view sideways to show that its input is missing or wrong. */
    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(400);
        view.startAnimation(animation);
    }

    public static void shakeView(View view) {
        shake(view);
    }

    public static void markInvalid(View view) {
        shake(view);
    }

    public static void highlightView(View view) {
        shake(view);
    }

    public static void highlightInvalid(View view) {
        shake(view);
    }

    public static void highlightError(View view) {
        shake(view);
    }

    public static void alertView(View view) {
        shake(view);
    }

    public static void showInputError(View view) {
        shake(view);
    }
}
