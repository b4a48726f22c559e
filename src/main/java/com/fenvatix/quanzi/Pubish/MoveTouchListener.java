/*
 * Attached to each emoji grid page. Returning true only when getAction() is 2 consumes those
 * events, while all others reach the grid.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener{
    final PutongPublishFragment2 fragment;

    MoveTouchListener(PutongPublishFragment2 f){
        fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 拦截滑动事件
        return 2 == event.getAction();
    }
}
