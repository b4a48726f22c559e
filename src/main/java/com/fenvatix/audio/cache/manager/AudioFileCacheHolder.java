/*
 * Lazily creates one shared AudioFileCache on the first getInstance call, under "/file/audio",
 * capped at 200 MiB (200*1024*1024 bytes) and 200 files, expiring after seven days (604,800,000
 * ms).
 */
package com.fenvatix.audio.cache.manager;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.audio.cache.AudioFileCache;

/**
 * 持有AudioFileCache实例的类
 */

public class AudioFileCacheHolder {
    private static AudioFileCache instance = null;

    public static final AudioFileCache getInstance(){
        return instance!=null?instance
                :(instance=new AudioFileCache(MyApplication.getApplication(),"/file/audio",200*1024*1024,200,1000*60*60*24*7));
    }
}
