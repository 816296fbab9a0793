/*
 * Static wrappers for launcher shortcuts and editor content types. The two shortcut builders
 * differ only in id, new_event or new_task. setDynamicShortcuts replaces the app's whole dynamic
 * set with the given list.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder createEventShortcutBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "new_event");
    }

    public static ShortcutInfo.Builder createTaskShortcutBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "new_task");
    }

    public static void noop() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        // Declares which MIME types this editor accepts when rich content is inserted.
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static void setDynamicShortcuts(ShortcutManager shortcutManager, ArrayList shortcuts) {
        shortcutManager.setDynamicShortcuts(shortcuts);
    }
}
