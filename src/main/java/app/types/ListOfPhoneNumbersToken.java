/*
 * Gson type token capturing List<? extends PhoneNumber> for runtime generic lookup.
 */
package app.types;

import com.example.base_module.models.PhoneNumber;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfPhoneNumbersToken extends TypeToken<List<? extends PhoneNumber>> {}
