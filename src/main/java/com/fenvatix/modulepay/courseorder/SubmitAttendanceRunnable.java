/*
 * Background job that sends the fragment's entered text, untrimmed, through queryRefund; the reply
 * goes to the fragment's BroadcastResultHandler.
 */
package com.fenvatix.modulepay.courseorder;

class SubmitAttendanceRunnable implements Runnable 
{
    final SubmitAttendanceClickListener listener;
    
    SubmitAttendanceRunnable(SubmitAttendanceClickListener listener){
        this.listener = listener;
    }

    public void run() {
        listener.fragment.netHelper.queryRefund(
                listener.fragment.attendanceEdit.getText().toString(), 
                listener.fragment.handler, 
                null);
    }
}
