/*
 * Bundles several unrelated roles in one class: each constructor fixes kind and gives the untyped
 * fields (context, payload, cache, state, enabled, host) a meaning of its own, and each method
 * casts those fields back to the types its constructor stored. The kind-5 constructor assembles a
 * Gson-style JSON engine. fromJsonAs and fromJsonType read through fromJsonInternal into
 * getAdapter, which searches the factory list in host and caches adapters in payload; toJson
 * writes through newJsonWriter and writeJson. Other constructors build an export-events dialog,
 * bind a native ad layout, hold billing broadcast receivers, forward connection results to a
 * manager, and resolve the Crashlytics collection setting. The int constructor's default branch
 * backs isOverrideCompatible.
 */
package app.ui

import com.google.gson.reflect.TypeToken
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.TypeAdapters
import com.google.firebase.FirebaseApp
import ads.AdsUtils
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import api.ApiClient
import banners.BannerContainerView
import billing.PurchasesListener
import callbacks.ConnectionResultCallback
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import jsonbind.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.MalformedJsonException
import connection.ConnectionResult
import databinding.DialogExportEventsBinding
import datastore.AppDataStore
import dialogs.SettingsHelper
import extensions.ViewUtils
import app.functions.Function2
import jsonbind.ArrayAdapter
import jsonbind.ConstructorBasedFactory
import jsonbind.DateAdapter
import jsonbind.JsonElementAdapter
import jsonbind.MapAdapterFactory
import jsonbind.NumberAdapter
import jsonbind.ObjectAdapter
import jsonbind.PrimitivePairFactory
import jsonbind.ReflectiveAdapterFactory
import jsonbind.SingleClassFactory
import jsonreflect.ConstructorProvider
import jsonsql.SqlTypes
import jsonstream.JsonReader
import jsonstream.JsonWriter
import lazyvalue.LazyMode
import lazyvalue.LazyValue
import listeners.BindingInflater
import app.ui.callbacks.ClickListener
import listeners.DialogResultCallback
import app.notification.NotificationHelper
import receivers.BillingCallback
import receivers.BroadcastReceiverCompat
import runnables.DispatchTask
import app.calendar.prompt.CheckToggleClickListener
import app.calendar.prompt.ExportEventsCallback
import app.storage.DocumentUtils
import utils.ComparisonUtils
import java.io.EOFException
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray

class ComponentHolder : ConnectionResultCallback {
    // Selects which of the roles below this instance serves
    @JvmField
    val kind: Int
    /**
     * context holds the thread-local map of adapters still being built for kind 5, the activity or
     * Context for kinds 1, 2 and 3, the ApiClient for kind 4, the FirebaseApp for kind 6, and an
     * empty list in the default branch. payload holds the shared adapter cache for kind 5, the
     * onDone callback for kind 1, the NativeAdView for kind 2, the listener for kind 3, apiKey for
     * kind 4, and a lock object for kind 6.
     */
    @JvmField
    val context: Any?
    @JvmField
    val payload: Any?
    @JvmField
    var cache: Any? = null
    /**
     * state holds the ConstructorBasedFactory that is also in the kind-5 factory list, the
     * reusable key builder in the default branch, the config store for kind 1, the background view
     * for kind 2, the purchases receiver for kind 3, and the resolved collection flag or null for
     * kind 6. cache holds the ConstructorProvider, the override map, the export folder path, the
     * ad image view, the billing callback, or the first TaskCompletionSource, by kind.
     */
    @JvmField
    var state: Any? = null
    /**
     * Means HTML-safe output for kind 5 (always true there), userEnabled for kinds 1 and 2, the
     * last value passed to setBillingReceiversEnabled for kind 3, and, for kind 6, whether the
     * collection flag came from the manifest.
     */
    @JvmField
    var enabled: Boolean = false
    /**
     * Holds the unmodifiable factory list for kind 5, the manager for kind 4, the binding holder
     * for kind 1, the root ad layout for kind 2, and the second receiver for kind 3.
     */
    @JvmField
    var host: Any? = null

    /**
     * The manager goes into host, the ApiClient into context and apiKey into payload;
     * dispatchResult and dispatchToManager cast exactly these back.
     */
    constructor(
        manager: com.google.android.gms.common.api.internal.e_2,
        client: ApiClient,
        apiKey: com.google.android.gms.common.api.internal.b_2
    ) {
        kind = 4
        this.host = manager
        cache = null
        state = null
        enabled = false
        this.context = client
        this.payload = apiKey
    }

