package app.ui.callbacks;

import app.model.ContactEntry;

import app.reflect.TypeToken;

import java.util.List;

/**
 * Subclass so TypeToken can read the List<? extends ContactEntry> type argument.
 */
public final class LabelListToken extends TypeToken<List<? extends ContactEntry>> {
}
