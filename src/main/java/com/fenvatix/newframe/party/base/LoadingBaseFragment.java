/*
 * Base fragment that builds a shared frame in onCreate: a base layout, an xUtils BitmapUtils
 * loader, the screen width, and detached loading and error views. onCreateView returns that base
 * view. setContentView or addContentView places a subclass layout into its content area and stacks
 * the error and loading views over it. showLoading, hideLoading, showError and hideError then
 * toggle those overlays, and showToast shows a CustomToast.
 */
package com.fenvatix.newframe.party.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.toast.CustomToast;
import com.fenvatix.newframe.view.PlusImageView;

public abstract class LoadingBaseFragment extends Fragment {
    public static String TAG = "com.fenvatix.basefragment";
    protected com.lidroid.xutils.BitmapUtils imageLoader;
    protected int screenWidth;
    protected View baseView;
    protected Button leftButton;
    protected Button middleButton;
    protected Button rightButton;
    protected PlusImageView leftImage;
    protected PlusImageView rightImage;
    private TextView errorText;
    private View loadingView;
    private View errorView;
    private AnimationDrawable loadingAnimation;
    protected LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built here, so they already exist for subclass code that runs after
        // super.onCreate, such as setContentView.
        inflater = LayoutInflater.from(getActivity());
        baseView = inflater.inflate(R.layout.layout_baseactivity, null);
        imageLoader = new com.lidroid.xutils.BitmapUtils(getActivity());
        // Width in pixels of the default display, read once for subclasses.
        screenWidth = ((WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // init loading view
        loadingView = inflater.inflate(R.layout.layout_loading, null);
        errorView = inflater.inflate(R.layout.layout_error, null);
        // init error
        errorView.setVisibility(View.GONE);
        errorText = (TextView) errorView.findViewById(R.id.tv_error);
        // init loading animation
        loadingAnimation = (AnimationDrawable) ((ImageView) loadingView.findViewById(R.id.iv)).getDrawable();
        this.hideError();

    }

    /**
     * loadingView is on screen only after addContentView has added it to the content area.
     */
    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    public void showError(String msg) {
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(msg);
    }

    public void hideError() {
        errorView.setVisibility(View.GONE);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return baseView;
    }


    public void setContentView(int layoutId) {
        addContentView(inflater.inflate(layoutId, null), false);
    }

    /**
     * @param view      layout for the fragment.
     * @param canScroll whether the title bar is shown
     */
    public void addContentView(View view, boolean canScroll) {
        RelativeLayout layout = (RelativeLayout) findContentView(R.id.rl_content);
        // -1 is MATCH_PARENT, so the content and both overlays fill the area. Children added later
        // draw on top, leaving loading above error above content. Because a view can have only one
        // parent, call this once per fragment.
        layout.addView(view, new ViewGroup.LayoutParams(-1, -1));
        layout.addView(errorView, new ViewGroup.LayoutParams(-1, -1));
        layout.addView(loadingView, new ViewGroup.LayoutParams(-1, -1));
        loadingView.setVisibility(View.GONE);

        // When false, the title buttons and images stay null.
        if (canScroll) {
            // findViews
            leftButton = (Button) findContentView(R.id.button_left);
            rightButton = (Button) findContentView(R.id.button_right);
            middleButton = (Button) findContentView(R.id.button_middle);
            leftImage = (PlusImageView) findContentView(R.id.img_left);
            rightImage = (PlusImageView) findContentView(R.id.img_right);
        } else {
            findContentView(R.id.layout_title).setVisibility(View.GONE);
        }
    }


    /**
     * Searches the whole base view, title bar included, not only the added content.
     */
    protected View findContentView(int id) {
        return baseView.findViewById(id);
    }


    public void showToast(String msg) {
        CustomToast toast = new CustomToast(getActivity());
        toast.setText(msg);
        toast.show();
    }


}
