/*
 * Stand-in for DatePicker of NetService's jdevexpress library, which no registry serves:
 * a field where a date is typed in the given format.
 */
package it.netservice.jdevexpress.calendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JTextField;

public class DatePicker extends JTextField {
    private DateFormat format;

    public DatePicker(DateFormat format) {
        this.format = format;
        this.format.setLenient(false);
    }

    public void setDate(Date date) {
        setText(date == null ? "" : format.format(date));
    }

    /** The date shown, or null when the field is empty or holds no date. */
    public Date getDate() {
        try {
            return format.parse(getText().trim());
        } catch (ParseException ex) {
            return null;
        }
    }
}
