/*
 * One click handler serves both the emoji button and the submit button. It tells them apart by
 * view identity, so any other view it is attached to also triggers submit.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class ButtonClickListener implements View.OnClickListener{
    final View emotionButton;
    final PutongPublishFragment2 fragment;

    ButtonClickListener(PutongPublishFragment2 f, View chooseEmotionBtn){
        fragment = f;
        emotionButton = chooseEmotionBtn;
    }

    @Override
    public void onClick(View v) {
        if (v == emotionButton){
            fragment.toggleEmotionPanel();
        } else {
            fragment.submit();
        }

    }
}
