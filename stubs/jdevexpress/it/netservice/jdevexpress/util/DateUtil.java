/*
 * Stand-in for DateUtil of NetService's jdevexpress library, which no registry serves.
 */
package it.netservice.jdevexpress.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DateUtil {
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("dd/MM/yyyy");
    }
}
