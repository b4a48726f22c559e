// Stand-in for RongCloud IM's location body (part of the in-memory IM replacement): a point, its
// place name and a map picture link.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
    private final double lat;
    private final double lng;
    private final String poi;
    private final Uri imgUri;

    private LocationMessage(double lat, double lng, String poi, Uri imgUri) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUri = imgUri;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi, imgUri);
    }

    public Uri getImgUri() {
        return imgUri;
    }

    @Override
    public String describe() {
        return poi + " (" + lat + ", " + lng + ")";
    }
}
