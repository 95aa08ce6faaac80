/*
 * Thin wrappers around SimpleDateFormat that turn any parse or format failure into null, plus a
 * whole-day difference between two dates.
 */
package app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static Date parseDate(String format, String strDate){
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            return dateFormat.parse(strDate);
        } catch (Exception pe){
            return null;
        }
    }

    public static long daysBetween(Date date1, Date date2) {
        long diffInMillisec = date2.getTime() - date1.getTime();
        // Integer division truncates toward zero: 36 hours gives 1 and minus 36 hours gives -1, so
        // the result is negative when date2 is earlier.
        return (diffInMillisec / (1000 * 60 * 60 * 24));
    }

    public static String formatDate(String format, Date date){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception pe){
            return null;
        }
    }
}
