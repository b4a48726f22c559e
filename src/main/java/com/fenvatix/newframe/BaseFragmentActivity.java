/*
 * Gives FragmentActivity screens the same frame as BaseActivity: the content sits under a title
 * bar, with hidden error and loading overlays. It also records the screen width and lets callers
 * add views to the title bar. Unlike BaseActivity, onRetry is abstract here, and
 * FragmentRetryListener hides the error without showing the loading overlay, so each subclass
 * decides whether to call showLoading. attachContent with active false skips the frame entirely,
 * so the overlays and title fields stay out of the view hierarchy.
 */
package com.fenvatix.newframe;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.toast.CustomToast;
import com.fenvatix.newframe.view.PlusImageView;

public abstract class BaseFragmentActivity extends FragmentActivity {

    public static String BASE_FRAGMENT_KEY = "com.fenvatix.basefragmentactivity";

    protected Button leftButton;
    public Button rightButton;
    public Button middleButton;
    public EditText searchEdit;
    protected View errorView;
    /**
     * Width in pixels, read from the default display once in onCreate.
     */
    public int screenWidth;   //屏幕的宽度
    protected LoadingDialog progressDialog;
    protected com.lidroid.xutils.BitmapUtils imageLoader;
    protected PlusImageView leftImage, rightImage;

    private View loadingView;
    private LayoutInflater inflater;
    /**
     * Set only when attachContent runs with active true; addTitleView adds its views into this
     * layout.
     */
    private RelativeLayout titleLayout;
    private TextView errorText;
    private AnimationDrawable loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(this);
        imageLoader = new com.lidroid.xutils.BitmapUtils(this);
        errorView = inflater.inflate(R.layout.layout_error, null);
        errorText = (TextView) errorView.findViewById(R.id.tv_error);
        loadingView = inflater.inflate(R.layout.layout_loading, null);
        ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.iv);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        // Tapping the error overlay calls hideError and then onRetry on this activity.
        errorView.setOnClickListener(new FragmentRetryListener(this));
        progressDialog = new LoadingDialog(this, R.style.MyDialogStyle);
        //屏幕宽度
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }
    /**
     * FragmentRetryListener calls this after hiding the error overlay. It does not show the
     * loading overlay first, so an implementation that reloads should call showLoading itself.
     */
    protected abstract void onRetry();

    @Override
    public void setContentView(int layoutResID) {
        View layout = inflater.inflate(layoutResID, null);
        attachContent(layout, true);
    }

    @Override
    public void setContentView(View view) {
        attachContent(view, true);
    }

    /**
     * With active true, the view goes into a new frame with the title bar and overlays, and the
     * title fields are refreshed. With active false, the view is passed straight to the framework,
     * so the title fields keep their earlier values, which are null if no frame was built before.
     */
    protected void attachContent(View view, boolean active) {
        if (active) {
            View main = inflater.inflate(R.layout.layout_baseactivity, null);
            RelativeLayout contentLayout = (RelativeLayout) main.findViewById(R.id.rl_content);
            titleLayout = (RelativeLayout) main.findViewById(R.id.layout_title);
            leftButton = (Button) main.findViewById(R.id.button_left);
            rightButton = (Button) main.findViewById(R.id.button_right);
            middleButton = (Button) main.findViewById(R.id.button_middle);
            leftImage = (PlusImageView) main.findViewById(R.id.img_left);
            rightImage = (PlusImageView) main.findViewById(R.id.img_right);
            searchEdit = (EditText) main.findViewById(R.id.et_search);
            contentLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentLayout.addView(errorView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            errorView.setVisibility(View.GONE);
            contentLayout.addView(loadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView.setVisibility(View.GONE);
            super.setContentView(main);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * Resolves the string resource and hands the text to the String overload, so both overloads
     * show the same custom toast.
     */
    public void showMessage(int stringId) {
        showMessage(getString(stringId));
    }

    public void showMessage(String msg) {
        CustomToast toast = new CustomToast(this);
        toast.setText(msg);
        toast.show();
    }


    /**
     * Replaces the left text button with a custom layout. It returns silently when no frame has
     * set leftImage, clears old children before inflating, and puts the listener on the container.
     */
    protected void setLeftView(int viewId, View.OnClickListener listener) {
        if (leftImage == null) {
            return;
        }
        leftImage.setVisibility(View.VISIBLE);
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
        leftImage.removeAllViews();
        leftImage.setOnClickListener(listener);
        inflater.inflate(viewId, leftImage, true);
    }

    /**
     * Same steps as setLeftView, applied to the right-hand slot and the right button.
     */
    protected void setRightView(int viewId, View.OnClickListener listener) {
        if (rightImage == null) {
            return;
        }
        rightImage.setVisibility(View.VISIBLE);
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
        rightImage.removeAllViews();
        rightImage.setOnClickListener(listener);
        inflater.inflate(viewId, rightImage, true);
    }

    public void showError(String msg) {
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(msg);
    }

    protected void hideError() {
        errorView.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    /**
     * @Description: TODO(向title中添加一个View)
     */
    public void addTitleView(View view, ViewGroup.LayoutParams param) {
        // The view is added next to the existing title widgets. This needs an earlier
        // attachContent call with active true, because that call is where titleLayout is found.
        titleLayout.addView(view, param);
    }

}
