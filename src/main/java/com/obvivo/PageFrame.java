/*
 * Builds a page shell from one root layout, with header, search bar, home head and a sliding
 * content area, and switches that content area among a loading view, an error view and the
 * caller's content. The constructor either makes the layout the activity's content view or
 * inflates it against a given parent. initViews then caches the sub-views and adds the hidden
 * loading and error views to the content area. Header, search and footer setters fill fixed slots
 * found by id. The frame also tracks one background job handle and stops the previous job whenever
 * a new one starts or the job's dialog is cancelled.
 */
package com.obvivo;

import android.graphics.drawable.AnimationDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.slideview.SlideViewGroup;

public class PageFrame {
    private MyFragmentActivity activity;

    private ViewGroup rootView;
    private View headerView;
    private View titleLabel;

    private TextView titleCenterText;
    private TextView titleCenterDes;

    private SlideViewGroup contentSlide;
    private View footerLeftView;
    private View footerCenterView;
    private View footerRightView;

    private View loadingView;
    private View errorView;
    private TextView errorText;

    private View searchView;


    private View homeHeadView;
    /**
     * Handle of the current background job. It is package-private so JobCancelListener can stop
     * and null it. It is null before any start and after a cancel.
     */
    MyBaseUtils.StopBackgroundJob backgroundJob;


    /**
     * With a null root, the layout becomes the activity's content view and the root is found by
     * id. Otherwise it is inflated with root as layout parent but not attached, so the caller must
     * add getRootView() to a parent itself.
     */
    private PageFrame(MyFragmentActivity ac,LayoutInflater inflater, ViewGroup root) {
        this.activity = ac;
        //使用系统提供的内容根布局
        if (root == null) {
            R.layout layoutRef = ResourceIds.layout;
            ac.setContentView(R.layout.allview_root_layout);
            R.id idRef = ResourceIds.id;
            this.rootView = (ViewGroup) ac.findViewById(R.id.rootview);
        }else
        //让传入的根布局成为内容根布局
        {
            R.layout layoutRef = ResourceIds.layout;
            this.rootView = (ViewGroup) inflater.inflate(R.layout.allview_root_layout, root, false);
        }
        // initViews reads rootView, so it runs only after one of the two branches has set it.
        initViews();
    }
    public View getRootView(){
        return rootView;
    }

    // Other names callers use for the root view, the content group, the footer's button and
    // showError.
    public View getMainView() {
        return getRootView();
    }

    public ViewGroup getContentContainer() {
        return getContentGroupView();
    }

    public TextView getFooterTextView() {
        return getFooterCenterButton();
    }

    public void showRetry(RetryListener listener, String errorHint) {
        showError(listener, errorHint);
    }

    public void showErrorWithRetry(RetryListener listener, String errorHint) {
        showError(listener, errorHint);
    }


    /**
     * Only way to build a frame; the constructor comment explains how a null or non-null root is
     * handled.
     */
    public static PageFrame create(MyFragmentActivity ac,LayoutInflater inflater, ViewGroup root) {
        return new PageFrame(ac,inflater, root);
    }


    /**
     * Every later method relies on the fields cached here, so this must run once before any setter
     * or show method.
     */
    private void initViews() {
        R.id idRef = ResourceIds.id;
        titleLabel = rootView.findViewById(R.id.commont_label_title);
        R.id idRef1 = ResourceIds.id;
        searchView = rootView.findViewById(R.id.search_title);
        homeHeadView = rootView.findViewById(R.id.home_head);
        R.id idRef2 = ResourceIds.id;
        contentSlide = (SlideViewGroup) rootView.findViewById(R.id.fh20_rootview_slidecontent);
        R.layout layoutRef = ResourceIds.layout;
        // The content group is passed only for layout params (attach false); addContent then
        // places the view in the slide area.
        loadingView = activity.getLayoutInflater().inflate(R.layout.load_onlyprocess,
                contentSlide.getContentGroupView(), false);
        R.layout layoutRef1 = ResourceIds.layout;
        errorView = activity.getLayoutInflater().inflate(R.layout.load_error,
                contentSlide.getContentGroupView(), false);
        R.id idRef3 = ResourceIds.id;
        errorText = (TextView) errorView.findViewById(R.id.error_loading_text);
        contentSlide.addContent(loadingView);
        contentSlide.addContent(errorView);
        // Loading and error both start hidden; showLoading, showError, showContent and
        // showContentOnly toggle them.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        R.id idRef4 = ResourceIds.id;
        this.headerView = rootView.findViewById(R.id.rootview_heand);
        R.id idRef5 = ResourceIds.id;
        // The left title group is hidden by default; setLeftBackButton and setLeftButton make it
        // visible again.
        headerView.findViewById(R.id.fh20_title_leftgroup).setVisibility(View.GONE);
        R.id idRef6 = ResourceIds.id;
        this.titleCenterText = (TextView) rootView.findViewById(R.id.fh20_title_center_text);
        titleCenterText.setVisibility(View.GONE);
        R.id idRef7 = ResourceIds.id;
        this.titleCenterDes=(TextView)headerView.findViewById(R.id.fh20_title_center_des);

    }

