/*
 * Holds one pooled page of the album: a bitmap drawable fitted and centred inside the page size, a
 * horizontal offset that places the page relative to its neighbours, an alpha, and a zoom matrix.
 * AlbumView sizes it through setMeasureSpecs or setViewSize, positions it with
 * setTranslation/translateBy or setDragOffset/dragBy, and routes pinch and pan gestures to scaleAt
 * and scrollImage. Matrix changes collect in pendingMatrix and are folded into matrix by
 * commitPending. draw applies the translation, the matrix and any running zoom animation on each
 * frame. Zoom, pan and reset steps invalidate the owning view so it redraws.
 */
package com.fenvatix.quanzi.albumImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

/**
 * 图片查看器中单个图片的处理类. PhotoItem
 */

class PhotoItem {

    private Context context;

    private AlbumView owner;

    /**
     * Transform applied to the drawable when drawing; pendingMatrix holds the next scale or pan
     * step until commitPending post-concatenates it here.
     */
    private Matrix matrix;
    private Matrix pendingMatrix;
    private int alpha;
    private Animation zoomAnimation;

    private RectF bounds;

    private int viewWidth;
    private int viewHeight;
    /**
     * Drawable rectangle inside the page, centred by computeBounds and mapped through matrix for
     * clamping.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * Canvas offset applied in draw before the zoom matrix.
     */
    private float translateX;
    private float translateY;
    private float dragX;
    private float dragY;
    private int maxWidth;
    private int maxHeight;
    /**
     * Pivot for zoom steps, set by each pinch and by the zoom-back-to-1 animation.
     */
    private float pivotX;
    private float pivotY;
    /**
     * Scale read from the matrix when a zoom animation starts and updated while it runs;
     * scrollImage only pans while this is above 1.
     */
    private float scale;
    private BitmapDrawable drawable;
    private Transformation transformation;

    PhotoItem(AlbumView owner, Context context) {
        this.scale = 1.0F;
        this.matrix = new Matrix();
        this.pendingMatrix = new Matrix();
        // Default caps used by getDisplayWidth and getDisplayHeight until setMaxSize replaces
        // them.
        this.maxWidth = 300;
        this.maxHeight = 300;
        this.alpha = 0;
        this.bounds = new RectF();
        this.transformation = new Transformation();
        this.context = context;
        this.owner = owner;
    }

