package app.types;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper that passes calls to its base context, adding no overrides.
 */
public final class AppContextWrapper extends ContextWrapper {

    public AppContextWrapper(Context base) {
        super(base);
    }
}