    /**
     * Empties the left group before inflating the back-button layout, so repeated calls do not
     * stack buttons. The listener sits on the group, so taps anywhere in it count.
     */
    public void setLeftBackButton(OnClickListener backListener) {
        R.id idRef = ResourceIds.id;
        ViewGroup backGroup = (ViewGroup) headerView.findViewById(R.id.fh20_title_leftgroup);
        backGroup.setVisibility(View.VISIBLE);
        backGroup.removeAllViews();
        backGroup.setOnClickListener(backListener);
        activity.getLayoutInflater().inflate(R.layout.fh41_backbutton, backGroup, true);
    }

    /**
     * id is a layout resource to inflate, not a view id. The group is emptied first, as in
     * setLeftBackButton.
     */
    public void setLeftButton(int id, OnClickListener listener) {
        R.id idRef = ResourceIds.id;
        ViewGroup backGroup = (ViewGroup) headerView.findViewById(R.id.fh20_title_leftgroup);
        backGroup.setVisibility(View.VISIBLE);
        backGroup.removeAllViews();
        backGroup.setOnClickListener(listener);
        activity.getLayoutInflater().inflate(id, backGroup, true);
    }

    /**
     * Puts the default back-button layout back into the left group. Visibility and the click
     * listener are left as they were.
     */
    public void clearLeftButton() {
        R.id idRef = ResourceIds.id;
        ViewGroup backGroup = (ViewGroup) headerView.findViewById(R.id.fh20_title_leftgroup);
        backGroup.removeAllViews();
        activity.getLayoutInflater().inflate(R.layout.fh41_backbutton, backGroup, true);
    }

