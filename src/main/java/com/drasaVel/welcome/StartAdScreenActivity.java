/*
 * Shows the start-up ad as a foreground and a background image and leaves through StartAdHandler.
 * onCreate asks the save/read controller to load "startScreen.png" and "startScreenBg.png" at
 * screen size, passing this activity as listener and tagging each request with type 1 or 2.
 * updataMessage sends each bitmap to the UI thread through ForegroundImageTask or
 * BackgroundImageTask. The foreground task then schedules the handler's message 1 five seconds
 * later, and onReleaseSource removes pending messages 1 to 3.
 */
package com.drasaVel.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.c.ResourceIds;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

public class StartAdScreenActivity extends MyFragmentActivity implements MessageListener {

    public final String tag = StartAdScreenActivity.class.getName();

    /**
     * Package-visible so the image tasks can set their bitmaps.
     */
    ImageView foregroundView;
    ImageView backgroundView;
    private long showUntil;
    
    /**
     * Its message 1 is sent by ForegroundImageTask and removed in onReleaseSource.
     */
    Handler handler = new StartAdHandler(this);

    public static void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, StartAdScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startObserVerFling();
        set_FullScreen();
        showUntil = System.currentTimeMillis() + 3000;
        MobclickAgent.onEvent(this, "startScreen");
        setContentView(ResourceIds.layout.fh52_start_screen_layout);
        foregroundView = (ImageView) findViewById(ResourceIds.id.foreground_imageview);
        backgroundView = (ImageView) findViewById(ResourceIds.id.background_imageview);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        PadMessage info1 = new PadMessage();
        info1.view = foregroundView;
        // In updataMessage, type 1 routes the loaded bitmap to the foreground and type 2 to the
        // background.
        info1.type = 1;
        getSave_Read_Controller().loadImage(this, info1, "startScreen.png", width, height);
        PadMessage info2 = new PadMessage();
        info2.view = backgroundView;
        info2.type = 2;
        getSave_Read_Controller().loadImage(this, info2, "startScreenBg.png", width, height);
    }

    @Override
    public void onReleaseSource() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    @Override
    public void finish() {
        isShowExitAnim = false;
        super.finish();
    }

	@Override
	public void updataMessage(PadMessage data) {
		Log.i("zhl", "更新图片...");
		PadMessage m = getSave_Read_Controller().getMessage(data);
		Bitmap b = getSave_Read_Controller().getBitmap(data);
		// The type is read from the message the controller returns for data, not from data itself;
		// unknown types are ignored.
		switch (m.type) {

		case 1:
			// runOnUiThread makes the view update run on the main thread, whichever thread
			// delivers this call.
			runOnUiThread(new ForegroundImageTask(this, b));
			break;
		case 2:
			runOnUiThread(new BackgroundImageTask(this, b));
			break;
		default:
			break;
		}
	}
}
