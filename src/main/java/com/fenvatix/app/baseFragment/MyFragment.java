/*
 * Base fragment that maps orientation changes to two overridable hooks, runs tasks on the main
 * thread, and releases its resources once. finish() either removes the fragment in a transaction
 * or, for the fragment whose toString shows index 0, finishes the host activity. It also sets
 * isFinish, so the next onStop runs the one-time release; onDestroy runs that release when onStop
 * did not. The three private flags are shared by finish, isDestroy, onStop and onDestroy, and they
 * keep the subclass hook onReleaseSource to a single call.
 */
package com.fenvatix.app.baseFragment;

import android.content.res.Configuration;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

public abstract class MyFragment extends Fragment {
	private static final int offsetTime = 500;
	public final String TAG = MyFragment.class.getName();
	/**
	 * Bound to the main looper, so posted runnables reach the UI thread whichever thread built the
	 * fragment.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public static int getOffSetTime() {
		return offsetTime;
	}

	public final void runOnUiThread(Runnable mRunnable) {
		// On the main thread the runnable runs inline and finishes before this returns; from any
		// other thread it is queued and runs later.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			mHandler.post(mRunnable);
		} else {
			mRunnable.run();
		}
	}

	/**
	 * 配置改变回调
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			change_LANDSCAPE();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			change_PORTRAIT();
		} else {
			// For orientations other than landscape and portrait, an exposed hardware keyboard
			// counts as landscape and a hidden one as portrait; an undefined keyboard state calls
			// neither hook.
			if (newConfig.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_NO) {
				change_LANDSCAPE();
			} else if (newConfig.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
				change_PORTRAIT();
			}
		}
	}

	// 横屏操作
	public void change_LANDSCAPE() {

	}

	// 竖屏操作
	public void change_PORTRAIT() {

	}

	public LayoutInflater getLayoutInflater() {
		return getActivity().getLayoutInflater();
	}

	public void finish() {

		if (isDestroy()) return;

		// The casts require the host to be a MyFragmentActivity; a gone, destroyed or non-resumed
		// host makes finish a no-op.
		if (super.getActivity() == null || ((MyFragmentActivity) super.getActivity()).isDestroy() || !((MyFragmentActivity) super.getActivity()).isResume()) {
			return;
		}

		FragmentManager mFragmentManager = getFragmentManager();

		if (mFragmentManager == null || isFinish) return;

		isFinish = true;
		String target = toString();

		// 第一个 Fragment（#0）直接结束所在 Activity
		int mIndex = target.indexOf("#");
		// Only the character after the first '#' is checked: "#0" finishes the activity, while
		// "#1" or "#10" (first digit '1') removes the fragment.
		if (mIndex > 0) {

			if (target.charAt(mIndex + 1) == '0') {

				runOnUiThread(new Runnable() {
					public void run() {
						getActivity().finish();
					}
				});

				return;
			}
		}

		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.remove(this);
		ft.commit();
	}

	// 回收资源
	private void onMyReleaseSource() {
		isFinish = true;
		// Both onStop and onDestroy can reach here, so this flag lets the subclass release run
		// only once.
		if (isReaseSource) return;

		isReaseSource = true;
		onReleaseChildFragment();
		onReleaseSource();
		System.gc();
	}

	// 释放子内容
	public void onReleaseChildFragment() {
		if (isReleaseChild) return;

		isReleaseChild = false;
	}

	/**
	 * True once finish or the release has run, or with no activity; otherwise it follows the host
	 * activity.
	 */
	public boolean isDestroy() {

		// 是否调用了onDestroy()
		// 是否调用了onMyReleaseSource

		if (!isFinish && !isReaseSource && getActivity() != null) {
			return ((MyFragmentActivity) getActivity()).isDestroy();
		}
		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only fragments closed through finish() release at stop; the others release in onDestroy.
		if (isFinish && !isReaseSource) {
			onMyReleaseSource();
			System.gc();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				pause_Release_Source();
			}
		});

	}

	public void pause_Release_Source() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroy();
		// Covers fragments that were destroyed without ever going through finish().
		if (!isReaseSource) {
			onMyReleaseSource();
			System.gc();
		}

	}

	private void destroy() {
		super.onDestroy();
	}

	// 释放资源，子类重写
	public abstract void onReleaseSource();

	private boolean isFinish;
	private boolean isReleaseChild;
	private boolean isReaseSource;

}
