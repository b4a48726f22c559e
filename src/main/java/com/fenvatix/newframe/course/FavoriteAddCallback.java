/*
 * Handles the add-to-favorites reply. On success it marks the course as collected and switches to
 * the filled icon, so the next tap sends a removal instead.
 */
package com.fenvatix.newframe.course;

import android.util.Log;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.net.ApiRequest;
import com.drasaVel.login.LoginSmsActivity;

class FavoriteAddCallback implements ApiRequest.ApiCallback {
    final FavoriteClickListener parentListener;

    FavoriteAddCallback(FavoriteClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onSuccess(String responseJson) {
        Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, responseJson);
        parentListener.courseDetail.coursesInfo.isCollection = true;
        parentListener.favoriteIcon.setImageResource(R.drawable.iv_shoucanged);

    }

    @Override
    public void onFailure(int e, String message) {
        Log.e(BaseFragmentActivity.BASE_FRAGMENT_KEY, message);
        // Every failure, whatever its code, sends the user to SMS login.
        LoginSmsActivity.start(parentListener.activity);
    }
}
