/*
 * Converts between MM/dd/yyyy and yyyy-MM-dd strings, turns millisecond counts and ISO UTC
 * timestamps into display labels, and checks birthdays, timestamp proximity and same-day equality.
 * Each method builds its own SimpleDateFormat on every call, so no formatter is shared between
 * calls or threads. Methods that read ISO timestamps first cut the fraction to three digits and
 * then parse in UTC. Parse failures are logged, and the method then returns the raw input, null,
 * false or "", depending on the method.
 */
package app.format;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.Logger;

/**
 * Centralized date / time formatting utilities based on {@link SimpleDateFormat}.
 */
public final class DateHelper {

    public static final DateHelper INSTANCE = new DateHelper();

    // ─── Formats ────────────────────────────────────────────────────────────
    private static final String ISO_PATTERN         = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'";
    private static final String ISO_DATE_PATTERN    = "yyyy-MM-dd";
    private static final String US_DATE_PATTERN     = "MM/dd/yyyy";
    private static final String US_DATETIME_PATTERN = "MM/dd/yyyy hh:mma";
    private static final String TIME_PATTERN        = "hh:mma";
    private static final String DURATION_PATTERN    = "mm:ss";

    // ─── Conversions ────────────────────────────────────────────────────────

    /** yyyy-MM-dd → MM/dd/yyyy */
    public static String toUsDate(String isoDate) {
        // A null or empty input gives "" here, while toIsoDate gives null for the same input.
        if (isoDate == null || isoDate.length() == 0) return "";
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing: the 30th of February comes out as the 2nd of March.
            Date date = new SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault()).parse(isoDate);
            DateFormat usFormat = new SimpleDateFormat(US_DATE_PATTERN, Locale.getDefault());
            String formatted;
            if (date != null) {
                formatted = usFormat.format(date);
            } else {
                formatted = null;
            }
            if (formatted != null) {
                isoDate = formatted;
            }
        } catch (ParseException e) {
            Logger.logError(e, "Failed to parse " + isoDate);
        }
        // When parsing throws, isoDate is never reassigned, so the caller gets the original text
        // back unchanged.
        return isoDate;
    }

    /** MM/dd/yyyy → yyyy-MM-dd */
    public static String toIsoDate(String usDate) {
        // Null and empty both map to null, so callers must handle a null result.
        if (usDate == null || usDate.length() == 0) return null;
        try {
            Date date = new SimpleDateFormat(US_DATE_PATTERN, Locale.getDefault()).parse(usDate);
            DateFormat isoFormat = new SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault());
            String formatted = null;
            if (date != null) {
                formatted = isoFormat.format(date);
            }
            if (formatted != null) {
                usDate = formatted;
            }
        } catch (ParseException e) {
            Logger.logError(e, "Failed to parse " + usDate);
        }
        // A string that fails to parse, such as "abc", is returned as it is and not as null.
        return usDate;
    }

    /** milliseconds → mm:ss */
    public static String formatDuration(long millis) {
        String formatted;
        try {
            SimpleDateFormat durationFormat = new SimpleDateFormat(DURATION_PATTERN, Locale.getDefault());
            // A duration is not a wall-clock time; UTC keeps zone offsets out of the minutes.
            durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // DateFormat accepts a Number as epoch milliseconds. Because the pattern has only
            // minutes and seconds, 83,000 ms gives "01:23" and 3,723,000 ms gives "02:03", with
            // the hour dropped.
            formatted = durationFormat.format(Long.valueOf(millis));
        } catch (Exception e) {
            Logger.logThrowable(e);
            formatted = "";
        }
        return formatted;
    }

    /** MM/dd/yyyy string → Date object */
    public static Date parseUsDate(String usDate) {
        // An empty string returns null before parsing. A parse failure prints the stack trace and
        // also leaves the result null.
        if (usDate.length() == 0) return null;
        Date date = null;
        try {
            date = new SimpleDateFormat(US_DATE_PATTERN, Locale.getDefault()).parse(usDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * ISO zone-date → "Today" or "MMM dd, yyyy"
     */
    public static String formatDateLabel(String zoneDate) {
        try {
            DateFormat utcFormat = new SimpleDateFormat(ISO_PATTERN, Locale.getDefault());
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String finalTime = null;
            Date date;
            if (zoneDate != null) {
                // The regex keeps only the first three fraction digits, because the parser reads
                // the whole digit run as a millisecond count. Untrimmed, ".123456Z" would add
                // 123,456 ms, about two minutes, while ".123Z" adds 123 ms.
                date = utcFormat.parse(zoneDate.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            } else {
                date = null;
            }
            if (date != null) {
                // isToday compares the instant with the current day in the device's default time
                // zone, not in UTC.
                if (DateUtils.isToday(date.getTime())) {
                    finalTime = "Today";
                } else {
                    // This formatter keeps the default zone, so an instant near midnight UTC can
                    // show the neighbouring calendar day.
                    finalTime = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date);
                }
            }
            Logger.debug("zoneFormat " + zoneDate + " Local timeZone " + utcFormat.getTimeZone().getID() + " finalTime " + finalTime + " ");
            return finalTime;
        } catch (Exception e) {
            Logger.logError(e, "failed to parse time " + zoneDate);
            // Any exception, including a timestamp that does not match the pattern, returns the
            // input string unchanged.
            return zoneDate;
        }
    }

    /**
     * ISO zone-date + timezone ID →
     *   "Today at hh:mma" or "MM/dd/yyyy hh:mma"
     */
    public static String formatDateTimeInZone(String zoneDate, String toTimeZone) {
        try {
            DateFormat utcFormat = new SimpleDateFormat(ISO_PATTERN, Locale.getDefault());
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String finalTime = null;
            Date date;
            if (zoneDate != null) {
                date = utcFormat.parse(zoneDate.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            } else {
                date = null;
            }
            // A null zoneDate checks epoch 0, which is never today. It therefore takes the else
            // branch and returns null.
            if (DateUtils.isToday(date != null ? date.getTime() : 0L)) {
                DateFormat timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
                if (toTimeZone != null) {
                    // An unrecognised zone ID makes TimeZone.getTimeZone fall back to GMT, and no
                    // error is raised.
                    timeFormat.setTimeZone(TimeZone.getTimeZone(toTimeZone));
                }
                if (date != null) {
                    finalTime = timeFormat.format(date);
                }
                // finalTime is still null only when date is null, and that case never reaches this
                // branch, so the label always carries a formatted time.
                finalTime = "Today at " + finalTime;
            } else {
                DateFormat dateTimeFormat = new SimpleDateFormat(US_DATETIME_PATTERN, Locale.getDefault());
                if (toTimeZone != null) {
                    dateTimeFormat.setTimeZone(TimeZone.getTimeZone(toTimeZone));
                }
                if (date != null) {
                    finalTime = dateTimeFormat.format(date);
                }
            }
            Logger.debug("zoneFormat " + zoneDate + " Local timeZone " + utcFormat.getTimeZone().getID() + " finalTime " + finalTime + " ");
            return finalTime;
        } catch (Exception e) {
            Logger.logError(e, "failed to parse time " + zoneDate);
            return zoneDate;
        }
    }

    /**
     * ISO zone-date → local "hh:mma"
     */
    public static String formatTimeOfDay(String zoneDate) {
        try {
            DateFormat utcFormat = new SimpleDateFormat(ISO_PATTERN, Locale.getDefault());
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String finalTime = null;
            Date date;
            if (zoneDate != null) {
                date = utcFormat.parse(zoneDate.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            } else {
                date = null;
            }
            if (date != null) {
                // The time is rendered in the device's default zone, so "…T15:30:00.000000Z"
                // prints as 03:30PM only on a device set to UTC.
                finalTime = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(date);
            }
            Logger.debug("zoneFormat " + zoneDate + " Local timeZone " + utcFormat.getTimeZone().getID() + " finalTime " + finalTime + " ");
            return finalTime;
        } catch (Exception e) {
            Logger.logError(e, "failed to parse time " + zoneDate);
            return zoneDate;
        }
    }

    // ─── Validation ─────────────────────────────────────────────────────────

    /**
     * Returns true when {@code birthday} (MM/dd/yyyy) is more than 5 years before now
     * and after the year 1800. An empty value counts as valid.
     */
    public static boolean isValidBirthday(String birthday) {
        boolean valid = false;
        // The empty check comes before parsing, so an empty field passes validation.
        if (birthday == null || birthday.length() == 0) return true;
        try {
            Date date = new SimpleDateFormat(US_DATE_PATTERN, Locale.getDefault()).parse(birthday);
            Calendar calendar = Calendar.getInstance();
            // The Calendar starts at now and is moved back five years to give the upper bound.
            // Setting the year to 1800 then keeps today's month, day and time for the lower bound.
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 5);
            Date fiveYearsAgo = calendar.getTime();
            calendar.set(Calendar.YEAR, 1800);
            Date earlyStart = calendar.getTime();
            // Both comparisons are exclusive, so a birthday falling exactly on either bound is
            // rejected.
            if ((date != null ? date.before(fiveYearsAgo) : false) && (date != null ? date.after(earlyStart) : false)) {
                valid = true;
            }
            return valid;
        } catch (ParseException e) {
            Logger.logError(e, "failed to parse birthday " + birthday);
            return false;
        }
    }

    /**
     * Returns true if {@code zoneDate1} and {@code zoneDate2} (ISO zone-dates) are within
     * one minute of each other.
     */
    public static boolean isWithinMinute(String zoneDate1, String zoneDate2) {
        try {
            // If either value is null or empty, the method skips straight to returning false.
            if (zoneDate1 != null && zoneDate1.length() != 0 && zoneDate2 != null && zoneDate2.length() != 0) {
                DateFormat utcFormat = new SimpleDateFormat(ISO_PATTERN, Locale.getDefault());
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date1 = utcFormat.parse(zoneDate1.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                long time1 = date1 != null ? date1.getTime() : 0L;
                Date date2 = utcFormat.parse(zoneDate2.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                long diff = Math.abs(time1 - (date2 != null ? date2.getTime() : 0L));
                Logger.debug("Diff " + diff);
                // The limit is inclusive: timestamps 60,000 ms apart pass, and 60,001 ms apart
                // fail.
                return diff <= 60000;
            }
        } catch (Exception e) {
            Logger.logError(e, "failed to compare time, " + zoneDate1 + " and " + zoneDate2);
        }
        return false;
    }

    /**
     * Returns true if {@code date1} and {@code date2} (yyyy-MM-dd) fall on the same calendar day.
     */
    public static boolean isSameDay(String date1, String date2) {
        try {
            if (date1 != null && date1.length() != 0 && date2 != null && date2.length() != 0) {
                DateFormat dateFormat = new SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault());
                // Parsing in UTC puts each date at midnight with no zone or daylight-saving shift,
                // so the difference is 0 only when both strings name the same day.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d1 = dateFormat.parse(date1);
                long time1 = d1 != null ? d1.getTime() : 0L;
                Date d2 = dateFormat.parse(date2);
                long diff = Math.abs(time1 - (d2 != null ? d2.getTime() : 0L));
                Logger.debug("Diff " + diff);
                // Because parsing is lenient, "2024-01-32" and "2024-02-01" count as the same day.
                return diff == 0L;
            }
        } catch (Exception e) {
            Logger.logError(e, "failed to compare time, " + date1 + " and " + date2);
        }
        return false;
    }

    // ─── Format helpers ──────────────────────────────────────────────────────

    /**
     * Formats a {@link Date} object as MM/dd/yyyy, or returns "" on null or failure.
     */
    public static String formatUsDate(Date date) {
        // A null date never reaches the formatter and falls through to the final "" return.
        String formatted;
        if (date != null) {
            try {
                formatted = new SimpleDateFormat(US_DATE_PATTERN, Locale.getDefault()).format(date);
            } catch (Exception e) {
                return "";
            }
        } else {
            formatted = null;
        }
        if (formatted != null) {
            return formatted;
        }
        return "";
    }
}
