/*
 * Gson type token capturing List<Object> so Gson can read it at runtime.
 */
package app.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfObjectsTokenA extends TypeToken<List<Object>> {}
