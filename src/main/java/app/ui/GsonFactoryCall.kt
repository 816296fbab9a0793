package app.ui

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

// The JSON binder (ComponentHolder kind 5) hands itself to each Gson factory; the factories take a
// Gson for their nested lookups, so they get one Gson with the same built-in factories.
private val nestedLookups: Gson by lazy { Gson() }

@Suppress("UNCHECKED_CAST")
fun TypeAdapterFactory.create(holder: Any, typeToken: TypeToken<*>): TypeAdapter<Any?>? =
    create(nestedLookups, typeToken as TypeToken<Any?>)