    override fun dispatchResult(
        result: ConnectionResult
    ) {
        val manager = this.host as com.google.android.gms.common.api.internal.e_2
        // The result is not handled inline: a DispatchTask carrying this holder, false, the result
        // and 4 is posted through the manager's o.
        manager.o.post(DispatchTask(this, false, result, 4))
    }

    /**
     * Records, per key of method name, '>' and class name, the declaring class seen for that key.
     * A first call stores the class and returns true. A later call returns true and keeps the new
     * class when the stored class is assignable from it, for example a stored Base and a new Sub
     * extends Base. Otherwise it restores the stored class and returns false. The key builder and
     * map are shared fields, so calls must not overlap across threads.
     */
    fun isOverrideCompatible(
        method: Method,
        cls: Class<*>
    ): Boolean {
        val sb = this.state as StringBuilder
        // Clears the shared builder so text from the previous key cannot prefix this one.
        sb.setLength(0)
        sb.append(method.name)
        sb.append('>')
        sb.append(cls.name)
        val key = sb.toString()
        val declaringClass = method.declaringClass
        val declaredBy = this.cache as HashMap<String, Class<*>>
        // put returns the previous value, so one call both records the new class and reads the old
        // one.
        val putIfAbsent = declaredBy.put(key, declaringClass)
        if (putIfAbsent != null && !putIfAbsent.isAssignableFrom(declaringClass)) {
            // Restores the earlier entry so an incompatible declaring class never replaces it.
            declaredBy.put(key, putIfAbsent)
            return false
        }
        return true
    }

    fun fromJsonAs(
        cls: Class<*>,
        value: String?
    ): Any? {
        // The adapter returns boxed values, and Class.cast on a primitive class such as int.class
        // rejects a boxed Integer, so each primitive is mapped to its wrapper before casting. For
        // example, int.class is cast through Integer.
        val obj = fromJsonInternal(value, TypeToken.get(cls))
        val boxedClass: Class<*> = if (cls == Int::class.javaPrimitiveType) {
            Integer::class.java
        } else if (cls == Float::class.javaPrimitiveType) {
            java.lang.Float::class.java
        } else if (cls == Byte::class.javaPrimitiveType) {
            java.lang.Byte::class.java
        } else if (cls == Double::class.javaPrimitiveType) {
            java.lang.Double::class.java
        } else if (cls == Long::class.javaPrimitiveType) {
            java.lang.Long::class.java
        } else if (cls == Char::class.javaPrimitiveType) {
            java.lang.Character::class.java
        } else if (cls == Boolean::class.javaPrimitiveType) {
            java.lang.Boolean::class.java
        } else if (cls == Short::class.javaPrimitiveType) {
            java.lang.Short::class.java
        } else if (cls == Void.TYPE) {
            Void::class.java
        } else {
            cls
        }
        // Class.cast accepts null, so a null or empty input yields null even when cls is
        // primitive.
        return boxedClass.cast(obj)
    }

    fun fromJsonType(
        value: String?,
        type: Type?
    ): Any? {
        // Takes a Type so generic targets such as a parameterized List keep their type arguments;
        // no boxing cast is applied.
        return fromJsonInternal(value, TypeToken.get(type))
    }

