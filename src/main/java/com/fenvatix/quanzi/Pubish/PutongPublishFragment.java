/*
 * Screen for posting, or replying, with a voice recording. onCreate fixes the mode from
 * PublishActivity and builds either postData or replyData; onCreateView inflates the layout,
 * embeds a MyRecordSoundFragment and wires the submit button to submit. submit validates the
 * group, subject and recording, then runInBackground starts a PublishJob wrapping SubmitRunnable,
 * which sends the request with handler as its callback. PublishHandler2 then reports the result
 * and finishes the activity on success, and cancelTasks stops the background job and the upload
 * task.
 */
package com.fenvatix.quanzi.Pubish;

import android.support.v4.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.familyeducation.R;

public class PutongPublishFragment extends MyFragment {

	public final String className = "com.fenvatix.quanzi.Pubish.PutongPublishFragment";

	boolean isNewPost;
	PublishActivity activity;
	private EditText subjectEdit;
	private com.fenvatix.main.commActivity.MyRecordSoundFragment soundFragment;
	private View rootView;
	/**
	 * Used by SubmitRunnable to send the post or reply, with replies delivered to handler.
	 */
	com.fenvatix.net.NetResponseHelp.QuanziNetRequest netHelper;
	com.fenvatix.baseData.quanziNetHelp.AddMultimediaPostsData postData;
	com.fenvatix.baseData.quanziNetHelp.AddMultimediaReplyData replyData;
	private com.fenvatix.net.http.NetTask uploadTask;

	public static PutongPublishFragment newInstance() {
		return new PutongPublishFragment();
	}

	/**
	 * Handle of the running background job; runInBackground replaces it and cancelTasks clears it.
	 */
	private MyBaseUtils.StopBackgroundJob backgroundJob;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (PublishActivity) getActivity();
		// The mode is fixed at creation. Only postData exists when isNewPost is true, and only
		// replyData otherwise, so later code has to branch the same way.
		isNewPost = activity.isNewPost;
		netHelper = new com.fenvatix.net.NetResponseHelp.QuanziNetRequest(activity);
		if (isNewPost) {
			postData = new com.fenvatix.baseData.quanziNetHelp.AddMultimediaPostsData();
			postData.groupId = activity.groupId;
		} else {
			replyData = new com.fenvatix.baseData.quanziNetHelp.AddMultimediaReplyData();
			replyData.postsId = activity.postsId;
			replyData.parentReplyId = activity.parentReplyId;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fh20_layout_publish_putong_sound, container, false);
		// initViews must follow inflation because it looks up views in rootView; setupContent then
		// adds the recorder into a container of this layout.
		initViews();
		setupContent();
		return rootView;
	}

	public String getSubject() {
		return subjectEdit.getText().toString();
	}

	@Override
	public void onReleaseSource() {
	}

	private void initViews() {

		subjectEdit = (EditText) rootView.findViewById(R.id.fh20_quanzi_fatie_subject);
		// Replies have no subject, so the field is hidden, yet onResume and onHiddenChanged still
		// write activity.content into it.
		if (!isNewPost) {
			subjectEdit.setVisibility(View.GONE);
		}
		// The preview is loaded at most 400 by 300 from whichever data object the mode created;
		// testing isNewPost first means the null object is never read.
		if (isNewPost && !TextUtils.isEmpty(postData.imagePath)) {
			Bitmap bitmap = BitmapLoader.load(postData.imagePath, false, 400, 300, false);
			setPreview(bitmap);
		} else if (!isNewPost && !TextUtils.isEmpty(replyData.imagePath)) {
			Bitmap bitmap = BitmapLoader.load(replyData.imagePath, false, 400, 300, false);
			setPreview(bitmap);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 is handled. If the result has no "bit" extra, the bitmap is decoded
		// from filePath at most 1024 by 1024.
		if (resultCode == 200) {
			Bitmap bitmap = data.getParcelableExtra("bit");
			String path = data.getStringExtra("filePath");
			if (bitmap == null) {
				bitmap = BitmapLoader.load(path, false, 1024, 1024, true);
			}
			if (isNewPost) {
				// The path goes into imagePath for posts and for replies. initViews reads
				// the same fields back.
				postData.imagePath = path;
			} else {
				replyData.imagePath = path;
			}
			setPreview(bitmap);
		}
	}

	private void setPreview(Bitmap bitmap) {

	}

	private void setupContent() {
		FragmentTransaction trans = getFragmentManager().beginTransaction();
		soundFragment = com.fenvatix.main.commActivity.MyRecordSoundFragment.newInstance();
		trans.add(R.id.fh30_publish_sound_group, soundFragment);
		trans.commit();

		rootView.findViewById(R.id.fh20_quanzi_fatie_submit).setOnClickListener(
				new SubmitClickListener(this));
	}

	/**
	 * Each handle is nulled after it is stopped, so a repeated call does nothing. It is called
	 * before a new job starts, from the dialog's cancel listener, and by the handler when a reply
	 * arrives.
	 */
	final void cancelTasks() {
		if (backgroundJob != null) {
			backgroundJob.stop();
			backgroundJob = null;
		}
		if (uploadTask != null) {
			uploadTask.cancel();
			uploadTask = null;
		}
	}

	/**
	 * Stops any earlier job before starting the next; PublishJob supplies the waiting message and
	 * the cancel hook.
	 */
	private void runInBackground(Runnable job) {
		cancelTasks();
		backgroundJob = MyBaseUtils.startBackgroundJob(activity, new PublishJob(this, job));
	}

	/**
	 * Checks run in order and stop at the first failure. A new post needs a group (otherwise the
	 * group tip shows), a non-empty subject (otherwise the keyboard opens on that field) and a
	 * recording; a reply needs only the recording. For example, a new post with a group and a
	 * subject but no recording shows a toast and sends nothing.
	 */
	final void submit() {
		KeyboardUtils.hideKeyboard(activity);
		if (isNewPost) {
			if (TextUtils.isEmpty(activity.groupId)) {
				activity.showSelectGroupTip();
				return;
			}
			String subject = subjectEdit.getText().toString();
			if (TextUtils.isEmpty(subject)) {
				KeyboardUtils.showKeyboard(subjectEdit);
				return;
			}
			postData.title = subject;
			// If the recorder fragment is null, sound keeps its earlier value, so a recording from
			// a previous attempt still passes the check below.
			if (soundFragment != null) {
				postData.sound = soundFragment.getSoundData();
			}
			if (postData.sound == null) {
				activity.showToast("您没有要上传的录音");
				return;
			}
		} else {
			if (soundFragment != null) {
				replyData.sound = soundFragment.getSoundData();
			}
			if (replyData.sound == null) {
				activity.showToast("您没有要上传的录音");
				return;
			}
		}
		runInBackground(new SubmitRunnable(this));
	}

	/**
	 * Handler() binds to the looper of the thread that constructs the fragment, and that is where
	 * PublishHandler2 receives the replies.
	 */
	Handler handler = new PublishHandler2(this);

	@Override
	public void onResume() {
		super.onResume();
		// Refills the subject from activity.content on every resume, and again when the fragment
		// is shown, replacing whatever was typed.
		if (!TextUtils.isEmpty(activity.content)) {
			subjectEdit.setText(activity.content);
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && !TextUtils.isEmpty(activity.content)) {
			subjectEdit.setText(activity.content);
		}
	}
	
}
