/*
 * Parses date strings with a caller-given SimpleDateFormat pattern. The result is either compared
 * with the current time or returned as epoch milliseconds.
 */
package com.fenvatix.newframe.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
    public static boolean  isOverOneDayAgo(String timeStr,String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date d = sdf.parse(timeStr);
            Date date = new Date();
            // The result is true only when the parsed time is more than 86,400,000 ms before now.
            // Exactly one day earlier, a future time or a parse failure all give false.
            if(d.getTime()-date.getTime() < (-24*60*60*1000)){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long parseTimeMillis(String timeStr,String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date d = sdf.parse(timeStr);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is reached only when parsing fails, so the caller gets 0.
        return 0;
    }
}
