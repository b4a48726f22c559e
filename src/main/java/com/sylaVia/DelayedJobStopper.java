/*
 * Stops the web fragment's loading-progress job if one is running; PageCompleteListener posts it
 * with a 200 ms delay once a page completes.
 */
package com.sylaVia;

// PageCompleteListener 中 Runnable 任务类
class DelayedJobStopper implements Runnable{
    final PageCompleteListener listener;
    DelayedJobStopper(PageCompleteListener listener){
        this.listener = listener;
    }
    @Override
    public void run(){
        if (listener.fragment.backgroundJob != null) {
            listener.fragment.backgroundJob.stop();
        }

    }
}
