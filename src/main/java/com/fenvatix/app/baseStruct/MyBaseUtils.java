/*
 * Shows dialogs tied to a host's lifecycle: a progress dialog that stays up while a background
 * thread runs a job, a single-choice list dialog, and an alert with up to three buttons. The
 * progress and alert dialogs are each wrapped in a job object that is both a Runnable, run on its
 * own thread, and a lifecycle adapter of the host. That lets the dialog hide when the host stops,
 * show when it starts and be torn down on release. View work is posted to a main-looper Handler,
 * while the threads only block on a CountDownLatch and then post their cleanup back. The static
 * fields back and alertDialog each hold one job, and starting a new one removes the old one as a
 * listener first.
 */
package com.fenvatix.app.baseStruct;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.familyeducation.R;

import java.util.concurrent.CountDownLatch;

public class MyBaseUtils {

    /**
     * The progress job currently in use; replaced by each startBackgroundJob post and cleared by
     * the job's onReleaseSource.
     */
    static BackgroundJob back;

    /**
     * Returns the stop handle at once, while the dialog and thread are set up later on the main
     * looper. After the job returns, the worker waits on this handle and only dismisses the dialog
     * once stop() is called, so the caller calls stop() when its work is finished. If the host is
     * not resumed when the post runs, the handle is stopped and nothing is shown.
     */
    public static StopBackgroundJob startBackgroundJob(final MonitoredManagerInterface mmi,
                                                       final backgroundJobInterface bji) {
        final Handler handler = new Handler(
                Looper.getMainLooper());
        final StopBackgroundJob job = new StopBackgroundJob();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!mmi.isResume()) {
                    job.stop();
                    return;
                }
                ProgressDialog dialog = new ProgressDialog(mmi.getMyContext());
                dialog.setTitle(bji.getTitle());
                dialog.setMessage(TextUtils.isEmpty(bji.getMessage()) ? mmi
                        .getMyContext().getResources()
                        .getString(R.string.fh53_common_loading_toast) : bji
                        .getMessage());
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                // Cancelling only runs the caller's listener, so the worker keeps waiting until
                // something calls stop() on the handle.
                dialog.setOnCancelListener(bji.getOnCancelListener());

