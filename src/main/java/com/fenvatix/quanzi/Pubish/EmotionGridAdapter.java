/*
 * Binds the abstract FaceGridAdapter to this fragment: each face tap, with its grid position and
 * the page's cell count, goes to onEmotionSelected, which treats the last cell as delete.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.app.baseActivity.MyBaseActivity;
import com.fenvatix.ui.FaceEmotion.FaceInfo;
import com.fenvatix.ui.Listview.MyGridView;

class EmotionGridAdapter extends FaceGridAdapter {
    final PutongPublishFragment2 fragment;

    EmotionGridAdapter(PutongPublishFragment2 f, MyGridView v,
                       MyBaseActivity activity) {
        super(v, activity);
        fragment = f;
    }

    @Override
    public void onFaceClick(int position, FaceInfo info,
                            int size) {
        fragment.onEmotionSelected(position, info, size);
    }
}
