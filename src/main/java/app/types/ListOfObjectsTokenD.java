/*
 * Gson type token capturing List<Object>; its captured type matches the other object-list tokens.
 */
package app.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfObjectsTokenD extends TypeToken<List<Object>> {}
