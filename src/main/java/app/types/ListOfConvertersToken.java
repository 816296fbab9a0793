/*
 * Gson type token capturing List<? extends PhoneNumberConverter>, so the element type survives
 * erasure at runtime.
 */
package app.types;

import com.example.base_module.models.contacts.PhoneNumberConverter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfConvertersToken extends TypeToken<List<? extends PhoneNumberConverter>> {}
