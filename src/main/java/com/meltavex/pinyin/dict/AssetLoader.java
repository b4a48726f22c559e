/*
 * Opens a file from the app's assets as a buffered stream for the dictionary loader.
 */
package com.meltavex.pinyin.dict;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;

class AssetLoader {

    /**
     * Returns null when the asset cannot be opened; the exception is printed and an error is
     * logged instead of being thrown.
     */
    static BufferedInputStream open(Context context,
            String filepath) {
        BufferedInputStream ins = null;
        try {
            AssetManager assetMgr = context.getAssets();
            ins = new BufferedInputStream(assetMgr.open(filepath));
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        if (ins == null) {
            
            Log.e("resourse", "jdoe"); 
        }
      return ins;
    }
}