    /**
     * Reads one JSON value leniently with the adapter for typeToken, then rejects trailing
     * content. Null input returns null. Input with no token at all also returns null, because the
     * EOFException is thrown by peek before isEmpty is cleared, and that case is swallowed. Reader
     * and IO failures become JsonSyntaxException.
     */
    fun fromJsonInternal(
        value: String?,
        typeToken: TypeToken<*>
    ): Any? {
        var result: Any? = null
        if (value == null) {
            return null
        }
        val reader = JsonReader(StringReader(value))
        // An empty document yields null instead of an error
        var isEmpty = true
        // Leniency lasts only for the read; finally restores strict mode, so the trailing-content
        // check below runs strict.
        reader.lenient = true
        try {
            reader.peek()
            isEmpty = false
            result = this.getAdapter(typeToken).read(reader)
        } catch (e: EOFException) {
            // An EOF after the first token means the input was cut short, so it is reported as a
            // syntax error rather than returned as null.
            if (!isEmpty) {
                throw JsonSyntaxException(e)
            }
        } catch (e: IllegalStateException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonSyntaxException(e)
        } catch (e: AssertionError) {
            // Rethrown with a prefixed message, keeping the original as the cause.
            throw AssertionError("AssertionError (GSON 2.10.1): " + e.message, e)
        } finally {
            reader.lenient = false
        }
        try {
            // Only checked when a value was read; input such as `1 2` reads 1 and then finds
            // another token, so it fails instead of quietly returning 1.
            if (result != null && reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw JsonSyntaxException("JSON document was not fully consumed.")
            }
            return result
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
    }

    /**
     * Looks in the shared cache in payload, then in this thread's map of adapters under
     * construction, and otherwise asks each factory in host, in order, keeping the first non-null
     * result. A placeholder is stored in the thread map before the search. A recursive type, such
     * as a node class with a field of its own type, that asks for its own adapter during creation
     * therefore gets the placeholder back instead of recursing without end. The placeholder's
     * field a is then set to the real adapter. No factory matching throws
     * IllegalArgumentException.
     */
    fun getAdapter(typeToken: TypeToken<*>): TypeAdapter {
        var withCauseCheck: TypeAdapter?
        val putAll: Boolean
        val concurrentHashMap = this.payload as ConcurrentHashMap<TypeToken<*>, TypeAdapter>
        val withCauseCheck2 = concurrentHashMap[typeToken]
        if (withCauseCheck2 != null) {
            return withCauseCheck2
        }
        val threadLocal = this.context as ThreadLocal<MutableMap<TypeToken<*>, TypeAdapter>?>
        var map = threadLocal.get()
        // Only the outermost call on a thread creates the map (putAll true); it alone removes the
        // map and publishes the results.
        if (map == null) {
            map = HashMap()
            threadLocal.set(map)
            putAll = true
        } else {
            withCauseCheck = map[typeToken]
            if (withCauseCheck != null) {
                return withCauseCheck
            }
            putAll = false
        }
        withCauseCheck = null
        try {
            val futureAdapter = com.google.gson.k_2()
            map[typeToken] = futureAdapter
            val it = (this.host as List<TypeAdapterFactory>).iterator()
            while (it.hasNext()) {
                withCauseCheck = it.next().create(this, typeToken)
                if (withCauseCheck != null) {
                    break
                }
            }
            if (withCauseCheck != null) {
                // A field that is already set means this placeholder was filled by another path;
                // that is treated as an internal error.
                if (futureAdapter.a != null) {
                    throw AssertionError("Delegate is already set")
                }
                futureAdapter.a = withCauseCheck
                map[typeToken] = withCauseCheck
            }
        } finally {
            if (putAll) {
                // Removal sits in finally so the thread map is cleared even when a factory throws,
                // and the next call on this thread starts fresh.
                threadLocal.remove()
            }
        }
        if (withCauseCheck == null) {
            throw IllegalArgumentException("GSON (2.10.1) cannot handle " + typeToken)
        }
        if (putAll) {
            // Nested calls leave publishing to the outermost one, so all adapters built for a
            // recursive type reach the shared cache together.
            concurrentHashMap.putAll(map)
        }
        return withCauseCheck
    }

    fun newJsonWriter(
        writer: Writer
    ): JsonWriter {
        // HTML-safe escaping follows enabled, syntax is strict, and null object members are
        // omitted.
        val jsonWriter = JsonWriter(writer)
        jsonWriter.htmlSafe = this.enabled
        jsonWriter.lenient = false
        jsonWriter.serializeNulls = false
        return jsonWriter
    }

    fun toJson(
        obj: Any?
    ): String {
        // A null object has no runtime class to pick an adapter, so it goes through
        // writeNullableJson.
        if (obj == null) {
            val stringWriter = StringWriter()
            try {
                writeNullableJson(newJsonWriter(stringWriter))
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
            return stringWriter.toString()
        }
        // The runtime class picks the adapter, so a subclass instance is written with the
        // subclass's adapter, not the declared type's.
        val cls = obj.javaClass
        val stringWriter = StringWriter()
        try {
            writeJson(obj, cls, newJsonWriter(stringWriter))
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        return stringWriter.toString()
    }

    /**
     * Sets the writer to lenient, HTML-safe per enabled and no nulls for the write, and restores
     * the caller's three settings in finally. A writer passed in from outside therefore comes back
     * unchanged, even after an error. Writer IOException becomes JsonIOException.
     */
    fun writeJson(
        obj: Any?,
        cls: Class<*>,
        jsonWriter: JsonWriter
    ) {
        val adapter = getAdapter(TypeToken.get(cls))
        val z = jsonWriter.lenient
        jsonWriter.lenient = true
        val z2 = jsonWriter.htmlSafe
        jsonWriter.htmlSafe = this.enabled
        val z3 = jsonWriter.serializeNulls
        jsonWriter.serializeNulls = false
        try {
            adapter.write(jsonWriter, obj)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: AssertionError) {
            throw AssertionError("AssertionError (GSON 2.10.1): " + e.message, e)
        } finally {
            jsonWriter.lenient = z
            jsonWriter.htmlSafe = z2
            jsonWriter.serializeNulls = z3
        }
    }

    /**
     * Applies the same save-and-restore of writer settings as writeJson, but writes n_2.b through
     * JsonElementAdapter.writeElement without looking up an adapter.
     */
    fun writeNullableJson(
        jsonWriter: JsonWriter
    ) {
        val jsonNull = com.google.gson.n_2.b
        val z = jsonWriter.lenient
        jsonWriter.lenient = true
        val z2 = jsonWriter.htmlSafe
        jsonWriter.htmlSafe = this.enabled
        val z3 = jsonWriter.serializeNulls
        jsonWriter.serializeNulls = false
        try {
            JsonElementAdapter.writeElement(jsonWriter, jsonNull)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: AssertionError) {
            throw AssertionError("AssertionError (GSON 2.10.1): " + e.message, e)
        } finally {
            jsonWriter.lenient = z
            jsonWriter.htmlSafe = z2
            jsonWriter.serializeNulls = z3
        }
    }

    /**
     * Kind 5 builds the JSON engine; any other value builds only the map and key builder that
     * isOverrideCompatible casts.
     */
    constructor(kind0: Int) {
        kind = kind0
        when (kind0) {
            5 -> {
                // One excluder instance sits in the factory list and is also handed to the
                // reflective factory.
                val excluder = Excluder.DEFAULT
                this.context = ThreadLocal<MutableMap<TypeToken<*>, TypeAdapter>?>()
                this.payload = ConcurrentHashMap<TypeToken<*>, TypeAdapter>()
                val constructorProvider = ConstructorProvider(Collections.emptyMap(), Collections.emptyList())
                this.cache = constructorProvider
                this.enabled = true
                // Order matters: getAdapter keeps the first factory returning non-null. The
                // element, Object and excluder factories therefore come first, specific types
                // follow, and the reflective factory is last as the catch-all for ordinary
                // classes.
                val arrayList = ArrayList<Any?>()
                arrayList.add(TypeAdapters.JSON_ELEMENT_FACTORY)
                arrayList.add(ObjectAdapter.FACTORY)
                arrayList.add(excluder)
                arrayList.addAll(Collections.emptyList())
                arrayList.add(TypeAdapters.STRING_FACTORY)
                arrayList.add(TypeAdapters.INTEGER_FACTORY)
                arrayList.add(TypeAdapters.BOOLEAN_FACTORY)
                arrayList.add(TypeAdapters.BYTE_FACTORY)
                arrayList.add(TypeAdapters.SHORT_FACTORY)
                val longAdapter = TypeAdapters.LONG

                // Pairs the primitive and boxed long with one adapter; the same longAdapter is
                // wrapped again below for AtomicLong and AtomicLongArray.
                arrayList.add(PrimitivePairFactory(java.lang.Long.TYPE, java.lang.Long::class.java, longAdapter))
                arrayList.add(
                    PrimitivePairFactory(
                        java.lang.Double.TYPE,
                        java.lang.Double::class.java,
                        com.google.gson.i_2(0)
                    )
                )
                arrayList.add(
                    PrimitivePairFactory(
                        java.lang.Float.TYPE,
                        java.lang.Float::class.java,
                        com.google.gson.i_2(1)
                    )
                )
                arrayList.add(NumberAdapter.FACTORY)
                arrayList.add(TypeAdapters.ATOMIC_INTEGER_FACTORY)
                arrayList.add(TypeAdapters.ATOMIC_BOOLEAN_FACTORY)
                // The AtomicLong and AtomicLongArray adapters both wrap longAdapter twice in j_2
                // and differ only in the inner int, 0 or 1.
                arrayList.add(
                    SingleClassFactory(
                        AtomicLong::class.java,
                        com.google.gson.j_2(com.google.gson.j_2(longAdapter, 0), 2),
                        0
                    )
                )
                arrayList.add(
                    SingleClassFactory(
                        AtomicLongArray::class.java,
                        com.google.gson.j_2(com.google.gson.j_2(longAdapter, 1), 2),
                        0
                    )
                )
                arrayList.add(TypeAdapters.ATOMIC_INTEGER_ARRAY_FACTORY)
                arrayList.add(TypeAdapters.CHARACTER_FACTORY)
                arrayList.add(TypeAdapters.STRING_BUILDER_FACTORY)
                arrayList.add(TypeAdapters.STRING_BUFFER_FACTORY)
                arrayList.add(
                    SingleClassFactory(
                        java.math.BigDecimal::class.java, TypeAdapters.BIG_DECIMAL, 0
                    )
                )
                arrayList.add(
                    SingleClassFactory(
                        java.math.BigInteger::class.java, TypeAdapters.BIG_INTEGER, 0
                    )
                )
                arrayList.add(
                    SingleClassFactory(
                        LazilyParsedNumber::class.java, TypeAdapters.LAZILY_PARSED_NUMBER, 0
                    )
                )
                arrayList.add(TypeAdapters.URL_FACTORY)
                arrayList.add(TypeAdapters.URI_FACTORY)
                arrayList.add(TypeAdapters.UUID_FACTORY)
                arrayList.add(TypeAdapters.CURRENCY_FACTORY)
                arrayList.add(TypeAdapters.LOCALE_FACTORY)
                arrayList.add(TypeAdapters.INET_ADDRESS_FACTORY)
                arrayList.add(TypeAdapters.BIT_SET_FACTORY)
                arrayList.add(DateAdapter.FACTORY)
                arrayList.add(TypeAdapters.CALENDAR_FACTORY)
                // When SqlTypes.SUPPORTED is false these three factories are absent, so SQL time
                // and date classes fall through to later factories in the list.
                if (SqlTypes.SUPPORTED) {
                    arrayList.add(SqlTypes.TIME_FACTORY)
                    arrayList.add(SqlTypes.DATE_FACTORY)
                    arrayList.add(SqlTypes.TIMESTAMP_FACTORY)
                }
                arrayList.add(ArrayAdapter.FACTORY)
                arrayList.add(TypeAdapters.CLASS_FACTORY)
                arrayList.add(ConstructorBasedFactory(constructorProvider, 0))
                arrayList.add(MapAdapterFactory(constructorProvider))
                val jsonAdapterFactory = ConstructorBasedFactory(constructorProvider, 1)
                // This instance is kept in state and also passed to the reflective factory, so
                // both share it.
                this.state = jsonAdapterFactory
                arrayList.add(jsonAdapterFactory)
                arrayList.add(TypeAdapters.ENUM_FACTORY)
                arrayList.add(ReflectiveAdapterFactory(constructorProvider, excluder, jsonAdapterFactory, Collections.emptyList()))
                // Made unmodifiable so the list that getAdapter iterates cannot change after
                // construction.
                this.host = Collections.unmodifiableList(arrayList)
            }
            else -> {
                this.context = ArrayList<Any?>()
                this.payload = HashMap<Any?, Any?>()
                this.cache = HashMap<String, Class<*>>()
                this.state = StringBuilder(128)
            }
        }
    }

    /**
     * Builds and shows the export-events dialog: it resolves the folder, prefills the file name
     * and three checkboxes from saved preferences, requests event types and sets up the dialog.
     * onDone is stored in payload, and the folder path in cache as a raw string.
     */
    constructor(
        activity: SettingsActivity,
        exportedEventsFolder: String,
        userEnabled: Boolean,
        onDone: (java.io.File, ArrayList<Long>) -> Unit
    ) {
        this.kind = 1
        this.context = activity
        this.enabled = userEnabled
        this.payload = onDone

        // A folder of length 0 falls back to the default export folder for this activity.
        this.cache = if (exportedEventsFolder.length == 0) {
            ComparisonUtils.getDefaultExportFolder(activity)
        } else {
            exportedEventsFolder
        }

        val store = AppDataStore.getConfig(activity)
        this.state = store
        this.host = com.bumptech.glide.c_2.f(
            LazyMode.NONE,
            BindingInflater(activity, 18)
        )

        val binding = this.getBinding()

        // The field shows a human-readable form of the path, while cache keeps the raw path that
        // the code passes in.
        binding.exportEventsFolder.setText(DocumentUtils.getHumanReadablePath(activity, this.cache as String))

        // The name is the events string, an underscore, then the export suffix.
        val fileName = AdsUtils.concat(activity.getString(R.string.events), "_", ComparisonUtils.getExportFileSuffix(activity))
        binding.exportEventsFilename.setText(fileName)

        val prefs = store.prefs

        // Each checkbox is checked when its preference was never saved; each holder row gets a
        // CheckToggleClickListener with its own index: 0 events, 1 tasks, 2 past events.
        val exportEvents = prefs.getBoolean("export_events", true)
        binding.exportEventsCheckbox.isChecked = exportEvents
        binding.exportEventsCheckboxHolder.setOnClickListener(CheckToggleClickListener(binding, 0))

        val exportTasks = prefs.getBoolean("export_tasks", true)
        binding.exportTasksCheckbox.isChecked = exportTasks
        binding.exportTasksCheckboxHolder.setOnClickListener(CheckToggleClickListener(binding, 1))

        val exportPast = prefs.getBoolean("export_past_events", true)
        binding.exportPastEventsCheckbox.isChecked = exportPast
        binding.exportPastEventsCheckboxHolder.setOnClickListener(CheckToggleClickListener(binding, 2))

        val root = binding.exportEventsFolder

        // With userEnabled the folder field and its hint are hidden and get no click handler;
        // otherwise tapping the folder runs ClickListener with code 7 and the binding.
        if (userEnabled) {
            val hint = binding.exportEventsFolderHint
            ViewUtils.hide(hint)
            ViewUtils.hide(root)
        } else {
            root.setOnClickListener(ClickListener(this, 7, binding))
        }

        val listener = ExportEventsCallback(binding, this, 1)
        // The ExportEventsCallback that receives the result gets both the binding and this holder.
        AppDataStore.getEventsHelper(activity).getEventTypes(false, activity, listener)

        val dialogBuilder = SettingsHelper.getAlertDialogBuilder(activity)
        // Both buttons get null listeners here; setupDialog is given DialogResultCallback(this,
        // 14) instead.
        dialogBuilder.setPositiveButton(R.string.export, null)
        dialogBuilder.setNegativeButton(R.string.cancel, null)
        val rootScroll = this.getBinding().rootView
        SettingsHelper.setupDialog(
            activity,
            rootScroll,
            dialogBuilder,
            R.string.export_events_to_file,
            null,
            false,
            DialogResultCallback(this, 14),
            24
        )
    }

    fun getBinding(): DialogExportEventsBinding {
        // Reads host as a LazyValue, so it works only on a kind-1 holder.
        return (this.host as LazyValue<DialogExportEventsBinding>).getValue()
    }

    /**
     * Creates a NativeAdView, registers the matching child views of group on it, then adds group
     * inside it. group must not already have a parent, since addView rejects a child that has one.
     */
    constructor(context: Context, group: ViewGroup, userEnabled: Boolean) {
        this.kind = 2
        this.context = context
        this.enabled = userEnabled
        this.payload = NativeAdView(context)

        bindNativeAdViews(group)

        val nativeAdView = this.payload as NativeAdView?
        if (nativeAdView != null) {
            nativeAdView.addView(group)
        }
    }

    /**
     * Walks the tree depth-first by id. A ViewGroup with children is descended into even without
     * an id, except nativeAdBackgroundView, which is stored in state and not searched. Other
     * views, including empty ViewGroups, are matched by id: ad parts are registered on the
     * NativeAdView, and the image and background go into fields. Views with id -1 (no id) are
     * never matched.
     */
    fun bindNativeAdViews(group: ViewGroup) {
        val childCount = group.childCount
        for (index in 0 until childCount) {
            val item = group.getChildAt(index)
            if (item is ViewGroup && item.childCount > 0) {
                if (item.id != -1) {
                    val id = item.id

                    if (id == R.id.nativeAdRootLayout) {
                        // The root layout is remembered in host, and its children are still
                        // searched.
                        this.host = item as ViewGroup
                    } else if (id == R.id.nativeAdBackgroundView) {
                        this.state = item as View?
                        continue
                    }
                }

                this@ComponentHolder.bindNativeAdViews(item)
            } else if (item.id != -1) {
                if (item.id == R.id.nativeAdBackgroundView) {
                    this.state = item as View?
                } else if (item.id == R.id.nativeLiveAdIcon) {
                    (this.payload as NativeAdView?)?.setIconView(item)
                } else if (item.id == R.id.nativeLiveAdHeadline) {
                    (this.payload as NativeAdView?)?.setHeadlineView(item)
                } else if (item.id == R.id.nativeLiveAdBody) {
                    (this.payload as NativeAdView?)?.setBodyView(item)
                } else if (item.id == R.id.nativeLiveAdCallToAction) {
                    (this.payload as NativeAdView?)?.setCallToActionView(item)
                } else if (item.id == R.id.nativeLiveAdStars) {
                    (this.payload as NativeAdView?)?.setStarRatingView(item)
                } else if (item.id == R.id.nativeLiveAdPrice) {
                    (this.payload as NativeAdView?)?.setPriceView(item)
                } else if (item.id == R.id.nativeLiveAdAdvertiser) {
                    (this.payload as NativeAdView?)?.setAdvertiserView(item)
                } else if (item.id == R.id.nativeLiveAdStore) {
                    (this.payload as NativeAdView?)?.setStoreView(item)
                } else if (item.id == R.id.nativeLiveAdImage) {
                    // The image view is only kept in cache, not registered on the ad view.
                    this.cache = item as ImageView?
                } else if (item.id == R.id.nativeLiveAdMediaFrame) {

                    // The layout only holds a FrameLayout for media, so a MediaView filling it (-1
                    // is MATCH_PARENT) is created, added and registered here.
                    val mediaViewObj = MediaView(context as Context)
                    mediaViewObj.layoutParams = ViewGroup.LayoutParams(-1, -1)

                    val view3 = item as FrameLayout
                    view3.addView(mediaViewObj)

                    (this.payload as NativeAdView?)?.setMediaView(mediaViewObj)
                }
            }
        }
    }

    /**
     * Calls g_2.t on host and g_2.j on state. untrackViews uses the opposite call on host, and on
     * state when enabled.
     */
    fun release() {
        val bannerAdQui = (this.host as ViewGroup?)
        (bannerAdQui?.let { com.facebook.appevents.g_2.t(it) })

        // Only a background that is a BannerContainerView is stopped, and only when enabled; the
        // safe cast skips other views.
        if (this.enabled) {
            ((this.state as View?) as? BannerContainerView)?.stop()
        }
        (this.state as View?)
            ?.let { com.facebook.appevents.g_2.j(it) }
    }

    /**
     * Calls g_2.j on host. When enabled, it calls g_2.t on the background and starts it if it is a
     * BannerContainerView; otherwise it calls g_2.j on the background.
     */
    fun untrackViews() {
        val bannerAdQui = (this.host as ViewGroup?)
        (bannerAdQui?.let { com.facebook.appevents.g_2.j(it) })

        if (this.enabled) {
            (this.state as View?)
                ?.let { com.facebook.appevents.g_2.t(it) }

            val bannerContainer = (this.state as View?) as? BannerContainerView
            bannerContainer?.start()
        } else {
            (this.state as View?)?.let { com.facebook.appevents.g_2.j(it) }
        }
    }

    /**
     * Resolves the Crashlytics automatic-collection flag into state and, when collection is on,
     * completes the TaskCompletionSource in cache immediately. payload serves only as a lock
     * object, and host holds a second, untouched TaskCompletionSource.
     */
    constructor(firebaseCore: FirebaseApp) {
        this.kind = 6
        this.payload = Any()
        this.cache = TaskCompletionSource<Any?>()
        this.enabled = false
        this.host = TaskCompletionSource<Any?>()

        // A deleted FirebaseApp throws here before any setting is read.
        firebaseCore.checkNotDeleted()
        val appContext = firebaseCore.applicationContext
        this.context = firebaseCore
        val sharedPreferences: SharedPreferences = appContext.getSharedPreferences(
            "com.google.firebase.crashlytics",
            0
        )
        // The collection setting is resolved in this order: a saved preference, then the manifest
        // meta-data flag, then null. Null defers to the FirebaseApp default each time
        // isCollectionEnabled runs. enabled records the source: false with a stored value means
        // the preference, true means the manifest.
        var enabled2: Boolean? = if (sharedPreferences.contains("firebase_crashlytics_collection_enabled")) {
            this.enabled = false
            // The default true is never returned, because contains was checked first.
            sharedPreferences.getBoolean("firebase_crashlytics_collection_enabled", true)
        } else {
            null
        }
        if (enabled2 == null) {
            val enabled3: Boolean? = try {
                val packageManager = appContext.packageManager
                // A missing package manager, application info, meta-data bundle or key all give
                // null, the same as a NameNotFoundException.
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? =
                        packageManager.getApplicationInfo(
                            appContext.packageName,
                            PackageManager.GET_META_DATA
                        )
                    if (applicationInfo == null) {
                        null
                    } else {
                        if (applicationInfo.metaData == null || !applicationInfo.metaData.containsKey(
                                "firebase_crashlytics_collection_enabled"
                            )
                        ) {
                            null
                        } else {
                            applicationInfo.metaData.getBoolean(
                                "firebase_crashlytics_collection_enabled"
                            )
                        }
                    }
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("FirebaseCrashlytics", "Could not read data collection permission from manifest", e)
                null
            }
            if (enabled3 == null) {
                this.enabled = false
                enabled2 = null
            } else {
                this.enabled = true
                enabled2 = java.lang.Boolean.TRUE == enabled3
            }
        }
        this.state = enabled2

        // Checked under the payload lock; trySetResult leaves an already completed task as it is.
        synchronized(this.payload!!) {
            if (this.isCollectionEnabled()) {
                (this.cache as TaskCompletionSource<Any?>).trySetResult(null)
            }
        }
    }

    /**
     * With no explicit value in state, FirebaseApp is asked on every call, so later changes to its
     * default are seen. Each call also logs the result.
     */
    @Synchronized
    fun isCollectionEnabled(): Boolean {
        val bool: Boolean? = this.state as Boolean?
        val booleanValue = if (bool != null) {
            bool
        } else {
            // An IllegalStateException from FirebaseApp counts as disabled.
            try {
                (this.context as FirebaseApp).isDataCollectionDefaultEnabled()
            } catch (e: IllegalStateException) {
                false
            }
        }
        logCollectionState(booleanValue)
        return booleanValue
    }

    /**
     * The source label follows the constructor's encoding: null state means the global setting,
     * enabled true means the manifest, anything else the saved preference. The message is built
     * every call but written only when the tag is loggable at level 3, Log.DEBUG.
     */
    fun logCollectionState(booleanValue: Boolean) {
        val sb = StringBuilder("Crashlytics automatic data collection ")
        sb.append(if (booleanValue) "ENABLED" else "DISABLED")
        sb.append(" by ")
        sb.append(
            if (this.state as Boolean? == null) "global Firebase setting"
            else if (this.enabled) "firebase_crashlytics_collection_enabled manifest flag"
            else "API"
        )
        sb.append(".")
        if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
            android.util.Log.d("FirebaseCrashlytics", sb.toString(), null)
        }
    }

    /**
     * Creates two BroadcastReceiverCompat instances bound to this holder: state (built with true)
     * for purchase updates, and host (built with false) for local and alternative-billing
     * broadcasts. Nothing is registered until setBillingReceiversEnabled runs.
     */
    constructor(context: Context, receiverListener: PurchasesListener, billingCallback: BillingCallback) {
        this.kind = 3
        this.context = context
        this.payload = receiverListener
        this.cache = billingCallback
        this.state = BroadcastReceiverCompat(this, true)
        this.host = BroadcastReceiverCompat(this, false)
    }

    /**
     * Looks up the entry in manager.l_2 keyed by the apiKey in payload and passes the result to
     * its m; nothing happens when there is no entry.
     */
    fun dispatchToManager(result: ConnectionResult) {
        val manager = this.host as com.google.android.gms.common.api.internal.e_2
        val connectionManager = manager.l_2.get(
            this.payload as com.google.android.gms.common.api.internal.b_2
        ) as com.google.android.gms.common.api.internal.m_2?
        connectionManager?.m(result)
    }

    /**
     * The host receiver is registered on every call. When isEnabled is true, the state receiver is
     * registered directly, and its registered flag, checked under the receiver's lock, prevents a
     * second registration. On API 33+ that registration passes an explicit exported flag; below
     * it, the receiver is guarded by the billing broadcast permission. When isEnabled is false,
     * the state receiver goes through its own register method instead.
     */
    fun setBillingReceiversEnabled(isEnabled: Boolean) {
        val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        val intentFilter2 = IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED")
        // One filter carries two actions, so the host receiver hears both the local purchases
        // update and alternative billing.
        intentFilter2.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")

        this.enabled = isEnabled
        (this.host as BroadcastReceiverCompat).register(this.context as Context, intentFilter2)
        if (this.enabled) {
            val receiver = this.state as BroadcastReceiverCompat
            val ctx = this.context as Context
            synchronized(receiver) {
                if (!receiver.registered) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // 2 = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED
                        NotificationHelper.registerReceiver(ctx, receiver, intentFilter, if (receiver.exported) 2 else 4)
                    } else {
                        ctx.registerReceiver(
                            receiver,
                            intentFilter,
                            "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                            null
                        )
                    }
                    receiver.registered = true
                }
            }
            return
        }
        (this.state as BroadcastReceiverCompat).register(this.context as Context, intentFilter)
    }

    companion object {
        @JvmStatic
        fun checkValidFloatingPoint(value: Double) {
            if (value.isNaN() || value.isInfinite()) {
                throw IllegalArgumentException(
                    "$value is not a valid double value as per JSON specification. To override this behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method."
                )
            }
        }
    }

    override fun toString(): String {
        // Kind 5 prints its factory list and constructor provider. serializeNulls is fixed text,
        // because newJsonWriter and writeJson always set it false. Other kinds fall back to the
        // default toString.
        return when (this.kind) {
            5 -> {
                val sb = StringBuilder("{")
                sb.append("serializeNulls:false,")
                sb.append("factories:").append(this.host as List<*>?).append(",")
                sb.append("instanceCreators:").append(this.cache as ConstructorProvider?)
                sb.append("}")
                sb.toString()
            }
            else -> super.toString()
        }
    }

}
