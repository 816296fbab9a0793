/*
 * Gson type token capturing ArrayList<String> so Gson can read it at runtime.
 */
package app.types;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ArrayListOfStringsToken extends TypeToken<ArrayList<String>> {}
