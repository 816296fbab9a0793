/*
 * Holds the contacts content-provider URI, parsed once when the class loads.
 */
package app.types;

import android.net.Uri;

public abstract class ContactsUris {

    public static final Uri CONTACTS_URI = Uri.parse(
            "content://com.ralrazo.event.planner.reminder/contacts");
}
