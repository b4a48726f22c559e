/*
 * Shows a preview panel for a recorded sound. A play/stop button drives a CircleProgress animation
 * and a countdown label, and two buttons report re-record or confirm. Play state lives in a keyed
 * tag on the play view ("play" or "stop"); clicks toggle it, calling the AudioListener on play and
 * stop_soundplaying on stop. When the animation reports its end, the panel tells the listener that
 * playback completed and resets icon, tag and countdown, first moving to the main thread if
 * needed. Until setAudioTime is called, totalTime is 0 and the countdown shows 0.
 */
package com.fenvatix.ui.soundView;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

public class DialongSound_Pic_PreviewView extends LinearLayout implements sound_preview_Interface {
    public final String TAG = "com.meltavex.mobile.android.soundUGCPublisher.DialongSoundPreviewView";
    /**
     * Key under which the play view stores its play/stop state tag.
     */
    private static final int Tag_Key = 110000001;
    private static final String playstate = "play";
    private static final String playStop = "stop";
    /**
     * Audio length plus one, set by setAudioTime; also the duration passed to startCartoom.
     */
    int totalTime;
    sound_preview_Interface.AudioListener audioListener;


    public DialongSound_Pic_PreviewView(Context context) {
        super(context);
    }

    public DialongSound_Pic_PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void set_AudioListener(sound_preview_Interface.AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        play_stop();
        confirm_RecordView();
        playCount(0);
    }

    /**
     * Shows totalTime minus the given value, floored at 0; e.g. with totalTime 6, innerTime 4
     * shows 2 and innerTime 8 shows 0. Does nothing when the label view is absent.
     */
    final void playCount(int innerTime) {
        TextView tt = (TextView) findViewById(R.id.prev_time);
        if (null != tt) {
            int time = totalTime - innerTime;
            time = time < 0 ? 0 : time;
            tt.setText(String.format(getResources().getString(R.string.sound_prev_time_textlabel), time));
        }
    }

    private void play_stop() {
        final View playpause_view = findViewById(R.id.play_pic_pause);
        final View zhezhao_view = findViewById(R.id.playpause_pic_zhezhao);
        final CircleProgress circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        final ImageView playStopIcon = (ImageView) findViewById(R.id.ic_play_stop);
        // Starts in the stop state, so the first click plays.
        playpause_view.setTag(Tag_Key, playStop);
        playpause_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no AudioListener set, clicks change neither state nor icon.
                if (null != audioListener) {
                    if (playstate.equals(v.getTag(Tag_Key))) {
                        v.setTag(Tag_Key, playStop);
                        stop_soundplaying();
                    } else {
                        v.setTag(Tag_Key, playstate);
                        if (null != audioListener) {
                            audioListener.on_Play();
                        }
                        circleProgress.startCartoom(totalTime);
                        // false selects the stop icon, which is shown while playing.
                        changePlayIcon(false, playStopIcon);
                    }
                }
            }
        });

        // Shows the press overlay while touched; returning false leaves the event to the click
        // listener.
        playpause_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            zhezhao_view.setVisibility(View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            zhezhao_view.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
                return false;
            }
        });

        circleProgress.set_CartoomListener(new CircleProgress.CartoomListener() {
            @Override
            public void updateTime(int time) {
                playCount(time);
            }

            @Override
            public void stopCartoom() {
                if (null != audioListener) {
                    // The end callback may arrive off the main thread, so it re-posts itself and
                    // returns before touching views.
                    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                stopCartoom();
                            }
                        });
                        return;
                    }
                    audioListener.on_playComplete();
                    playpause_view.setTag(Tag_Key, playStop);
                    changePlayIcon(true, playStopIcon);
                    playCount(0);
                }
            }
        });
    }

    /**
     * true shows the play icon for the idle state; false shows the stop icon.
     */
    final void changePlayIcon(final boolean isPlay, ImageView img) {
        img.setImageResource(isPlay ? R.drawable.fh20_ic_sound_play : R.drawable.fh20_ic_sound_stop);
    }

    @Override
    public void setAudioTime(int time) {
        // Example: time 5 gives totalTime 6, so the label starts at 6.
        totalTime = time + 1;
        playCount(0);
    }

    sound_preview_Interface.Recond_Confirm_Listener recond_confirm_Listener;


    @Override
    public void set_Cancel_Send_Listener(Recond_Confirm_Listener recond_confirm_Listener) {
        this.recond_confirm_Listener = recond_confirm_Listener;
    }

    /**
     * Each button forwards to the Recond_Confirm_Listener if one is set and otherwise does
     * nothing.
     */
    private void confirm_RecordView() {
        View rerecordButton = findViewById(R.id.sound_chonglu_button);
        View confirmButton = findViewById(R.id.sound_choose_confirm);
        rerecordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recond_confirm_Listener) {
                    recond_confirm_Listener.recond();
                }

            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recond_confirm_Listener) {
                    recond_confirm_Listener.confirm();
                }
            }
        });
    }

    /**
     * 停止play  ，可用于类外部调用
     */
    @Override
    public void stop_soundplaying() {
        // Like the other entry points, re-posts itself when called off the main thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    stop_soundplaying();
                }
            });
            return;
        }
        View playpause_view = findViewById(R.id.play_pic_pause);
        final CircleProgress circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        final ImageView playStopIcon = (ImageView) findViewById(R.id.ic_play_stop);
        // Resets only the tag, the animation and the icon; it neither calls the AudioListener nor
        // resets the countdown label.
        playpause_view.setTag(Tag_Key, playStop);
        circleProgress.stopCartoom();
        changePlayIcon(true, playStopIcon);
    }
}
