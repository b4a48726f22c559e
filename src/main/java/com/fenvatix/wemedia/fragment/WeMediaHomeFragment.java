/*
 * Shows the we-media home page. loadData requests it through WeMediaResponseHelp, and
 * HomeMessageHandler receives the reply and calls showData. showData fills the ad banner, the
 * flipping notice line and one section per theme with its article rows. Images are requested
 * through the activity's image controller with this fragment as listener, and updataMessage posts
 * each bitmap to SetBitmapRunnable on the UI thread. onCreateView builds pageFrame and
 * onActivityCreated builds recommendView, and showData needs both.
 */
package com.fenvatix.wemedia.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.wemedia.ArticleLinkData;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.baseData.wemedia.ThemeArticleData;
import com.fenvatix.baseData.wemedia.WeMediaHomeData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.utils.Log;

public class WeMediaHomeFragment extends BaseScrollViewFragment implements MessageListener {

    /**
     * Holds the refresh view itself, so every section is looked up inside it.
     */
    private View recommendView;
    private AdGroupViewManager adGroupManager;
    private ViewFlipper flipper;
    /**
     * Last data shown; non-null means hasData, which skips the loading screen on later loads.
     */
    private WeMediaHomeData data;
    /**
     * Created with the fragment, on the looper of the thread that constructs it, and passed to
     * every home page request.
     */
    private Handler handler = new HomeMessageHandler(this);
    /**
     * Package-visible so HomeMessageHandler can switch it to content.
     */
    PageFrame pageFrame;
    private WeMediaResponseHelp netHelper;

    public static WeMediaHomeFragment newInstance() {
        WeMediaHomeFragment fragment = new WeMediaHomeFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public WeMediaHomeFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Created once; loadData repeats the check, so it never calls a null helper.
        if (netHelper == null) {
            netHelper = new WeMediaResponseHelp(activity);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.pageFrame = PageFrame.create(activity, inflater, container);
        // The base scroll view is nested in pageFrame's content group. The frame's root is
        // returned so pageFrame can switch between loading and content.
        this.pageFrame.getContentGroupView().addView(super.onCreateView(inflater, pageFrame.getContentGroupView(), savedInstanceState));
        return pageFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageFrame.hideHeader();

        PullToRefreshScrollView rView = getRefreshView();
        // With attachToRoot true, inflate returns rView rather than the new layout's root.
        recommendView = activity.getLayoutInflater().inflate(R.layout.fh55_wemedia_recommend_layout, rView, true);

        setBackground(com.fenvatix.familyeducation.R.color.white);

    }


    void showData(WeMediaHomeData data) {
        if (!activity.isDestroy()) {
            // A null reply shows the empty state and keeps the previous data.
            if (data == null) {
                showNoContent();
            } else {

                this.data = data;

                if (this.data.ad != null) {

                    ViewGroup contentHolder = (ViewGroup) recommendView.findViewById(R.id.ad_layout);
                    contentHolder.setVisibility(View.VISIBLE);
                    contentHolder.setFocusable(true);
                    contentHolder.setFocusableInTouchMode(true);
                    contentHolder.requestFocus();
                    // Emptied first because the new AdGroupViewManager adds its own layout to the
                    // holder. A new manager per call means each refresh rebinds the pager.
                    contentHolder.removeAllViews();
                    adGroupManager = new AdGroupViewManager(contentHolder, activity);
                    adGroupManager.bindData(this.data.ad);
                }

                flipper = (ViewFlipper) recommendView.findViewById(R.id.view_flipper);
                // Cleared each time so a refresh does not stack notices; the notice layout is
                // hidden when there are none.
                flipper.removeAllViews();

                if (this.data.notices != null && this.data.notices.size() > 0) {
                    recommendView.findViewById(R.id.hot_article_layout).setVisibility(View.VISIBLE);
                    for (int i = 0; i < this.data.notices.size(); i++) {
                        // Each notice becomes a single-line, ellipsized TextView that opens its
                        // article on tap.
                        final ArticleLinkData topic = this.data.notices.get(i);
                        TextView textView = new TextView(activity);
                        textView.setTextSize(15);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextColor(Color.parseColor("#3d3d3d"));
                        textView.setSingleLine();
                        LinearLayout.LayoutParams viewGroup = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        viewGroup.gravity = Gravity.CENTER;
                        textView.setLayoutParams(viewGroup);
                        textView.setOnClickListener(new TopicClickListener(this, topic));
                        textView.setText(this.data.notices.get(i).title);
                        flipper.addView(textView);
                    }
                    flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_up_in));
                    flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_up_out));
                    // Cycles through the notices with the push-up animations; flipping is stopped
                    // in onDestroy, onReleaseSource and onDetach.
                    flipper.startFlipping();
                } else {
                    recommendView.findViewById(R.id.hot_article_layout).setVisibility(View.GONE);
                }

