/*
 * Wraps four small calls from android.icu and java.util.Locale: the UTC time zone, the
 * display-category default locale, the first entry of a LocaleList, and standalone capitalization
 * for a DateFormat.
 */
package com.garlario.flash.obfuscated;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleTimeZoneUtils {
    public static TimeZone utcTimeZone() {
        TimeZone timeZone;
        timeZone = TimeZone.getTimeZone("UTC");
        return timeZone;
    }

    public static Locale defaultDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    /**
     * Changes the formatter it is given in place and returns nothing.
     */
    public static void capitalizeStandalone(DateFormat dateFormat) {
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }
}
