/*
 * Gson type token capturing ArrayList<PhoneNumber>, so the element type survives erasure at
 * runtime.
 */
package app.types;

import com.example.base_module.models.PhoneNumber;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ArrayListOfPhoneNumbersToken extends TypeToken<ArrayList<PhoneNumber>> {}