                // Removing the earlier job's listener also calls its onReleaseSource, which
                // dismisses its dialog and lets its thread out of open(). A job of another host
                // is not this host's listener and stays until that host releases it.
                if (back != null) {
                    mmi.removeLifeCycleListener(back);
                    back = null;
                }
                // The constructor shows the dialog at once if the host is resumed, and the thread
                // then runs the job off the main thread.
                back = new BackgroundJob(mmi, bji.getJob(), dialog, handler,
                        job);
                new Thread(back).start();

            }
        });
        return job;
    }

    /**
     * One-shot gate between the caller and the worker thread: open() blocks until stop() has been
     * called once. A stop() before open() is kept by the latch, so open() then returns at once;
     * after open() returns, the latch is dropped and further stop() calls do nothing.
     */
    public static class StopBackgroundJob {
        private CountDownLatch latch;

        public StopBackgroundJob() {
            latch = new CountDownLatch(1);
        }

        void open() {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so the worker's finally still posts the
                // cleanup.
                throw new RuntimeException(e);
            }
            latch = null;
        }

        public void stop() {
            if (latch != null)
                latch.countDown();
        }
    }

    /**
     * Ties one progress dialog to one worker thread: run() does the job, waits on the stop handle,
     * then posts mCleanupRunner to the main looper.
     */
    static class BackgroundJob extends
            MonitoredManagerInterface.LifeCycleAdapter implements Runnable {
        /**
         * Runs on the main looper after the worker ends; a null dialog means an earlier teardown
         * already cleared it, so it returns. The dialog is dismissed only while it still has a
         * window.
         */
        private final Runnable mCleanupRunner = new Runnable() {
            public void run() {
                if (mDialog == null)
                    return;
                if (mDialog != null
                        && mDialog.getWindow() != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                mActivity.removeLifeCycleListener(BackgroundJob.this);
            }
        };
        private final Runnable mJob;
        private final Handler mHandler;
        private final StopBackgroundJob stop;
        final MonitoredManagerInterface mActivity;
        ProgressDialog mDialog;

        public BackgroundJob(MonitoredManagerInterface mActivity,
                             Runnable job, ProgressDialog dialog, Handler handler,
                             StopBackgroundJob stop) {
            super(mActivity);
            this.mActivity = mActivity;
            this.mDialog = dialog;
            this.mJob = job;
            this.stop = stop;
            mHandler = handler;
            // A host that is not resumed gets no dialog here; onActivityStarted can show it later.
            if (this.mActivity.isResume())
                this.mDialog.show();
        }

        public void run() {
            // A null job has nothing to wait for, so the handle is released and the cleanup posted
            // without running anything.
            if (mJob == null) {
                mHandler.post(mCleanupRunner);
                stop.stop();
                return;
            }
            try {
                // If the host left the resumed state before the thread started, the job is
                // skipped, but the finally still posts the cleanup so the dialog goes away.
                if (!mActivity.isResume())
                    return;
                mJob.run();
                // Blocks the worker until stop() is called on the handle, by the caller or by
                // onReleaseSource, so the dialog stays up after the job itself returns.
                stop.open();
            } finally {
                mHandler.post(mCleanupRunner);
            }
        }

        public void onActivityStopped(MonitoredManagerInterface mmi) {
            if (mDialog != null) {
                mDialog.hide();
            }
        }

        @Override
        public void onActivityStarted(MonitoredManagerInterface mmi) {
            if (mDialog != null)
                mDialog.show();
        }

        @Override
        public void onReleaseSource() {
            // Drops a cleanup that is already posted, and stopping the handle frees a worker
            // blocked in open() so its thread can end.
            mHandler.removeCallbacks(mCleanupRunner);
            if (mDialog != null
                    && mDialog.getWindow() != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (stop != null)
                stop.stop();
            back = null;
        }
    }

    /**
     * Supplies the work, texts and cancel listener for startBackgroundJob; a null job runs
     * nothing.
     */
    public interface backgroundJobInterface {
        Runnable getJob();

        String getTitle();

        String getMessage();

        Dialog.OnCancelListener getOnCancelListener();
    }

    /**
     * Builds the dialog but does not show it, so the caller calls show(). The first item starts
     * checked, the icon is set only for a positive resource id and the title only when non-null,
     * and a touch outside cancels.
     */
    public static Dialog showSingleChoiceDialog(Context context,
                                                final SingleChoiceDialogListener dialogListener) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        if (dialogListener.getIcon() > 0)
            dlg.setIcon(dialogListener.getIcon());
        if (dialogListener.getTitle() != null)
            dlg.setTitle(dialogListener.getTitle());
        dlg.setSingleChoiceItems(dialogListener.getStrings(), 0,
                dialogListener.getSingleChoiceListener());
        dlg.setPositiveButton(dialogListener.getPositiveButton(),
                dialogListener.getPositiveButtonListener());
        Dialog dialog = dlg.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public interface SingleChoiceDialogListener {
        public String[] getStrings();

        public int getIcon();

        public String getPositiveButton();

        public String getTitle();

        public DialogInterface.OnClickListener getPositiveButtonListener();

        public DialogInterface.OnClickListener getSingleChoiceListener();
    }

    /**
     * A null host does nothing, and the dialog is built only if the host is still resumed when the
     * post runs on the main looper.
     */
    public static void ShowAlertDialog(
            final MonitoredManagerInterface mmi,
            final ShowAlertDialogInterface sadi) {
        if (mmi == null)
            return;
        final Handler handler = new Handler(
                Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (mmi.isResume())
                    creatAlertDialog(mmi, sadi, handler);
            }
        });
    }

    private static alertDialogJob alertDialog;

    /**
     * Each button present counts down one shared latch before running its job, and a cancel does
     * too. The waiting alertDialogJob thread therefore ends on the first of these and posts the
     * cleanup. Buttons map left to positive, center to neutral and right to negative, and each is
     * added only when its text is non-null.
     */
    static void creatAlertDialog(MonitoredManagerInterface mmi,
                                 final ShowAlertDialogInterface sadi, Handler handler) {
        if (alertDialog != null) {
            alertDialog.finish();
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                mmi.getMyContext());
        if (sadi.getTitle() != null)
            builder.setTitle(sadi.getTitle());
        if (sadi.getMessage() != null)
            builder.setMessage(sadi.getMessage());
        // The count is one, so the first click or cancel releases the waiting thread and later
        // count-downs do nothing.
        final CountDownLatch latch = new CountDownLatch(1);
        if (sadi.getLefText() != null) {
            builder.setPositiveButton(sadi.getLefText(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            latch.countDown();
                            if (sadi.getLeftJob() != null)
                                sadi.getLeftJob().run();
                        }
                    });
        }
        if (sadi.getCenterText() != null) {
            builder.setNeutralButton(sadi.getCenterText(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            latch.countDown();
                            if (sadi.getCenterJob() != null)
                                sadi.getCenterJob().run();
                        }
                    });
        }
        if (sadi.getRightText() != null) {
            builder.setNegativeButton(sadi.getRightText(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            latch.countDown();
                            if (sadi.getRightJob() != null)
                                sadi.getRightJob().run();
                        }
                    });
        }
        // The old alert is removed as a listener before the new one is stored, so only one alert
        // job is tracked.
        if (alertDialog != null) {
            mmi.removeLifeCycleListener(alertDialog);
            alertDialog = null;
        }
        // If the host is not resumed, no dialog or thread is made and alertDialog stays null from
        // the step above.
        if (mmi.isResume()) {
            View view = sadi.onCreateView(mmi.getLayoutInflater());
            if (view != null)
                builder.setView(view);
            final AlertDialog dialog = builder.create();
            // Without a cancel listener the back key cannot cancel the dialog, which leaves a
            // button as the only user action that releases the latch.
            if (sadi.getOnCancelListener() == null) {
                dialog.setCancelable(false);
            } else
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        sadi.getOnCancelListener().onCancel(dialog);
                        latch.countDown();

                    }
                });
            dialog.setCanceledOnTouchOutside(false);
            alertDialog = new alertDialogJob(mmi, dialog, handler, latch);
            new Thread(alertDialog).start();
        }
    }

    public interface ShowAlertDialogInterface {
        String getTitle();

        String getMessage();

        String getLefText();

        String getCenterText();

        String getRightText();

        View onCreateView(LayoutInflater inflater);

        Runnable getLeftJob();

        Runnable getCenterJob();

        Runnable getRightJob();

        Dialog.OnCancelListener getOnCancelListener();
    }

    /**
     * Keeps one alert dialog on screen while its thread waits on the latch from creatAlertDialog.
     * Once the latch is counted down, or the job is released, the thread posts cleanup to the main
     * looper.
     */
    static class alertDialogJob extends
            MonitoredManagerInterface.LifeCycleAdapter implements Runnable {
        /**
         * Removes the listener before dismissing; the null checks let the dismiss step pass when
         * the dialog was already cleared.
         */
        private final Runnable mCleanupRunner = new Runnable() {
            public void run() {
                if (mDialog == null)
                    return;
                mActivity.removeLifeCycleListener(alertDialogJob.this);
                if (mDialog != null
                        && mDialog.getWindow() != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        };
        private final CountDownLatch count;
        private final Handler mHandler;
        final MonitoredManagerInterface mActivity;
        AlertDialog mDialog;

        public alertDialogJob(MonitoredManagerInterface mActivity,
                              AlertDialog dialog, Handler handler, CountDownLatch count) {
            super(mActivity);
            this.mActivity = mActivity;
            this.mDialog = dialog;
            mHandler = handler;
            this.count = count;
            if (this.mActivity.isResume())
                this.mDialog.show();
        }

        public void run() {
            try {
                if (!mActivity.isResume())
                    return;
                if (count != null)
                    count.await();
            } catch (InterruptedException e) {
            } finally {
                // Posted on every exit path: when the host was not resumed, when the latch opened
                // and when the wait was interrupted.
                mHandler.post(mCleanupRunner);
            }
        }

        public void onActivityStopped(MonitoredManagerInterface mmi) {
            if (mDialog != null)
                mDialog.hide();
        }

        @Override
        public void onActivityStarted(MonitoredManagerInterface mmi) {
            if (mDialog != null)
                mDialog.show();
        }

        @Override
        public void onReleaseSource() {
            // Counting the latch down frees the waiting thread so it can end.
            mHandler.removeCallbacks(mCleanupRunner);
            if (mDialog != null
                    && mDialog.getWindow() != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (count != null)
                count.countDown();
            alertDialog = null;
        }

    }

}
