/*
 * A two-position toggle that slides an indicator under the left or right label. The position is
 * kept by scrolling the indicator's container: scroll 0 means left and -slideWidth means right,
 * where slideWidth is the left label's measured width. Each move scrolls at once, then plays a
 * short translate animation on the indicator starting from its old place so it appears to glide.
 * The change listener is notified just before each move that actually changes the scroll.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

public class SlideButton extends RelativeLayout implements View.OnClickListener {

    private boolean leftState = false; // 开关按钮的当前的状态，true表示左边，false表示右边;

    /** 移动动画的View **/
    private View indicate_view_group;
    /** 移动的滑块View **/
    private ImageView indicate;
    /** 开关上两端的文字 **/
    private TextView left;
    private TextView right;

    /** 滑动距离，等于左边文字的宽度 **/
    private int slideWidth;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        indicate_view_group = findViewById(R.id.indicate_view_group);
        indicate = (ImageView) findViewById(R.id.indicate_view);
        left = (TextView) findViewById(R.id.textView1);
        right = (TextView) findViewById(R.id.textView2);
    }



    /**
     * 设置开关按钮的单击事件，以及状态发生改变时的事件响应
     *
     * @param ChgLsn
     */
    public void SetOnChangedListener(OnChangedListener ChgLsn) {
        setOnClickListener(this);
        this.ChgLsn = ChgLsn;
    }

    /**
     * 设置按钮的状态
     *
     * @param checkState
     */
    public void setState(boolean checkState) {
        leftState = checkState;
        if (!checkState)// 将右边选中
            slideRight();
        else
            slideLeft();// 将左边选中
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = slideWidth;
        // Keeping the previous value means the initial right-hand position is applied only once,
        // when slideWidth first becomes non-zero; the listener is notified with false at that
        // moment.
        slideWidth = left.getMeasuredWidth();
        if (!leftState && slideWidth > 0 && w == 0) {
            slideRight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 滑块大小与左边文字一致
        ViewGroup.LayoutParams laParams = indicate.getLayoutParams();
        laParams.width = left.getWidth();
        laParams.height = left.getHeight();
        indicate.setLayoutParams(laParams);
    }

    @Override
    public void onClick(View v) {
        // Cancels a running slide so that the new one starts from the scrolled position.
        indicate.clearAnimation();
        leftState = !leftState;

        if (leftState) {

            slideLeft();
        } else {

            slideRight();
        }

    }

    /**
     * 开关开到左边
     */
    private void slideLeft() {
        // With slideWidth 100 at the right, x is -100, so the container scrolls to 0 and the
        // indicator animates from +100 back to 0, starting where it was.
        int x = indicate_view_group.getScrollX();
        if (x != 0) {

            indicate_view_group.scrollTo(0, 0);
            moveAnimation(-x, 0);
        }
    }

    /**
     * 开关开到最右边
     */
    private void slideRight() {
        // From the left (x 0, slideWidth 100), outX is -100. The scroll to -100 moves the
        // indicator right by 100, and the animation starts 100 to the left, at its old place.
        // Nothing moves if the scroll is already at -slideWidth.
        int x = indicate_view_group.getScrollX();
        int scaleX = (-x);
        if (x != -slideWidth) {

            int outX = -(slideWidth - scaleX);
            indicate_view_group.scrollTo(-slideWidth, 0);
            moveAnimation(outX, 0);
        }
    }
    private OnChangedListener ChgLsn;

    // 当开关按钮状态改变后被调用
    public interface OnChangedListener {
        void OnChanged(boolean checkState);
    }

    private void clickListener() {
        if (ChgLsn != null) {
            ChgLsn.OnChanged(leftState);

        }
    }

    /**
     * valX and valY are the start and end X offsets. fillAfter is off because the scroll already
     * holds the final position. The listener fires here even when indicate is null.
     */
    private void moveAnimation(int valX, int valY) {
        clickListener();
        if (indicate != null) {

            TranslateAnimation animation = new TranslateAnimation(valX, valY, 0.0f, 0.0f);
            animation.setDuration(100);

            animation.setFillAfter(false);
            animation.setInterpolator(new DecelerateInterpolator());
            indicate.startAnimation(animation);
        }
    }

    /**
     * Builds a 150 ms set that slides a view right by one of its own widths; getGoLeftAnimation is
     * its mirror.
     */
    private AnimationSet getGoRightAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);

        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        animationSet.addAnimation(anim);
        animationSet.setFillAfter(false);
        animationSet.setDuration(150);
        return animationSet;
    }

    private AnimationSet getGoLeftAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);

        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        animationSet.addAnimation(anim);
        animationSet.setFillAfter(false);
        animationSet.setDuration(150);

        return animationSet;
    }
}
