package com.fenvatix.common.util;

import com.fenvatix.util.input.KeyboardUtils;

/**
 * The screens' helper class under the name the display code uses; every member is
 * KeyboardUtils's.
 */
public class DensityUtil extends KeyboardUtils {
}
