/*
 * Holds the themes content-provider URI, parsed once when the class loads.
 */
package app.types;

import android.net.Uri;

public abstract class ThemesUris {

    public static final Uri THEMES_URI = Uri.parse(
            "content://com.ralrazo.event.planner.reminder.provider/themes");
}
