/*
 * Records a sound in a dialog. One button toggles between start and stop. A Timer thread ticks the
 * elapsed seconds and polls the volume, and a Handler turns those ticks into updates of the
 * progress bar and the label. Starting notifies the listener, replaces any running Timer and
 * recreates the Handler. Stopping, from the button or from the 180-second limit, moves onto the
 * main thread before it reports the count to the listener and resets the button. The caller pushes
 * the current level through setVolum, and each 100 ms poll reads it.
 */
package com.fenvatix.ui.soundView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogSoundRecordView extends LinearLayout {
    /**
     * Message codes the Timer tasks send to the handler: this one refreshes the elapsed-seconds
     * label, and volumWhat refreshes the volume bar.
     */
    public static final int TimeCountWhat = 20;
    public static final int volumWhat = 10;
    public final String TAG = "com.meltavex.mobile.android.soundUGCPublisher.DialogSoundRecordView";
    private final int blueColor = 0xFF137FD8;
    /**
     * When the per-second task raises timerCount to this value, it stops the recording as a
     * success.
     */
    private final int sunTime = 180;//默认最长时间 单位秒
    private ProgressBar volumeProgress;
    private TextView soundrecordCount;
    private BitmapDrawable wave1;
    private BitmapDrawable wave2;
    private BitmapDrawable wave3;
    private Timer timer;
    /**
     * Seconds elapsed in the current recording; the Timer thread increments it and the start click
     * resets it to zero.
     */
    int timerCount;
    private int volume;
    public DialogSoundRecordView(Context context) {
        super(context);
    }

    public DialogSoundRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        volumeProgress = (ProgressBar) findViewById(R.id.fh20_voice_value);
        soundrecordCount = (TextView) findViewById(R.id.recond_remind_time);
        final TextView button = (TextView) findViewById(R.id.recond_button_view);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag "isRecond" marks a recording in progress, so the same button either
                // stops or starts; stopRecordSound clears the tag to "".
                if ("isRecond".equals(button.getTag())) {
                    stopRecordSound(true);
                } else {
                    startRecordSound();
                    // Resetting after startRecordSound is still in time, because the first seconds
                    // tick is scheduled 1000 ms later.
                    timerCount = 0;
                    button.setTag("isRecond");
                    button.setText(R.string.sound_recordstop);
                     changeTextView();
                }
            }
        });
        setVolumeProgress();
        changeTextView();
    }

    /**
     * Builds the label from the format string and colours the first occurrence of the count's
     * digits; e.g. with timerCount 12 the span covers the two characters where "12" first appears.
     */
    final void changeTextView(){
        String src = String.format(getResources().getString(R.string.sound_record_textlabel), timerCount);
        SpannableStringBuilder builder = new SpannableStringBuilder(src);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF137FD8);
        int indexOf = src.indexOf(""+timerCount);
        int endIndex = indexOf + String.valueOf(timerCount).length();
        builder.setSpan(colorSpan, indexOf,endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        soundrecordCount.setText(builder);
    }


    /**
     * Created on the thread that calls startRecordSound, so its messages are handled there;
     * destroy sets it to null, which also makes still-running Timer tasks skip their work.
     */
    Handler handler;

    private void initHandler() {
        if (null == handler) {
            handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case volumWhat:
                            setVolumeProgress();
                            break;
                        case TimeCountWhat:
                            changeTextView();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }
     /**
      * Only stores the level; it reaches the progress bar on the next 100 ms volume message.
      */
     public  void setVolum(int mVol){
           volume = mVol;
     }

    final void setVolumeProgress() {
        volumeProgress.setProgress(volume);
    }

    final void startRecordSound() {
        if (null != listener) {
            listener.startRecordSound();
        }
        // destroy also nulls the handler, so initHandler must run after it, or the new tasks would
        // find no handler and send nothing.
        if (null != timer) {
            destroy();
        }
        initHandler();
        timer = new Timer();
        starTimeIncreased();
        // 默认pool 一秒十次
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (null != handler) {
                    Message message = Message.obtain();
                    message.what = volumWhat;
                    handler.sendMessage(message);
                }
            }
        }, 0, 100);

    }

    private stopRecordSoundListener listener;

    public interface stopRecordSoundListener {
        void stopRecordSound(int timerCount, boolean isSuccess);

        void startRecordSound();
    }

    public void setStopRecordSoundListener(stopRecordSoundListener listener) {
        this.listener = listener;
    }

    public void stopRecordSound(final boolean isSuccess) {
        // The Timer thread calls this when the limit is hit, so off the main thread it re-posts
        // itself to the view's queue and returns, which keeps listener calls and view changes on
        // the main thread.
        int count = Looper.getMainLooper().getThread() != Thread.currentThread() ? 1 : 0;
        if (count != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    stopRecordSound(isSuccess);
                }
            });
            return;
        }

        if (null != listener) {
            listener.stopRecordSound(timerCount, isSuccess);
        }
        TextView button = (TextView) findViewById(R.id.recond_button_view);
        button.setTag("");
        button.setText(R.string.sound_recordstart);
        destroy();
    }

    private void starTimeIncreased() {
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // After destroy the handler is null, so a tick that still fires neither counts nor
                // sends.
                if (handler != null) {
                    ++timerCount;
                    Message message = Message.obtain();
                    message.what = TimeCountWhat;
                    handler.sendMessage(message);
                    // Example: the 180th tick, about 180 s after start, ends the recording with
                    // isSuccess true.
                    if (timerCount == sunTime) {
                        stopRecordSound(true);
                    }
                }
            }
        }, 1000, 1000);
    }

    private void recycleWave() {
        recycleBitmapWave(wave1);
        wave1 = null;
        recycleBitmapWave(wave2);
        wave2 = null;
        recycleBitmapWave(wave3);
        wave3 = null;
    }

    /**
     * Recycles only a bitmap that exists and is not already recycled, so repeated calls do
     * nothing.
     */
    private void recycleBitmapWave(BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled()) {
            bitmapDrawable.getBitmap().recycle();
        }
    }

    /**
     * Acts only when a Timer exists: it cancels both scheduled tasks, drops queued volume messages
     * and clears the handler, so a later start builds fresh ones.
     */
    private void destroy() {
        if (null != timer) {
            timer.cancel();
            timer = null;
            if (handler != null) {
                handler.removeMessages(volumWhat);
            }
            handler = null;

        }

    }
}
