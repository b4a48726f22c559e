/*
 * Background job that sends the fragment's entered text, untrimmed, through queryPayResult; the
 * reply goes to the fragment's BroadcastResultHandler.
 */
package com.fenvatix.modulepay.courseorder;

class SubmitAttendanceCodeRunnable implements Runnable 
{
    final SubmitAttendanceClickListener listener;
    
    SubmitAttendanceCodeRunnable(SubmitAttendanceClickListener listener){
        this.listener = listener;
    }

    public void run() {
        listener.fragment.netHelper.queryPayResult(
                listener.fragment.attendanceEdit.getText().toString(), 
                listener.fragment.handler, 
                null);
    }

}
