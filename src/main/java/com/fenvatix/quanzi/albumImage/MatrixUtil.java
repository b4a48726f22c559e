/*
 * Reads single entries of an android Matrix by copying all nine values into one shared static
 * array and returning the entry asked for. getScale reads MSCALE_X and getTranslateX reads
 * MTRANS_X.
 */
package com.fenvatix.quanzi.albumImage;

import android.graphics.Matrix;

public class MatrixUtil {

    private static final float[] matrixValues = new float[9];

    public static float getScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    public static float getTranslateX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MTRANS_X);
    }

    public static float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }
}
