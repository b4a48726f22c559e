package com.db.base;

import android.provider.BaseColumns;

/**
 * 表列的基类。
 */
public interface ProviderColumns extends BaseColumns {
}
