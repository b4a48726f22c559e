/*
 * Chooses where the welcome screen goes once its delay message arrives: the ad screen, the guide
 * or the main screen. It reads the saved ad images, the ad info from SettingStore and the stored
 * user type. It then starts the chosen activity and finishes the welcome activity.
 */
package com.drasaVel.welcome;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.baseData.channel.StartScreenInfo;
import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;

import java.io.File;
import java.util.Date;

class NewWelcomeHandler extends Handler {

        final NewWelcomeActivity activity;

        NewWelcomeHandler(NewWelcomeActivity activity) {
            this.activity = activity;
        }

        // 在这个 Handler 类里处理消息的代码
        @Override
        public void handleMessage(Message msg) {
            // 处理收到的消息

            if (activity.isDestroy())
                return;
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                    // Both ad images are looked up by fixed file names under the controller's
                    // imageDir.
                    String foregroundPath = activity.getSave_Read_Controller().imageDir
                            + "startScreen.png";
                    String backgroundPath = activity.getSave_Read_Controller().imageDir
                            + "startScreenBg.png";
                    File foregroundFile = new File(foregroundPath);
                    File backFile = new File(backgroundPath);
                    StartScreenInfo info = SettingStore.getInstance().getAdInfo();
					// Current time in whole seconds, as a decimal string, compared against the ad
					// window strings with compareTo.
					String current = String.valueOf(new Date().getTime() / 1000);

                    // The ad shows only when both files exist, every ad field is non-empty,
                    // current is after startTime and not after endTime, and the user type is
                    // neither 2 nor 3.
                    if (foregroundFile.exists() && backFile.exists() && !"".equals(info.startTime)
                            && !"".equals(info.endTime) && current.compareTo(info.startTime) > 0 && current.compareTo(info.endTime) <= 0
                            && !"".equals(info.backgroundImageUrl) && !"".equals(info.imageUrl)
                            && RequestSigner.getLoginInfo().getUserType() != 2
                            && RequestSigner.getLoginInfo().getUserType() != 3) {
                        StartAdScreenActivity.start(activity);
                        activity.finish();
                    }
                    else if (!SettingStore
                            .getInstance().isSetWelcomeHelp()) {
						// Reached when no ad is due and the guide has not been marked as shown.
						GuidePageActivity.start(activity);
						activity.finish();
					} else {
                        boolean isLoginedin = SettingStore.getInstance().isUserLoggedIn();
                        boolean isCompletePageLogin = SettingStore.getInstance().isCompletePageLogin();
                        // Both outcomes start the main screen at tab 0.
                        if (isLoginedin && isCompletePageLogin) {
                            MainTabelActivity.start(activity, 0);
                            activity.finish();
                        } else {
                            MainTabelActivity.start(activity, 0);
                            activity.finish();
                        }

                    }
                    break;
            }

        }
    }
