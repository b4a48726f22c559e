/*
 * When a finger lifts from the content editor while the emoji panel is visible, HidePanelTask
 * hides the panel 20 ms later.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener{
    final PutongPublishFragment2 fragment;
    ContentTouchListener(PutongPublishFragment2 f){
        fragment = f;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 抬起手指时延迟收起表情面板
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(fragment.emotionPanel.isShown()){
                fragment.emotionPanel.postDelayed(new HidePanelTask(this), 20);
            }

        }

        // Returning false leaves the touch unconsumed, so the editor still handles it normally.
        return false;
    }
}
