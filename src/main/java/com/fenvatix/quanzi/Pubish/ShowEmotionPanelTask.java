/*
 * Posted 20 ms after toggleEmotionPanel hides the keyboard; when run, it makes the fragment's
 * emoji panel visible.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class ShowEmotionPanelTask implements Runnable{
    final PutongPublishFragment2 fragment;

    ShowEmotionPanelTask(PutongPublishFragment2 f){
        fragment = f;
    }

    @Override
    public void run() {
        fragment.emotionPanel.setVisibility(View.VISIBLE);
    }
}
