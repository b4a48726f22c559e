/*
 * Wraps each screen's content in a shared frame that has a title bar and hidden error and loading
 * overlays. It also gives subclasses helpers for toasts, opening activities and filling the
 * title-bar slots. onCreate must run before either setContentView overload, because it creates the
 * inflater, the loading dialog and both overlay views that attachContent places into the frame.
 * Tapping the error overlay goes through RetryListener, which hides the error, shows the loading
 * overlay and calls onRetry. A subclass that overrides onRetry should therefore finish by calling
 * hideLoading or showError.
 */
package com.fenvatix.newframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.toast.CustomToast;
import com.fenvatix.newframe.view.PlusImageView;

/**
 * @ClassName: BaseActivity
 * @Description: TODO(加载中onLoading,以及错误界面就放到这里,还有headcontents
 */
public abstract class BaseActivity extends Activity {

    public static String BASE_KEY = "com.fenvatix.baseactivity";
    protected Button leftButton;
    public Button rightButton;
    public Button middleButton;
    public EditText searchEdit;
    public LoadingDialog progressDialog;
    /**
     * Created once in onCreate with this activity as context, and shared by subclasses for image
     * loading.
     */
    protected com.lidroid.xutils.BitmapUtils imageLoader;
    protected LayoutInflater inflater;
    protected PlusImageView leftImage, rightImage;

    /**
     * Each overlay is inflated once in onCreate, and attachContent adds these same instances into
     * the frame.
     */
    private View errorView, loadingView;
    private TextView errorText;
    private AnimationDrawable loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(this);
        imageLoader = new com.lidroid.xutils.BitmapUtils(this);
        progressDialog = new LoadingDialog(this, R.style.MyDialogStyle);
        loadingView = inflater.inflate(R.layout.layout_loading, null);
        errorView = inflater.inflate(R.layout.layout_error, null);
        errorText = (TextView) errorView.findViewById(R.id.tv_error);
        ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.iv);
        // The cast requires the loading layout's image to carry an animation-list drawable; any
        // other drawable makes onCreate throw ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        errorView.setOnClickListener(new RetryListener(this));

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's own layout parameters; attachContent then
        // gives the view MATCH_PARENT in both directions.
        View layout = inflater.inflate(layoutResID, null);
        attachContent(layout, true);
    }

    @Override
    public void setContentView(View view) {
        attachContent(view, true);
    }

    /**
     * Builds a new frame on every call. active only decides whether the title-bar widget fields
     * are read from that frame; the content and both overlays are added in either case.
     */
    protected void attachContent(View view, boolean active) {
        View main = inflater.inflate(R.layout.layout_baseactivity, null);
        RelativeLayout content = (RelativeLayout) main.findViewById(R.id.rl_content);
        if (active) {
            leftButton = (Button) main.findViewById(R.id.button_left);
            rightButton = (Button) main.findViewById(R.id.button_right);
            middleButton = (Button) main.findViewById(R.id.button_middle);
            leftImage = (PlusImageView) main.findViewById(R.id.img_left);
            rightImage = (PlusImageView) main.findViewById(R.id.img_right);
            searchEdit = (EditText) main.findViewById(R.id.et_search);
        }
        // Children are stacked in the order content, error, loading, so the loading overlay draws
        // above the error overlay and both draw above the content.
        content.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(errorView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView.setVisibility(View.GONE);
        content.addView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(View.GONE);

        super.setContentView(main);
    }

    public void showMessage(String msg) {
        CustomToast toast = new CustomToast(this);
        toast.setText(msg);
        toast.show();
    }

    /**
     * @Description: TODO(打开一个Activity)
     */
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        this.startActivity(intent);
    }

    /**
     * Replaces the left text button with a custom layout. It returns silently if leftImage was
     * never found, which happens when attachContent has not run with active true. It clears old
     * children so repeated calls don't stack, and it puts the listener on the container, not on
     * the inflated child.
     */
    protected void setLeftView(int viewId, View.OnClickListener listener) {
        if (leftImage == null)
            return;
        leftImage.setVisibility(View.VISIBLE);
        if (leftButton != null)
            leftButton.setVisibility(View.GONE);
        leftImage.removeAllViews();
        leftImage.setOnClickListener(listener);
        // With attachToRoot set to true, the inflated layout is added straight into leftImage.
        inflater.inflate(viewId, leftImage, true);
    }

    /**
     * Same steps as setLeftView, applied to the right-hand slot and the right button.
     */
    protected void setRightView(int viewId, View.OnClickListener listener) {
        if (rightImage == null)
            return;
        rightImage.setVisibility(View.VISIBLE);
        if (rightButton != null)
            rightButton.setVisibility(View.GONE);
        rightImage.removeAllViews();
        rightImage.setOnClickListener(listener);
        inflater.inflate(viewId, rightImage, true);
    }

    /**
     * The overlay covers the content without clearing it, and the message stays until hideError
     * runs or the overlay is tapped.
     */
    public void showError(String msg) {
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(msg);
    }

    protected void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay and starts its frame animation; hideLoading hides the overlay and stops
     * the animation.
     */
    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    /**
     * RetryListener calls this after a tap on the error overlay. It is empty here, so unless a
     * subclass overrides it, a tap only swaps the error overlay for the loading one.
     */
    protected void onRetry() {

    }

}
