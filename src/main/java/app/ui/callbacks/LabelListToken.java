/*
 * Captures List<? extends ContactEntry> as a runtime type for Gson.
 */
package app.ui.callbacks;

import app.models.ContactEntry;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LabelListToken extends TypeToken<List<? extends ContactEntry>> {
}
