/*
 * Gson type token capturing List<? extends String> for runtime generic lookup.
 */
package app.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfStringsToken extends TypeToken<List<? extends String>> {}
