package com.fenvatix.net.callback_interface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request layer's message: what is the request id (or 10 for a finished task, whose obj is
 * {inner message, result}); callbackInfo carries the helper's CallbackInfo. The other fields are
 * the caller's own: an image request keeps its view in target, view, tag or imageView and its
 * state in type, mode, index or data, and reads them back from the request message. method 2
 * makes an image load skip the disk cache. Only what, arg1, arg2 and obj go into a Parcel.
 */
public class PadMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PadMessageCreator();

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;
    public Object callbackInfo;
    public int type;
    public int method;
    public Object view;
    public Object target;
    public Object tag;
    public Object imageView;
    public Object data;
    public int mode;
    public int index;

    public PadMessage() {
    }

    public PadMessage(int what) {
        this.what = what;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
        dest.writeInt(arg1);
        dest.writeInt(arg2);
        dest.writeValue(obj);
    }
}
