// Gson's type-adapter factories under the names the app's JSON binder (ComponentHolder kind 5) uses;
// each hands on to the served Gson 2.11 (com.google.gson.internal.bind).
package jsonbind

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.ToNumberPolicy
import com.google.gson.TypeAdapterFactory
import com.google.gson.FieldNamingPolicy
import com.google.gson.ReflectionAccessFilter
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.CollectionTypeAdapterFactory
import com.google.gson.internal.bind.DefaultDateTypeAdapter
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory
import com.google.gson.internal.bind.MapTypeAdapterFactory
import com.google.gson.internal.bind.NumberTypeAdapter
import com.google.gson.internal.bind.ObjectTypeAdapter
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import jsonreflect.ConstructorProvider

/** The binder's adapter type: a Gson TypeAdapter over any value. */
typealias TypeAdapter = com.google.gson.TypeAdapter<Any?>

typealias ArrayAdapter = com.google.gson.internal.bind.ArrayTypeAdapter<*>

object ObjectAdapter {
    @JvmField
    val FACTORY: TypeAdapterFactory = ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE)
}

object NumberAdapter {
    @JvmField
    val FACTORY: TypeAdapterFactory = NumberTypeAdapter.getFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER)
}

object DateAdapter {
    @JvmField
    val FACTORY: TypeAdapterFactory = DefaultDateTypeAdapter.DEFAULT_STYLE_FACTORY
}

object JsonElementAdapter {
    @JvmStatic
    fun writeElement(writer: JsonWriter, element: JsonElement) = TypeAdapters.JSON_ELEMENT.write(writer, element)
}

/** A factory for one class and the given adapter. */
@Suppress("UNCHECKED_CAST")
class SingleClassFactory(cls: Class<*>, adapter: com.google.gson.TypeAdapter<*>, kind: Int) :
    TypeAdapterFactory by TypeAdapters.newFactory(cls as Class<Any?>, adapter as com.google.gson.TypeAdapter<Any?>)

/** A factory for a primitive and its wrapper class. */
@Suppress("UNCHECKED_CAST")
class PrimitivePairFactory(unboxed: Class<*>, boxed: Class<*>, adapter: com.google.gson.TypeAdapter<*>) :
    TypeAdapterFactory by TypeAdapters.newFactory(
        unboxed as Class<Any?>, boxed as Class<Any?>, adapter as com.google.gson.TypeAdapter<Any?>
    )

/** Kind 0: collections; kind 1: @JsonAdapter annotations. Both build through the provider. */
class ConstructorBasedFactory(provider: ConstructorProvider, kind: Int) : TypeAdapterFactory {
    val delegate: TypeAdapterFactory = if (kind == 0) {
        CollectionTypeAdapterFactory(provider.constructors)
    } else {
        JsonAdapterAnnotationTypeAdapterFactory(provider.constructors)
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): com.google.gson.TypeAdapter<T>? = delegate.create(gson, type)
}

/**
 * Complex map key serialization is fixed off here, so map keys are always written as strings,
 * whereas Gson takes this from GsonBuilder.enableComplexMapKeySerialization, which is off by
 * default.
 */
class MapAdapterFactory(provider: ConstructorProvider) :
    TypeAdapterFactory by MapTypeAdapterFactory(provider.constructors, false)

class ReflectiveAdapterFactory(
    provider: ConstructorProvider,
    excluder: Excluder,
    jsonAdapterFactory: ConstructorBasedFactory,
    filters: List<ReflectionAccessFilter>
) : TypeAdapterFactory by ReflectiveTypeAdapterFactory(
    provider.constructors,
    FieldNamingPolicy.IDENTITY,
    excluder,
    jsonAdapterFactory.delegate as JsonAdapterAnnotationTypeAdapterFactory,
    filters
)
