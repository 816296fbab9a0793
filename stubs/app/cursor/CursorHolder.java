// Stand-in for AndroidX's CursorAdapter state: its cursor, whether it requeries on a change, and
// whether its data is valid.
package app.cursor;

import android.database.Cursor;

public class CursorHolder {
    public boolean autoRequery;
    public Cursor cursor;
    public boolean dataValid;
}
