/*
 * A FrameLayout that plays one audio clip through the shared MusicPlayer singleton, shows a
 * countdown of the seconds left, and swaps the play icon for a looping wave animation while
 * playing. After inflation it looks up its child views, installs a click handler that toggles
 * between play and stop using a string stored as a view tag, and registers a lifecycle adapter on
 * the host context. Player callbacks that arrive off the main thread are reposted to the view's
 * thread before they touch any views. Stop, error, completion, activity pause and resource release
 * all lead to on_playComplete, which detaches the listeners and resets the UI.
 */
package com.fenvatix.ui.Specil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.audio.Music.model.ErrorEvent;
import com.fenvatix.audio.config.PlayVoiceListener;
import com.fenvatix.audio.player.MusicPlayer;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.MyView.MyImageView;

public class Sound_Play_View extends FrameLayout {
public	final String TAG="com.meltavex.mobile.android.soundUGCPublisher.DialongSoundPreviewView";
private static final String playstate="play";
	private static final String playStop="stop";
	// view tag key holding the current play state of the play button
	private static final int Tag_Key=110000001;
	 View	ProgressBar;
	 String  audioUrl;
	 MyImageView play_pauseview;
	 /**
	  * Clip length in seconds used for the countdown; playCount raises it if playback reports a
	  * later time.
	  */
	 private int totalTime;
	 private AnimationDrawable waveAnimation;
	 private mycircle circle; 

	 
	public Sound_Play_View(Context context) {
		super(context);
	}
	public Sound_Play_View(Context context,AttributeSet as) {
		super(context,as);                                                           
	}
	/**
	 * play_pause must run first because it assigns ProgressBar and play_pauseview, which the next
	 * calls use. The cast requires the host context to implement MonitoredManagerInterface,
	 * otherwise a ClassCastException is thrown here.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		play_pause();
		playCount(0);
		changePlayBackGround(true, play_pauseview);
		circle=new mycircle((MonitoredManagerInterface)getContext());
	};
	private boolean isStudentRequst=false; 
     /**
      * Only valid after inflation, since play_pauseview is assigned in onFinishInflate. It
      * overrides the icon set there, and when false it also applies the grey background and text
      * style.
      */
     public void setIsStudentRequst(boolean bool)
     {
    	 isStudentRequst=bool;
    	 if (!bool) {
			this.setBackgroundResource(R.drawable.fh20_angle4_d5d5d5_rect);
		}
    	 if (isStudentRequst) {
			play_pauseview.setImageResource(R.drawable.fh20_ic_audio_try_play3);
		}else {
			play_pauseview.setImageResource(R.drawable.fh20_quanzi_play3);
		}
    	TextView textview=(TextView) findViewById(R.id.content_vicetimelabel_text);
    	if (!isStudentRequst) {
    		textview.setTextAppearance(getContext(), R.style.fh_text_style_size5_8c8c8c);
		}
     }
	/**
	 * Listeners are created once by initPlay but registered again on every play, because
	 * on_playComplete clears them.
	 */
	private void on_Play() {
		initPlay();
		MusicPlayer.getInstance().play(audioUrl);
		MusicPlayer.getInstance().setPlaybackListener(playSound);
		MusicPlayer.getInstance().setErrorListener(playError);
		MusicPlayer.getInstance().setVoiceListener(playState);
	}

	private void on_ContinuePlay() {
		MusicPlayer.getInstance().play(audioUrl);
	}

	private void on_Pause() {
		MusicPlayer.getInstance().stop();
	}

	/**
	 * Safe to call repeatedly: stop_soundplaying only resets the countdown and icon when the tag
	 * is not already the stop state.
	 */
	final void on_playComplete() {
		MusicPlayer.getInstance().clearPlaybackListener(playSound);
		MusicPlayer.getInstance().clearErrorListener(playError);
		MusicPlayer.getInstance().clearVoiceListener(playState);
		MusicPlayer.getInstance().stop();
		ProgressBar.setVisibility(View.INVISIBLE);
		play_pauseview.setVisibility(View.VISIBLE);
		stop_soundplaying();
	}

	private MusicPlayer.ErrorListener playError;
	private PlayVoiceListener playState;
	private MusicPlayer.PlaybackListener playSound;

	private long startTimer;
	private long delayTimer;

	/**
	 * Checking only playError is enough because all three listeners are created together in this
	 * block.
	 */
	private void initPlay() {
		if (playError == null) {
			playError = new MusicPlayer.ErrorListener() {

				@Override
				public void onPlayError(final String url, final ErrorEvent event) {
					// The posted Runnable calls the same method again on the main thread, where
					// the else branch does the work.
					if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
						post(new Runnable() {
							public void run() {
								onPlayError(url, event);
							}
						});
					} else {
						on_playComplete();
					}

				}
			};
			playState = new PlayVoiceListener() {
				@Override
				public void onClickPlayVoice() {

				}

				@Override
				public void onStartDownloadVoice(int incCount) {
					if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
						post(new Runnable() {public void run() {onStartDownloadVoice(incCount);}});
					} else {
						ProgressBar.setVisibility(View.VISIBLE);
						play_pauseview.setVisibility(View.INVISIBLE);
					}
				}
			};
			playSound = new MusicPlayer.PlaybackListener() {

				@Override
				public void onProgress(String url) {
				}

				// The int cast truncates, so a playTime of 3.9 counts as 3 elapsed seconds.
				public void onPlayingProgress(String url, float playTime) {
					if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
						post(new Runnable() {
							public void run() {
								playCount((int) playTime);
							}
						});
					} else {
						playCount((int) playTime);
					}
				}

