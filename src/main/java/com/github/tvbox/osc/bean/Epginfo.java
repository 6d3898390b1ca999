/*
 * Holds one guide entry and turns its HH:mm start and end into full Date values on the given day.
 */
package com.github.tvbox.osc.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One programme of a channel's guide for a day; start and end as HH:mm. */
public class Epginfo {
    public final String title;
    public final String start;
    public final String end;
    public final String originStart;
    public final String originEnd;
    public final Date startdateTime;
    public final Date enddateTime;

    public Epginfo(Date day, String title, String start, String end) throws ParseException {
        this.title = title;
        this.start = start;
        this.end = end;
        this.originStart = start;
        this.originEnd = end;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // Both times are parsed onto the same day: for a start of "20:30" the parsed text is the
        // day as yyyy-MM-dd, a space, then "20:30". Text not in HH:mm form throws ParseException
        // to the caller.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day) + " ";
        startdateTime = format.parse(date + start);
        enddateTime = format.parse(date + end);
    }

    @Override
    public String toString() {
        return start + "-" + end + " " + title;
    }
}
