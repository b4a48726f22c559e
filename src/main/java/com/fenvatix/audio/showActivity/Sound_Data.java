/*
 * Holds one voice recording's paths, duration, sample rate and status flags, which the recording
 * fragment and its listeners share and change. It parcels only the two paths and two ints.
 */
package com.fenvatix.audio.showActivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.audio.player.AudioRecorder;
import com.fenvatix.common.io.BitmapLoader;

/**
 * 语音实体
 */
public class Sound_Data implements Parcelable {

    /**
     * 缓存地址
     */
    String cachePath;
    public int recordTime;
    public boolean recorded;
    public boolean finished;
    public int sampleRate;
    public boolean saved;
    final public String className = "com.meltavex.mobile.android.soundUGCPublisher.Sound_Pic_Data";
    String localPath;

    public void reset() {
        deleteCache();
        localPath = null;
        cachePath = null;
        recordTime = 0;
        sampleRate = 0;
        recorded = false;
        saved = false;
        finished = false;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
       // The cache path is derived from the local path through AudioRecorder.resolvePath, so
       // setting one here sets both.
       this.cachePath = AudioRecorder.getInstance().resolvePath(localPath);
    }

    public String getLocalPath() {
       return localPath ;

    }
    public String getCachePath() {
        return cachePath;

    }
    public void deleteCache(){
        // Once finishWithResult sets saved, the cache entry is kept for the receiver.
        if(!saved){
            BitmapLoader.getInstance().removeCache(cachePath);
        }

    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Sound_Data> CREATOR = new SoundDataParcelCreator();

    @Override
    public void writeToParcel(Parcel dest, int flag) {

        // The field order must match SoundDataParcelCreator.readFromParcel.
        dest.writeString(cachePath);
        dest.writeString(localPath);
        dest.writeInt(sampleRate);
        dest.writeInt(recordTime);
    }
}
