/*
 * Rebuilds a Sound_Data in the order writeToParcel wrote it: cache path, local path, sample rate,
 * record time.
 */
package com.fenvatix.audio.showActivity;

import android.os.Parcel;
import android.os.Parcelable;

final class SoundDataParcelCreator implements Parcelable.Creator {
    public Sound_Data[] newSoundDataArray(int size) {
        return new Sound_Data[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newSoundDataArray(size);
    }

    public Sound_Data readFromParcel(Parcel source) {
        Sound_Data data = new Sound_Data();
        data.cachePath = source.readString();
        data.localPath = source.readString();
        data.sampleRate = source.readInt();
        data.recordTime = source.readInt();
        // recorded is forced true because only four fields travel; finished and saved come back
        // false.
        data.recorded = true;
        return data;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

}
