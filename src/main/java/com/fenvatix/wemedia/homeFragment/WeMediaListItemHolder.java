/*
 * List-row holder for article search results. getHolderView inflates the row and registers its
 * icon view with the base holder, and bindItem then fills the texts and the optional badge from a
 * SearchArticleData. The badge image is requested from the activity's image controller with this
 * holder as listener; updataMessage receives the response and posts a SetImageBitmapTask to the UI
 * thread. itemView holds only the last inflated row, so bindItem must follow getHolderView on the
 * same instance, or itemView is null.
 */
package com.fenvatix.wemedia.homeFragment;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.c.ResourceIds;

public class WeMediaListItemHolder extends BaseListHolder<SearchArticleData> implements MessageListener {
    /**
     * Used for resources, image requests and the destroyed check, including by SetImageBitmapTask.
     */
    MyFragmentActivity activity;
    private FrameLayout itemView;
    public final String className = "com.fenvatix.wemedia.homeFragment.WeMediaListItemHolder";

    public WeMediaListItemHolder(MyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(SearchArticleData item, int position, View HolderView) {
        bindData(item);
    }

    private void bindData(SearchArticleData article) {
        // The selector foreground is set only once per row view, and later binds find it already
        // in place.
        if (this.itemView.getForeground() == null) {
            this.itemView.setForeground(this.activity.getResources().getDrawable(ResourceIds.drawable.fh20_list_item_selector));
        }
        int i = ResourceIds.id.fh50_wemedia_title;
        TextView title = (TextView) this.itemView.findViewById(i);
        i = ResourceIds.id.fh50_wemedia_author_textView;
        TextView author = (TextView) this.itemView.findViewById(i);
        i = ResourceIds.id.fh50_wemedia_creattime_textview;
        TextView creatTime = (TextView) this.itemView.findViewById(i);
        TextView comment = (TextView) this.itemView.findViewById(R.id.fh50_wemedia_comment_textview);
        comment.setText(article.comment_num);
        TextView browse = (TextView) this.itemView.findViewById(R.id.fh50_wemedia_browse_textview);
        browse.setText(article.browse_num);
        TextView school = (TextView) this.itemView.findViewById(R.id.fh50_wemedia_school);
        ImageView isTongaoIcon = (ImageView) this.itemView.findViewById(R.id.fh50_wemedia_is_tougao_icon);
        // A row without icon_url gets no badge; otherwise the badge is made visible and its image
        // is requested.
        if (TextUtils.isEmpty(article.icon_url)) {
            isTongaoIcon.setVisibility(8);
        } else {
            isTongaoIcon.setVisibility(View.VISIBLE);
            loadImage(article.icon_url, isTongaoIcon);
        }
        // With no school, only the trimmed position is shown, so position must be non-null. With a
        // school, school and position are joined by three spaces, for example "North School
        // Teacher".
        if (TextUtils.isEmpty(article.school)) {
            school.setText(article.position.trim());
        } else {
            school.setText(article.school + "   " + article.position);
        }
        title.setText(article.title);
        author.setText(article.nick);
        creatTime.setText(article.create_time);
    }

    @Override
    public View getHolderView(ViewGroup parent, int position) {
        this.itemView = (FrameLayout) LayoutInflater.from(this.activity).inflate(ResourceIds.layout.fh50_wemedia_home_item, parent, false);
        initImageView();
        return this.itemView;
    }

    /**
     * Every image slot uses the same default drawable, whatever the index.
     */
    @Override
    public int getImageResid(int i) {
        return ResourceIds.drawable.fh30_quanzi_info_default_icon;
    }

    private void initImageView() {
        // Hands the row's main icon view to the base holder.
        setImageView((ImageView) this.itemView.findViewById(ResourceIds.id.fh50_wemedia_icon));
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The URL is trimmed before the request. The target view rides in the request message
            // so the response can tell which view to fill.
            imageUrl = imageUrl.trim();
            PadMessage requestMessage = new PadMessage();
            requestMessage.target = imageView;
            this.activity.getImageController().requestImage(this, requestMessage, imageUrl);
        }
    }

    @Override
    public void updataMessage(PadMessage msg) {
        // The original request message is recovered from the response to find the target image
        // view.
        PadMessage requestMessage = BitmapLoader.requestMessageOf(msg);
        ResponseData responseData = BitmapLoader.extractResponse(msg);
        // Only responses with code 3 are applied, and only while the activity is alive. The bitmap
        // is set through runOnUiThread instead of here.
        if (responseData.code == 3 && !this.activity.isDestroy()) {
            Bitmap bitmap = (Bitmap) responseData.body;
            ImageView targetImageView = (ImageView) requestMessage.target;
            this.activity.runOnUiThread(new SetImageBitmapTask(this, bitmap, targetImageView));
        }
    }
}