				@Override
				public void onPlayStop(final String url) {
					if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
						post(new Runnable() {
							public void run() {
								onPlayStop(url);
							}
						});
					} else {
						on_playComplete();
						if (!TextUtils.equals(audioUrl, url)) {

						}
					}
				}

				public void onSoundPlayResume(String url, int position, int duration) {

				}

				@Override
				public void onPlayStart(final String url) {
					if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
						post(new Runnable() {
							public void run() {
								onPlayStart(url);
							}
						});
					} else {
						ProgressBar.setVisibility(View.INVISIBLE);
						play_pauseview.setVisibility(View.VISIBLE);
					}
				}

				public void onPlayingPause(String url) {
					
				}

				public void onPlayCompelete(final String url) {
					if (Thread.currentThread() != Looper.getMainLooper().getThread()){
						post(new Runnable() {
							public void run() {
								onPlayCompelete(url);
							}
						});
					}else  {
						on_playComplete();
					}
				}
			};

		}
	}

	private void play_pause() {
		ProgressBar = findViewById(R.id.void_dowload);
		View play_pauseview1 = findViewById(R.id.content_vicelabel_text);
		play_pauseview =(MyImageView) findViewById(R.id.content_vicetimage);
		// Uses the same numeric key as Tag_Key, so the view starts in the stop state.
		play_pauseview1.setTag(110000001, playStop);
		play_pauseview1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A "play" tag means a tap stops playback; otherwise playback starts only if a URL
				// has been set.
				if (playstate.equals(v.getTag(110000001))) {
					on_playComplete();
				} else {
					if (!TextUtils.isEmpty(audioUrl))
						startPlay();
				}
			}
		});
	}

	/**
	 * Any running wave animation is stopped first. The animation drawable is loaded once and then
	 * reused, so its variant is fixed by isStudentRequst at the first play.
	 */
	private void changePlayBackGround(boolean isPause, ImageView pausebutton) {
		if (waveAnimation != null && waveAnimation.isRunning())
			waveAnimation.stop();
		if (isPause) {
			if (isStudentRequst) {
				pausebutton.setImageResource(R.drawable.fh20_ic_audio_try_play3);
			}else {
				pausebutton.setImageResource(R.drawable.fh20_quanzi_play3);
			}
		} else {
			if (waveAnimation == null) {
				if (isStudentRequst) {
					waveAnimation = (AnimationDrawable) getResources().getDrawable(R.anim.sound_play_wave_animation_list);
				}else {
					waveAnimation=(AnimationDrawable) getResources().getDrawable(R.anim.quanzisound_play_wave_animation_list);
				}
			}
			waveAnimation.setOneShot(false);
			pausebutton.setImageDrawable(waveAnimation);
			waveAnimation.start();
		}

	}

	public void setAudioUrl(String url) {
		audioUrl = url;
	}

	public void setAudioTime(int audioTime) {
		this.totalTime = audioTime;
		playCount(0);
	}

	/**
	 * For example, with totalTime 10 and incCount 4, it shows 6. With incCount 12, totalTime is
	 * raised to 12 and it shows 0.
	 */
	final void playCount(int incCount) {
		TextView playTimeText = (TextView) findViewById(R.id.content_vicetimelabel_text);
		if (playTimeText != null) {
			if (incCount > totalTime) {
				totalTime = incCount;
			}
			int leftCount = totalTime - incCount;
			if (leftCount < 0)
				leftCount = 0;
			// The string resource is formatted with leftCount as its only argument.
			playTimeText.setText(String.format(getResources().getString(R.string.student_seconddes), leftCount));
		}
	}

	/**
	 * The tag check makes repeated calls while already playing do nothing, so the player is not
	 * restarted.
	 */
	final void startPlay() {
		View playView = findViewById(R.id.content_vicelabel_text);
		if (!playstate.equals(playView.getTag(Tag_Key))) {
			playView.setTag(Tag_Key, playstate);
			on_Play();
			changePlayBackGround(false, play_pauseview);
		}
	}

	/**
	 * Mirrors startPlay: the tag check means the countdown and icon are reset only once for each
	 * stop.
	 */
	private void stop_soundplaying() {
		View playView = findViewById(R.id.content_vicelabel_text);
		if (!playStop.equals(playView.getTag(Tag_Key))) {
			playView.setTag(Tag_Key, playStop);
			playCount(0);
			changePlayBackGround(true, play_pauseview);
		}
	}

	private void pause_ResumePlay() {
		View playView = findViewById(R.id.content_vicelabel_text);
		if (playStop.equals(playView.getTag(Tag_Key))) {
		}
	}
	/**
	 * Leaves circle and waveAnimation null; a later play reloads the animation, but no lifecycle
	 * adapter is registered again.
	 */
	public void destroy(){
		on_playComplete();
		if (circle!=null) {
			circle.finish();
			circle=null;
		}
		if (waveAnimation!=null&&waveAnimation.isRunning()) {
			waveAnimation.stop();
			
		}
		waveAnimation=null;
		
	}
	/**
	 * Ties playback to the host's lifecycle: pausing the activity stops the clip, and a resource
	 * release destroys the view's playback state.
	 */
	private class mycircle extends MonitoredManagerInterface.LifeCycleAdapter{

		public mycircle(MonitoredManagerInterface lifeCycle) {
			super(lifeCycle);
		}
		@Override
		public void onActivityPaused(MonitoredManagerInterface lifeCycle) {
			super.onActivityPaused(lifeCycle);
			on_playComplete();
		}
		@Override
		public void onReleaseSource() {
			destroy();
		}
	}
}
