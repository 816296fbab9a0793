/*
 * Gson type token capturing List<? extends Long> so Gson can read it at runtime.
 */
package app.types;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfLongsToken extends TypeToken<List<? extends Long>> {}
