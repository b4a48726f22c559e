/*
 * Click handler for one face cell. It passes its fixed position and face plus the adapter's
 * current count, letting onEmotionSelected spot the last cell.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

import com.fenvatix.ui.FaceEmotion.FaceInfo;

class FaceClickListener implements View.OnClickListener{
    final int position;
    final FaceGridAdapter adapter;
    final FaceInfo face;

    FaceClickListener(FaceGridAdapter a, int p, FaceInfo info){
        adapter = a;
        position = p;
        face = info;
    }

    @Override
    public void onClick(View v) {
        adapter.onFaceClick(position, face, adapter.getCount());
    }
}
