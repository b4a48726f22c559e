/*
 * Moves the highlight around the ring with delayed self-messages every 150 ms. The roll message
 * steps and reposts until onLotteryResult removes it. The stop message also steps but counts
 * arrivals at targetIndex. Once the count is reached it stops the sound, shows the result popup in
 * the centre and re-enables drawing.
 */
package com.fenvatix.wode.integral;

import android.os.Handler;
import android.os.Message;

class RollMessageHandler extends Handler {
    final IntegralPrizeFragment fragment;

    RollMessageHandler(IntegralPrizeFragment paramIntegralPrizeFragment) {
        this.fragment = paramIntegralPrizeFragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == this.fragment.rollMessage) {
            // Steps to the next cell, wrapping from the last cell of itemViews to 0.
            if (this.fragment.highlightIndex < this.fragment.itemViews.size() - 1) {
                IntegralPrizeFragment integralPrizeFragment = this.fragment;
                integralPrizeFragment.highlightIndex = integralPrizeFragment.highlightIndex + 1;
            } else {
                this.fragment.highlightIndex = 0;
            }
            this.fragment.refreshGrid(false);
            // Reposts itself, so rolling lasts as long as the consume reply takes.
            this.fragment.rollHandler.sendEmptyMessageDelayed(this.fragment.rollMessage, 150L);
        } else if (paramMessage.what == this.fragment.stopMessage) {
            // Stops on the third arrival at the target. Example: with the target 3 cells ahead,
            // arrivals come after 3, 15 and 27 steps, and the stop fires on the next message,
            // about 4 s in. With no target cell (-1) it stops at once.
            if ((this.fragment.highlightIndex == this.fragment.targetIndex && this.fragment.stopCount > 2) || this.fragment.targetIndex < 0) {
                this.fragment.stopSound();
                // The popup is filled before it is shown below.
                this.fragment.showResultPopup();
                // Drawing becomes possible again only here.
                this.fragment.drawEnabled = true;
                // Repaints with the target cell still lit.
                this.fragment.refreshGrid(false);
                if (!this.fragment.activity.isDestroy()) {
                    // Gravity 17 is Gravity.CENTER, so the popup sits in the middle of the page.
                    this.fragment.resultPopup.showAtLocation(this.fragment.rootView, 17, 0, 0);
                }
            } else {
                if (this.fragment.highlightIndex < this.fragment.itemViews.size() - 1) {
                    IntegralPrizeFragment integralPrizeFragment2 = this.fragment;
                    integralPrizeFragment2.highlightIndex = integralPrizeFragment2.highlightIndex + 1;
                } else {
                    this.fragment.highlightIndex = 0;
                }
                this.fragment.refreshGrid(false);
                this.fragment.rollHandler.sendEmptyMessageDelayed(this.fragment.stopMessage, 150L);
                // An arrival is counted after the step, so the next message sees the target lit
                // and stops without moving.
                if (this.fragment.highlightIndex == this.fragment.targetIndex) {
                    IntegralPrizeFragment integralPrizeFragment3 = this.fragment;
                    integralPrizeFragment3.stopCount = integralPrizeFragment3.stopCount + 1;
                }
            }
        }
    }
}
