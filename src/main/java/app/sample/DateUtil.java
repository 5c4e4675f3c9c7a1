package app.sample;

import java.util.Calendar;

public final class DateUtil {
    /**
     * Get the current year
     *
     * @return the current year
     */
    public static int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }


    /**
     * Get the current month
     * 0 - 11
     *
     * @return 0 - 11
     */
    public static int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Get the current day
     *
     * @return 1 - 31
     */
    public static int currentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }

    /**
     * Get the current date as text, with the given separator between year, month and day
     *
     * @param characters separator
     * @return formatted date
     */
    public static String formatDate(String characters) {
        Calendar calendar = Calendar.getInstance();

        String format = NetworkUtil.decodeString("");
        String r = String.format(format, calendar.get(Calendar.YEAR), characters,
                calendar.get(Calendar.MONTH) + 1, characters, calendar.get(Calendar.DAY_OF_MONTH));
        return r;
    }

    /**
     * Get the current date as text, with the given separator, using a second format
     *
     * @return date format
     */
    public static String formatDateTimeSeparated(String characters) {
        Calendar calendar = Calendar.getInstance();

        String format = SocketReader.decodeXor("");
        String r = String.format(format, calendar.get(Calendar.YEAR), characters,
                calendar.get(Calendar.MONTH) + 1, characters, calendar.get(Calendar.DAY_OF_MONTH));
        return r;
    }

    /**
     * Get the current date and time (year to second) as text.
     */
    public static String formatCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();

        String format = SocketReader.decodeXor("");

        return String.format(format,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
    }

    /**
     * Get the current date, with the given separator, followed by hour and minute
     *
     * @return formatted date and time
     */
    public static String formatDateTime(String characters) {
        Calendar calendar = Calendar.getInstance();

        String format = NetworkUtil.decodeString("");
        String r = String.format(format, calendar.get(Calendar.YEAR),
                characters, calendar.get(Calendar.MONTH) + 1,
                characters, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        return r;
    }
}
