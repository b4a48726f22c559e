package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

/**
 * A reservation's detail: the QR code to show at the door, the activity, the reserved time, and
 * an optional advertisement.
 */
public class BookDetail {
    public String id;
    public String qrCodeUrl;
    public String eventName;
    public String date;
    /** "1" while the reservation may still be cancelled. */
    public String cancelable;
    public Advertisement advertisement;

    public boolean canCancel() {
        return "1".equals(cancelable);
    }

    public static BookDetail parse(JsonParser p) {
        BookDetail detail = new BookDetail();
        detail.id = p.getString("id");
        detail.qrCodeUrl = p.getString("qr_code");
        detail.eventName = p.getString("event_name");
        detail.date = p.getString("date");
        detail.cancelable = p.getString("cancelable");
        JsonParser ad = p.getJsonObject("advertisement");
        if (ad != null) {
            detail.advertisement = new Advertisement();
            detail.advertisement.imageUrl = ad.getString("image");
            detail.advertisement.link = ad.getString("link");
        }
        return detail;
    }

    public static class Advertisement {
        public String imageUrl;
        public String link;
    }
}