    /**
     * A null or recycled bitmap is ignored and the previous drawable stays; otherwise the zoom is
     * reset and the new image fitted to the current page size.
     */
    void setBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.drawable = new BitmapDrawable(this.context.getResources(), bitmap);
            this.drawable.setFilterBitmap(true);
            this.drawable.setDither(true);
            this.drawable.setAntiAlias(true);
            this.resetView();
            this.fitBitmap();
        }
    }

    void clearBitmap() {
        this.drawable = null;
    }

    private void invalidateView() {
        this.owner.invalidate();
    }

    /**
     * Only the size of each spec is taken, the mode is ignored, and the bitmap is refitted to it.
     */
    void setMeasureSpecs(int widthSpec, int heightSpec) {
        this.viewWidth = View.MeasureSpec.getSize(widthSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightSpec);
        this.fitBitmap();
    }

    void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Returns -1 with no drawable. Otherwise a page wider than the bitmap shrinks viewWidth to the
     * larger of the bitmap width and maxWidth, e.g. view 1080, bitmap 200, max 300 gives 300, and
     * refits before returning it.
     */
    int getDisplayWidth() {
        int result;
        if (this.drawable == null) {
            result = -1;
        } else {

            if (this.viewWidth > this.drawable.getIntrinsicWidth()) {
                this.viewWidth = Math.max(this.drawable.getIntrinsicWidth(), this.maxWidth);
            }

            this.fitBitmap();
            result = this.viewWidth;
        }

        return result;
    }

    int getDisplayHeight() {
        int result;
        if (this.drawable == null) {
            result = -1;
        } else {

            if (this.viewHeight > this.drawable.getIntrinsicHeight()) {
                this.viewHeight = Math.max(this.drawable.getIntrinsicHeight(), this.maxHeight);
            }

            this.fitBitmap();
            result = this.viewHeight;
        }

        return result;
    }

    void setTranslation(int translateX, int translateY) {
        this.translateX = (float)translateX;
        this.translateY = (float)translateY;
    }

    void setDragOffset(int dragX, int dragY) {
        this.dragX = (float)dragX;
        this.dragY = (float)dragY;
    }

    void setAlpha(int alpha) {
        this.alpha = alpha;
        if (this.drawable != null) {
            this.drawable.setAlpha(this.alpha);
        }

    }

    /**
     * Shifts the drag offset and, when crossingOk, wraps it like translateBy; alpha then fades
     * linearly with distance from zero, e.g. width 1000 and dragX -250 gives 750 / 1000 * 255 =
     * 191. A drawable must be set, since its alpha is written unconditionally.
     */
    void dragBy(int dxInt, int dyInt, boolean crossingOk) {
        this.dragX += (float)dxInt;
        this.dragY += (float)dyInt;
        if (crossingOk) {
            this.dragX = this.clampTranslation(this.dragX);
        }

        float alpha;
        if (this.dragX < 0.0F) {
            alpha = this.dragX + (float)this.viewWidth;
            if (alpha > 0.0F) {
                this.alpha = (int)(alpha / (float)this.viewWidth * 255.0F);
            }
        } else {
            alpha = (float)this.viewWidth - this.dragX;
            if (alpha > 0.0F) {
                this.alpha = (int)(alpha / (float)this.viewWidth * 255.0F);
            }
        }

        this.drawable.setAlpha(this.alpha);
    }

    /**
     * True only when the page offset is exactly zero.
     */
    boolean isSettled() {
        return this.translateX == 0.0F;
    }

    void translateBy(int translateX, int translateY, boolean crossingOk) {
        this.translateX += (float)translateX;
        this.translateY += (float)translateY;
        if (crossingOk) {
            this.translateX = this.clampTranslation(this.translateX);
        }

    }

    // wraps the offset around when it passes the pooled range
    private float clampTranslation(float translation) {
        float result = translation;
        // With sideCount 1 and width 1000, max is 2000; an offset of 2100 becomes -1000 + 2100 %
        // 2000 = -900, moving the page from past the right end to the left side.
        int max = (this.owner.sideCount + 1) * this.viewWidth;
        if (result <= (float)(-max)) {
            result = (float)(this.owner.sideCount * this.viewWidth) + result % (float)max;
        } else if (result >= (float)max) {
            result = (float)(-this.owner.sideCount * this.viewWidth) + result % (float)max;
        }

        return result;
    }

    /**
     * Drops all zoom and pending transforms and restores scale to 1; in switch mode 1 the drawable
     * is also made transparent, so one must be set then.
     */
    void resetView() {
        this.matrix.reset();
        this.pendingMatrix.reset();
        this.scale = 1.0F;
        if (this.owner.switchMode == 1) {
            this.drawable.setAlpha(0);
        }

        this.invalidateView();
    }

    /**
     * Centres a width by height rectangle in the page, rounding half the spare space; e.g. page
     * 1080x1920 and image 1058x529 gives left 11 and top 696.
     */
    private void computeBounds(int width, int height) {
        this.left = (int)((this.viewWidth - width) * 0.5 + 0.5);
        this.top = (int)(0.5F + (float)((this.viewHeight - height)) * 0.5F);
        this.right = this.left + width;
        this.bottom = this.top + height;
    }

    /**
     * Skips drawing when the bitmap behind the drawable is missing or recycled. Each frame first
     * advances any zoom animation, then translates by the page offset and concatenates the zoom
     * matrix between save and restore so the canvas is unchanged for the next page.
     */
    void draw(Canvas canvas) {
        if (this.drawable != null) {
            if (this.drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable)this.drawable;
                if (bd.getBitmap() == null || bd.getBitmap().isRecycled()) {
                    return;
                }
            }

            canvas.save();
            this.updateZoomAnimation();
            canvas.translate(this.translateX, this.translateY);
            canvas.concat(this.matrix);
            this.drawable.setBounds(this.left, this.top, this.right, this.bottom);
            this.drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Scales to 98% of the page on the tighter axis, keeping aspect ratio; e.g. page 1080x1920 and
     * bitmap 2000x1000 gives min(0.529, 1.882) = 0.529 and a 1058x529 rectangle.
     */
    private void fitBitmap() {
        if (this.drawable != null) {
            int bitmapW = this.drawable.getIntrinsicWidth();
            int bitmapH = this.drawable.getIntrinsicHeight();
            float scale = Math.min((float)this.viewWidth * 0.98F / (float)bitmapW, (float)this.viewHeight * 0.98F /
                    (float)bitmapH);
            this.computeBounds((int)((float)bitmapW * scale + 0.5F), (int)((float)bitmapH * scale + 0.5F));
        }
    }

    /**
     * Scales about the pinch pivot, commits, then lets constrainMatrix shift the result back so no
     * gap opens at an edge.
     */
    void scaleAt(float scaleFactor, float scaleX, float scaleY) {
        this.pivotX = scaleX;
        this.pivotY = scaleY;
        this.pendingMatrix.postScale(scaleFactor, scaleFactor, this.pivotX, this.pivotY);
        this.applyMatrix(this.commitPending());
        this.constrainMatrix(true, true);
    }

    /**
     * Maps the drawable rectangle through the current matrix, then per axis centres an image
     * smaller than the page or pulls a gapped edge back to the page edge; e.g. width 1000 with
     * mapped left 30 and right 1400 gives offsetX -30.
     */
    private void constrainMatrix(boolean constrainX, boolean constrainY) {
        Matrix matrix = this.matrix;
        this.bounds.set((float)this.left, (float)this.top, (float)this.right, (float)this.bottom);
        matrix.mapRect(this.bounds);

        float offsetX = 0.0F;
        float offsetY = 0.0F;

        float imageH = this.bounds.height();
        float imageW = this.bounds.width();

        if (constrainY) {
            int height = this.viewHeight;
            if (imageH < (float)height) {
                offsetY = ((float)height - imageH) / 2.0F - this.bounds.top;
            } else if (this.bounds.top > 0.0F) {
                offsetY = -this.bounds.top;
            } else if (this.bounds.bottom < (float)height) {
                offsetY = (float)this.viewHeight - this.bounds.bottom;
            }
        }

        if (constrainX) {
            int width = this.viewWidth;
            if (imageW < (float)width) {
                offsetX = ((float)width - imageW) / 2.0F - this.bounds.left;
            } else if (this.bounds.left > 0.0F) {
                offsetX = -this.bounds.left;
            } else if (this.bounds.right < (float)width) {
                offsetX = (float)width - this.bounds.right;
            }
        }

        pendingMatrix.postTranslate(offsetX, offsetY);
        applyMatrix(commitPending());
    }

    private float getCurrentScale() {
        return MatrixUtil.getScale(this.matrix);
    }

    boolean scrollImage(float x, float y) {
        // only a zoomed-in image on a settled page scrolls
        if (this.scale <= 1.0F || this.translateX % (float)this.viewWidth != 0.0F) {
            return false;
        }

        // Vertical jitter of up to 3 px is dropped so horizontal pans stay level.
        if (Math.abs(y) <= 3.0F) {
            y = 0.0F;
        }

        int height = this.viewHeight;
        int width = this.viewWidth;
        float clampX = x;
        float clampY = y;
        this.bounds.set((float)this.left, (float)this.top, (float)this.right, (float)this.bottom);
        this.matrix.mapRect(this.bounds);
        float imageH = this.bounds.height();
        float imageW = this.bounds.width();
        clampX = MathUtils.clampX(x, width, this.bounds, imageW);
        clampY = MathUtils.clampY(y, height, this.bounds, imageH);
        // The clamped deltas are negated because the gesture distance runs opposite to the content
        // movement.
        this.pendingMatrix.postTranslate(-clampX, -clampY);
        this.applyMatrix(this.commitPending());
        // False when neither axis could move, which lets AlbumView pass the drag on to page
        // scrolling.
        return clampX != 0.0F || clampY != 0.0F;
    }

    private void applyMatrix(Matrix matrix) {
        this.matrix = matrix;
        this.invalidateView();
    }

    /**
     * Post-concatenates pending onto matrix in place and clears pending, so each step applies
     * after the existing transform.
     */
    private Matrix commitPending() {
        this.matrix.postConcat(this.pendingMatrix);
        this.pendingMatrix.reset();
        return this.matrix;
    }

    int getViewWidth() {
        return this.viewWidth;
    }

    int getViewHeight() {
        return this.viewHeight;
    }

    void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.fitBitmap();
    }

    void toggleZoom() {
        this.startZoomAnimation();
    }

    /**
     * Only out-of-range zooms animate: below 1 back to 1 around the page centre, above 4 down to 4
     * around the last pinch pivot; anything from 1 to 4 is left as is. One transformation is
     * sampled and discarded so the animation takes its start time.
     */
    private void startZoomAnimation() {
        this.scale = this.getCurrentScale();
        float newScale;
        if (this.scale < 1.0F) {
            this.pivotX = (float)(this.viewWidth / 2);
            this.pivotY = (float)(this.viewHeight / 2);
            newScale = 1.0F;
        } else {
            if (!(this.scale > 4.0F)) {
                return;
            }

            newScale = 4.0F;
        }

        this.zoomAnimation = new ScaleAnimation(this.scale, newScale, this.scale, newScale,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        this.zoomAnimation.setStartTime(-1L);
        this.zoomAnimation.setDuration(300L);
        this.zoomAnimation.setInterpolator(new DecelerateInterpolator());
        this.zoomAnimation.setFillAfter(false);
        this.zoomAnimation.start();
        this.zoomAnimation.getTransformation(System.currentTimeMillis(), this.transformation);
        this.transformation.clear();
        this.invalidateView();
    }

    /**
     * Converts the animation's absolute scale into a step relative to the last applied scale; e.g.
     * going from 5.0 to 4.6 applies a 0.92 factor at the pivot.
     */
    private void updateZoomAnimation() {
        if (this.zoomAnimation != null && this.zoomAnimation.hasStarted() && !this.zoomAnimation.hasEnded()) {
            this.zoomAnimation.getTransformation(System.currentTimeMillis(), this.transformation);
            float newScale = MatrixUtil.getScale(this.transformation.getMatrix());
            float scaleFactor = newScale / this.scale;
            this.pendingMatrix.postScale(scaleFactor, scaleFactor, this.pivotX, this.pivotY);
            this.applyMatrix(this.commitPending());
            this.transformation.clear();
            this.scale = newScale;
            this.invalidateView();
        }

    }
}