                Log.i("dev", "data.themeList.size = " + (this.data.themes == null ? "null" : this.data.themes.size()));
                if (this.data.themes != null && this.data.themes.size() > 0) {
                    LinearLayout themesLayout = (LinearLayout) recommendView.findViewById(R.id.themes_layout);
                    themesLayout.removeAllViews();
                    for (int i = 0; i < this.data.themes.size(); i++) {
                        View convertView = activity.getLayoutInflater().inflate(R.layout.fh55_wemedia_home_theme_item_layout, null);
                        View addView = bindTheme(convertView, this.data.themes.get(i));
                        // Index i keeps the server order of themes.
                        themesLayout.addView(addView, i);
                    }
                }

                // Ends the pull-to-refresh and loading states once all sections are built.
                completeRefresh();
                showRefreshView();
                pageFrame.showContentOnly();
            }
        }
    }

    /**
     * Fills one theme section. The title bar opens the theme list, and the banner picture and
     * recommended title open the recommended article. Each entry of articleList becomes a row from
     * bindArticle. themeInfo and recommendArticle must be non-null.
     */
    private View bindTheme(View convertView, ThemeArticleData theme) {
        TextView themeTitleTextView = (TextView) convertView.findViewById(R.id.theme_title_textview);
        themeTitleTextView.setText(theme.themeInfo.name);
        convertView.findViewById(R.id.theme_title_layout).setOnClickListener(new ThemeTitleClickListener(this, theme));
        MyImageView recommendPic = (MyImageView) convertView.findViewById(R.id.theme_recommend_picture_imageview);
        // Shapes the banner to 640 by 240 across the screen width minus 20.
        fitImageSize(recommendPic, 640, 240);
        loadImage(theme.themeInfo.image_url, recommendPic);
        TextView recommendTitle = (TextView) convertView.findViewById(R.id.theme_recommend_name_textview);
        recommendTitle.setText(theme.recommendArticle.title);
        convertView.findViewById(R.id.theme_recommend_layout).setOnClickListener(new ThemeRecommendClickListener(this, theme));
        if (theme.articleList != null && theme.articleList.size() > 0) {
            LinearLayout articleLayout = (LinearLayout) convertView.findViewById(R.id.theme_articles_layout);
            for (int i = 0; i < theme.articleList.size(); i++) {
                View addView = activity.getLayoutInflater().inflate(R.layout.fh55_wemedia_home_theme_item_list_item_layout, null);
                addView = bindArticle(addView, theme.articleList.get(i));
                // The section was just inflated, so its article layout starts empty, and index i
                // keeps list order.
                articleLayout.addView(addView, i);
            }
        }
        return convertView;
    }

    /**
     * The badge icon shows only when icon_url is non-empty. Without a school, the line shows
     * position alone, trimmed, so position must be non-null then.
     */
    private View bindArticle(View convertView, SearchArticleData articleData) {
        convertView.setOnClickListener(new ArticleClickListener(this, articleData));
        MyImageView imgIcon = (MyImageView) convertView.findViewById(R.id.fh50_wemedia_icon);
        // The main picture is requested only when image_url is non-empty; otherwise the layout's
        // own image stays.
        loadImage(articleData.image_url, imgIcon);
        MyImageView imgIsTou = (MyImageView) convertView.findViewById(R.id.fh50_wemedia_is_tougao_icon);
        if (TextUtils.isEmpty(articleData.icon_url)) {
            imgIsTou.setVisibility(View.GONE);
        } else {
            imgIsTou.setVisibility(View.VISIBLE);
            loadImage(articleData.icon_url, imgIsTou);
        }
        TextView titleTextView = (TextView) convertView.findViewById(R.id.fh50_wemedia_title);
        titleTextView.setText(articleData.title);
        TextView tvSchool = (TextView) convertView.findViewById(R.id.fh50_wemedia_school);

        if (TextUtils.isEmpty(articleData.school)) {
            tvSchool.setText(articleData.position.trim());
        } else {
            tvSchool.setText(articleData.school + "   " + articleData.position);
        }

        TextView tvAuthor = (TextView) convertView.findViewById(R.id.fh50_wemedia_author_textView);
        tvAuthor.setText(articleData.nick);
        TextView tvCreateTime = (TextView) convertView.findViewById(R.id.fh50_wemedia_creattime_textview);
        tvCreateTime.setText(articleData.create_time);
        TextView browseNumText = (TextView) convertView.findViewById(R.id.fh50_wemedia_browse_textview);
        browseNumText.setText(articleData.browse_num);
        TextView commentText = (TextView) convertView.findViewById(R.id.fh50_wemedia_comment_textview);
        commentText.setText(articleData.comment_num);
        return convertView;
    }

    /**
     * Height = (screen width - 20) * _640 / _480. On a 1080 px screen, fitImageSize(v, 640, 240)
     * gives width 1060, height 1060*240/640 = 397, and FIT_XY. A first argument wider than the
     * space uses CENTER_CROP instead, and one exactly equal to it leaves the view untouched.
     */
    public void fitImageSize(ImageView imgView, int _480, int _640) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth() - 20;
        int mHeight = width * _640 / _480;
        if (_480 > width) {
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mHeight));
        } else if (_480 < width) {
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mHeight));
        }
    }

    private void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            PadMessage pm = new PadMessage();
            pm.target = imageView;
            // Unlike AdPagerAdapter's requests, these carry type 1.
            pm.type = 1;
            activity.getImageController().submitLoad(this, pm, url);
        }
    }


    @Override
    public void updataMessage(PadMessage what) {
        PadMessage message = BitmapLoader.requestMessageOf(what);
        ResponseData data = BitmapLoader.extractResponse(what);

        // Only code 3 responses are applied; the bitmap comes from the response and the target
        // view from the original request.
        if (data.code == 3) {
            if (!activity.isDestroy()) {
                Bitmap bitmap = (Bitmap) data.body;
                ImageView imageView = (ImageView) message.target;
                // runOnUiThread keeps view changes on the UI thread, whatever thread delivers the
                // callback.
                activity.runOnUiThread(new SetBitmapRunnable(this, bitmap, imageView));
            }
        }
    }


    @Override
    protected void loadData() {

        // The loading screen appears only before any data; a refresh over existing data keeps it
        // visible.
        if (!hasData()) {
            showLoading();
            pageFrame.showLoading();
        }


        if (netHelper == null) {
            netHelper = new WeMediaResponseHelp(activity);
        }
        // The reply arrives as a message on handler and is routed by HomeMessageHandler.
        netHelper.requestArticleHomePage(handler, null);
    }


    @Override
    protected boolean hasData() {
        return data != null;
    }

    @Override
    public void onDestroy() {

        if (flipper != null) {
            flipper.stopFlipping();
        }

        this.adGroupManager = null;

        super.onDestroy();
    }

    @Override
    public void onReleaseSource() {
        // Stops the notice animation when the base fragment releases resources.
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

}
