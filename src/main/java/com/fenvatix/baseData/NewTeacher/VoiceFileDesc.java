/*
 * Describes a voice recording from JSON. It returns null unless the object exists and has a
 * non-empty file URL. The numeric fields are parsed leniently and fall back to 0.
 */
package com.fenvatix.baseData.NewTeacher;

import android.text.TextUtils;

import com.fenvatix.util.json.JsonParser;

public class VoiceFileDesc {
    public final String typeName = "com.fenvatix.baseData.NewTeacher.VoiceFileDesc";
    public String fileUrl;
    public int length;
    public int rate;
    public int time;

    public static VoiceFileDesc fromJson(JsonParser json) {
        if (json == null) return null;
        VoiceFileDesc data = new VoiceFileDesc();
        // This key alone decides whether a descriptor is returned at all.
        data.fileUrl = json.getString("file_ur");
        if (TextUtils.isEmpty(data.fileUrl)) return null;
        data.length = parseIntSafe(json.getString("voice_length"));
        data.rate = parseIntSafe(json.getString("voice_rate"));
        data.time = parseIntSafe(json.getString("voice_Time"));
        return data;
    }

    private static int parseIntSafe(String value) {
        // Null or non-numeric input, such as "12.5" or "", returns 0, so a missing voice_length
        // reads as 0.
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
        return result;
    }
}
