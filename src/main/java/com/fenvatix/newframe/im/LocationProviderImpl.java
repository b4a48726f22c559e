/*
 * Supplies the current position to a RongIM chat as a location message with a static map image.
 */
package com.fenvatix.newframe.im;

import android.content.Context;
import android.net.Uri;

import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

class LocationProviderImpl implements RongIM.LocationProvider
{
    final ConversationActivity activity;

    LocationProviderImpl(ConversationActivity activity)
    {

        this.activity = activity;
    }

    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationcallback)
    {
        ClientInfo clientinfo = RequestSigner.getClientInfo();
        // The stored value is divided by 1,000,000, so 31230000 becomes 31.23.
        double longitude = ((double)(new Float(clientinfo.getLongitude())).floatValue()) / 1000000D;
        double latitude = ((double)(new Float(clientinfo.getLatitude())).floatValue()) / 1000000D;
        // Latitude is placed before longitude for both the map centre and the marker.
        Uri uri = Uri.parse(String.format("http://api.map.baidu.com/staticimage?center=%s,%s&width=400&height=300&zoom=13&markers=%s,%s&markerStyles=m,A", new Object[] {
                "" + latitude, "" + longitude, "" + latitude, "" + longitude
        }));
        LocationMessage locationmessage = LocationMessage.obtain(latitude, longitude, "\u767E\u5EA6\u5730\u56FE", uri);
        // Success passes the message to the callback, and a null message reports a fixed failure
        // text.
        if (locationmessage != null)
            locationcallback.onSuccess(locationmessage);
        else
            locationcallback.onFailure("\u5B9A\u4F4D\u5931\u8D25!");
    }
}