    /**
     * headerView is assigned in initViews, so the lookup in the else branch runs only if that
     * earlier lookup returned null.
     */
    public void hideHeader() {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        } else {
            R.id idRef = ResourceIds.id;
            if (rootView.findViewById(R.id.rootview_heand) != null) {
                R.id idRef1 = ResourceIds.id;
                rootView.findViewById(R.id.rootview_heand).setVisibility(
                        View.GONE);
            }
        }
    }

    /**
     * Swaps the header for the search bar. No method here makes the header visible again.
     */
    public void showSearchBar() {
        hideHeader();
        searchView.setVisibility(View.VISIBLE);
    }

    public void showHomeHead() {
        hideHeader();
        homeHeadView.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to a fresh lookup if the cached view is null.
     */
    public View getHomeHeadView() {
        if (homeHeadView != null)
            return homeHeadView;
        return rootView.findViewById(R.id.home_head);
    }

    /**
     * A null listener leaves any click listener set earlier on the box in place.
     */
    public void setSearchBox(boolean focusable, OnClickListener listener) {
        R.id idRef = ResourceIds.id;
        EditText editText = (EditText) searchView.findViewById(R.id.fh40_layout_search_hint);
        editText.setVisibility(View.VISIBLE);
        editText.setFocusable(focusable);
        if (listener != null)
            editText.setOnClickListener(listener);
    }

    /**
     * Unlike setSearchBox, the listener is set even when null, which replaces any earlier one.
     */
    public void setSearchRightButton(OnClickListener listener) {
        R.id idRef = ResourceIds.id;
        ViewGroup rightGroup = (ViewGroup) searchView.findViewById(R.id.search_rightgroup);
        rightGroup.setVisibility(View.VISIBLE);
        rightGroup.setOnClickListener(listener);
    }

    public void setSearchLeftButton(int id, OnClickListener listener) {
        R.id idRef = ResourceIds.id;
        ViewGroup backGroup = (ViewGroup) searchView.findViewById(R.id.search_leftgroup);
        backGroup.setVisibility(View.VISIBLE);
        backGroup.removeAllViews();
        backGroup.setOnClickListener(listener);
        activity.getLayoutInflater().inflate(id, backGroup, true);
    }

    /**
     * Removes earlier children so only the given view shows. The listener is attached to the
     * group, not to the view.
     */
    public void setCenterView(View view, OnClickListener listener) {
        ViewGroup centerGroup = (ViewGroup) headerView.findViewById(R.id.fh20_title_centergroup);
        centerGroup.removeAllViews();
        centerGroup.setOnClickListener(listener);
        centerGroup.addView(view);
        centerGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the error view is tapped (via RetryClickListener) or run as a job by the
     * startBackgroundJob overload.
     */
    public interface RetryListener {
        void onRetry();
    }
    public interface PageFactory{
        PageFrame createPage();
    }



    public void hideLeftText() {
        R.id idRef = ResourceIds.id;
        View leftGroup = headerView.findViewById(R.id.fh20_title_leftgroup);
        R.id idRef1 = ResourceIds.id;
        ((TextView) leftGroup.findViewById(R.id.fh20_title_left_text)).setVisibility(View.GONE);
    }

    /**
     * name is a string resource id. The group's visibility is not touched, so after hideRightGroup
     * the text stays hidden.
     */
    public void setRightText(int name, OnClickListener listener) {
        R.id idRef = ResourceIds.id;
        View rightGroup = headerView.findViewById(R.id.fh20_title_rightgroup);
        rightGroup.setOnClickListener(listener);
        R.id idRef1 = ResourceIds.id;
        TextView right = (TextView) rightGroup.findViewById(R.id.fh20_title_right_text);
        right.setVisibility(View.VISIBLE);
        right.setText(name);
    }

    /**
     * Removes all of the group's children, including the right text view. After this,
     * setRightText, setRightTitle and hideRightText find that text view only if the inflated
     * layout contains the same id.
     */
    public void setRightButton(int id, OnClickListener listener) {
        R.id idRef = ResourceIds.id;
        ViewGroup rightGroup = (ViewGroup) headerView.findViewById(R.id.fh20_title_rightgroup);

        rightGroup.removeAllViews();
        rightGroup.setOnClickListener(listener);

        activity.getLayoutInflater().inflate(id, rightGroup, true);
        rightGroup.setVisibility(View.VISIBLE);
    }

    public void hideRightGroup() {
        R.id idRef = ResourceIds.id;
        ViewGroup rightGroup = (ViewGroup) headerView.findViewById(R.id.fh20_title_rightgroup);
        rightGroup.setVisibility(View.GONE);
    }

    /**
     * Same as setRightText but leaves the group's click listener unchanged.
     */
    public void setRightTitle(int name) {
        R.id idRef = ResourceIds.id;
        View rightGroup = headerView.findViewById(R.id.fh20_title_rightgroup);
        R.id idRef1 = ResourceIds.id;
        TextView right = (TextView) rightGroup.findViewById(R.id.fh20_title_right_text);
        right.setVisibility(View.VISIBLE);
        right.setText(name);
    }

    public void hideRightText() {
        R.id idRef = ResourceIds.id;
        View rightGroup = headerView.findViewById(R.id.fh20_title_rightgroup);
        R.id idRef1 = ResourceIds.id;
        ((TextView) rightGroup.findViewById(R.id.fh20_title_right_text)).setVisibility(View.GONE);
    }

    /**
     * title is a string resource id. Showing the text undoes the GONE set in initViews.
     */
    public void setCenterTitleRes(int title) {
        titleCenterText.setVisibility(View.VISIBLE);
        titleCenterText.setText(title);
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getCenterTitleView() {
        return titleCenterText;
    }

    public View getSearchView() {
        return searchView;
    }

    public void setCenterTitleText(String text) {
        titleCenterText.setVisibility(View.VISIBLE);
        titleCenterText.setText(text);
    }

    // 返回内容区域View组ID
    public int getContentGroupId() {
        return contentSlide.getContentGroupID();
    }

    /**
     * Adds the layout as content and drops loading and error from view, stopping the spinner
     * animation.
     */
    public void showContentById(int layoutId) {
        contentSlide.addContent(layoutId);
        loadingView.setVisibility(View.GONE);
        stopLoadingAnim();
        errorView.setVisibility(View.GONE);
    }

    /**
     * Returns null while the slide area's current view is the loading or error view, so callers
     * only ever get their own content.
     */
    public View getContentView() {
        View view = contentSlide.getContentView();
        if (view == loadingView || view == errorView) {
            return null;
        }
        return view;
    }

    public ViewGroup getContentGroupView() {
        return contentSlide.getContentGroupView();
    }

    public void showContent(View view) {
        contentSlide.addContent(view);
        loadingView.setVisibility(View.GONE);
        stopLoadingAnim();
        errorView.setVisibility(View.GONE);
    }

    /**
     * Adds the footer layout as a slide view at position to and caches its three button groups.
     * footerType 1 shows the center group, 2 shows left and right, and any other value changes no
     * visibility. The footer button getters dereference these fields, so this must run before
     * them.
     */
    public void addFooter(int to, int footerType) {
        R.layout layoutRef = ResourceIds.layout;
        contentSlide.addSlideView(R.layout.fh20_footer_center_button_view_layout, to);
        View view = contentSlide.getSlideViewContent();

        R.id idRef = ResourceIds.id;
        footerLeftView = view.findViewById(R.id.footer_view_group_left);
        R.id idRef1 = ResourceIds.id;
        footerCenterView = view.findViewById(R.id.footer_view_group_center);
        R.id idRef2 = ResourceIds.id;
        footerRightView = view.findViewById(R.id.footer_view_group_right);
        switch (footerType) {
            case 1:
                footerCenterView.setVisibility(View.VISIBLE);
                break;
            case 2:
                footerLeftView.setVisibility(View.VISIBLE);
                footerRightView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Note the argument order: this method takes (to, layout), while addSlideView takes (layout,
     * to).
     */
    public void showSlideView(int to, int layout) {
        contentSlide.addSlideView(layout, to);
    }

    public View getSlideViewContent() {
        return contentSlide.getSlideViewContent();
    }

    public TextView getFooterLeftButton() {
        R.id idRef = ResourceIds.id;
        return (TextView) footerLeftView.findViewById(R.id.footer_leftbutton);
    }

    public TextView getFooterCenterButton() {
        R.id idRef = ResourceIds.id;
        return (TextView) footerCenterView.findViewById(R.id.footer_centerbutton);
    }

    public TextView getFooterRightButton() {
        R.id idRef = ResourceIds.id;
        return (TextView) footerRightView.findViewById(R.id.footer_rightbutton);
    }

    /**
     * Hides only the current slide view; a null slide view is ignored.
     */
    public void hideSlideView() {
        View v = contentSlide.getSlideViewContent();
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Hides loading and the caller's content and shows the error view. Each call sets a fresh
     * click listener on the whole error view, and a null listener makes taps do nothing.
     */
    public void showError(RetryListener listener, CharSequence errorHint) {
        loadingView.setVisibility(View.GONE);
        stopLoadingAnim();
        errorView.setVisibility(View.VISIBLE);
        if (getContentView() != null) {
            getContentView().setVisibility(View.GONE);
        }
        // 如果errorHint为空,则不作修改,如果非空，则设置新错误信息
        if (!TextUtils.isEmpty(errorHint)) {
            errorText.setText(errorHint);
        }
        errorView.setOnClickListener(new RetryClickListener(this, listener));
    }

    /**
     * Inverse of showError: loading visible and animated, error and content hidden.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        startLoadingAnim();
        errorView.setVisibility(View.GONE);
        if (getContentView() != null) {
            getContentView().setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showContent, this adds no view; it only makes the current content visible again after
     * loading or error.
     */
    public void showContentOnly() {
        loadingView.setVisibility(View.GONE);
        stopLoadingAnim();
        errorView.setVisibility(View.GONE);
        if (getContentView() != null) {
            getContentView().setVisibility(View.VISIBLE);
        }
    }

    public void cancelBackgroundJob() {
        if (backgroundJob != null) {
            backgroundJob.stop();
            backgroundJob = null;
        }
    }

    /**
     * Stops any earlier job before replacing the handle, so only the newest job started here is
     * tracked. The spec carries this frame, which lets its cancel listener null this same field. A
     * null hint makes the spec use its default message.
     */
    public MyBaseUtils.StopBackgroundJob startBackgroundJob(Runnable job,
                                                            String hint) {
        if (backgroundJob != null) {
            backgroundJob.stop();
        }
        backgroundJob = MyBaseUtils.startBackgroundJob(activity,
                new BackgroundJobSpec(this,hint, job));
        return backgroundJob;
    }

    /** Runs the retry callback as the background job. */
    public MyBaseUtils.StopBackgroundJob startBackgroundJob(RetryListener job, String hint) {
        // The method reference checks job at once, so a null job throws here, before any earlier
        // job is stopped.
        Runnable run = job::onRetry;
        return startBackgroundJob(run, hint);
    }

    /**
     * Cached lazily by startLoadingAnim on its first run.
     */
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    /**
     * Looks up the loading image and its AnimationDrawable background once, then reuses them. The
     * cast needs the image's background to be an AnimationDrawable.
     */
    private void startLoadingAnim() {
        stopLoadingAnim();
        if (loadingImage == null) {
            loadingImage = (ImageView) loadingView
                    .findViewById(R.id.loading_imageView);
        }
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        }
        // The earlier stopLoadingAnim call means this is normally true, so the animation restarts
        // from its first frame.
        if (loadingAnimation.isRunning() == false) {
            loadingAnimation.start();
        }

    }

    /**
     * Does nothing before the first showLoading, since the animation is cached only then.
     */
    private void stopLoadingAnim() {
        if (loadingAnimation != null) {
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }

}
