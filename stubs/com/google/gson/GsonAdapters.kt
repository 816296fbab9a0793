// Gson's own built-in adapters that the served jar keeps private, under the names the app's JSON
// binder (ComponentHolder kind 5) uses: the double/float adapters (i_2), the AtomicLong and
// AtomicLongArray wrappers (j_2), the placeholder for cyclic lookups (k_2) and the JSON null (n_2).
package com.google.gson

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray

/** Kind 0 reads and writes doubles, kind 1 floats; NaN and infinities are refused on write. */
class i_2(private val kind: Int) : TypeAdapter<Number?>() {
    override fun read(reader: JsonReader): Number? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val value = reader.nextDouble()
        return if (kind == 1) value.toFloat() else value
    }

    override fun write(writer: JsonWriter, value: Number?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val d = if (kind == 1) value.toFloat().toDouble() else value.toDouble()
        if (d.isNaN() || d.isInfinite()) {
            throw IllegalArgumentException("$value is not a valid double value as per JSON specification.")
        }
        writer.value(if (kind == 1) value.toFloat() else value)
    }
}

/** Kind 0 wraps a long adapter for AtomicLong, kind 1 for AtomicLongArray, kind 2 makes it null-safe. */
@Suppress("UNCHECKED_CAST")
class j_2(delegate: TypeAdapter<*>, private val kind: Int) : TypeAdapter<Any?>() {
    private val adapter = delegate as TypeAdapter<Any?>

    override fun read(reader: JsonReader): Any? {
        if (kind == 2) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return adapter.read(reader)
        }
        if (kind == 0) {
            return AtomicLong((adapter.read(reader) as Number).toLong())
        }
        val values = ArrayList<Long>()
        reader.beginArray()
        while (reader.hasNext()) {
            values.add((adapter.read(reader) as Number).toLong())
        }
        reader.endArray()
        return AtomicLongArray(values.toLongArray())
    }

    override fun write(writer: JsonWriter, value: Any?) {
        when {
            kind == 2 && value == null -> writer.nullValue()
            kind == 2 -> adapter.write(writer, value)
            kind == 0 -> adapter.write(writer, (value as AtomicLong).get())
            else -> {
                val array = value as AtomicLongArray
                writer.beginArray()
                for (i in 0 until array.length()) {
                    adapter.write(writer, array.get(i))
                }
                writer.endArray()
            }
        }
    }
}

/** Stands in for an adapter still being built; a holds the real one once found. */
class k_2 : TypeAdapter<Any?>() {
    @JvmField
    var a: TypeAdapter<Any?>? = null

    private fun delegate(): TypeAdapter<Any?> = a
        ?: throw IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved")

    override fun read(reader: JsonReader): Any? = delegate().read(reader)

    override fun write(writer: JsonWriter, value: Any?) = delegate().write(writer, value)
}

object n_2 {
    @JvmField
    val b: JsonNull = JsonNull.INSTANCE
}
