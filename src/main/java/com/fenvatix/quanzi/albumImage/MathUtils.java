/*
 * Static float helpers for gesture and pan math: the distance between two points, the ratio
 * between two spans, and clamping a pan delta so a scaled image's mapped bounds keep covering the
 * view.
 */
package com.fenvatix.quanzi.albumImage;

import android.graphics.RectF;

/**
 * 数学运算工具类. MathUtils
 */

public class MathUtils {

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float)Math.sqrt((double)(dx * dx + dy * dy));
    }

    public static float ratio(float from, float to) {
        return to / from;
    }

    /**
     * A positive dx is capped by how far bounds.right extends past width, and a negative one by
     * bounds.left; e.g. width 100, bounds left -40 and right 150, dx 80 gives min(80, 50) = 50.
     */
    public static float clampX(float dx, int width, RectF bounds, float imageW) {
        float transX;
        if (dx > 0.0F) {
            transX = Math.min(dx, bounds.right - (float)width);
        } else {
            transX = Math.max(dx, bounds.left);
        }

        // An image narrower than the view, or bounds already inside an edge with the delta
        // pointing further past it, yields no horizontal movement at all.
        if (imageW < (float)width || bounds.left > 0.0F && transX < 0.0F || bounds.right < (float)width && transX > 0.0F) {
            transX = 0.0F;
        }

        return transX;
    }

    public static float clampY(float dy, int height, RectF bounds, float imageH) {
        float transY;
        if (dy > 0.0F) {
            transY = Math.min(dy, bounds.bottom - (float)height);
        } else {
            transY = Math.max(dy, bounds.top);
        }

        if (imageH < (float)height || (bounds.top > 0.0F && transY < 0.0F) || (bounds.bottom < (float)height && transY > 0.0F)) {
            transY = 0.0F;
        }

        return transY;
    }
}
