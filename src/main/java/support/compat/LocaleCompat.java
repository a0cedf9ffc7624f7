/*
 * Returns the language tag of the first locale in the adjusted default LocaleList. When that list
 * is empty it returns null, so callers must handle a missing tag.
 */
package support.compat;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleCompat {

    public static String defaultLanguageTag() {
        final LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
        if (adjustedDefault.size() > 0) {
            final Locale locale = adjustedDefault.get(0);
            return locale.toLanguageTag();
        }
        return null;
    }
}
