/*
 * Holds one untyped target object and an integer kind, and implements many unrelated callback,
 * builder and factory interfaces by casting that target to whatever each method expects. The
 * constructors choose the kind and build the target. Methods that branch on kind (n, then, c,
 * toString) pick their behaviour from it. The other methods assume the holder was built with a
 * matching target. For kind 14 the target is an EnumMap of consents; fromString, setConsent and
 * toString convert it to and from a string made of a leading '1' and one character per u0_2 entry.
 */
package app.consent

import A2.b0_2
import U4.A1_2
import U4.a0_2
import U4.d0_2
import U4.e0_2
import U4.h_2
import U4.k0_2
import U4.u0_2
import U4.v1_2
import a7.I_2
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ContentInfo
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.widget.TextView
import app.adapters.EventListAdapter
import app.calendar.events.EventsCallback
import app.calendar.events.EventsFragment
import app.events.Item
import app.extensions.AppDataStore
import app.widget.EventQuery
import com.example.base_module.views.MyCompatRadioButton
import com.example.base_module.views.MyLinearLayoutManager
import com.example.base_module.views.MyRecyclerView
import com.facebook.FacebookSdk
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import h2.E_2
import h2.G_2
import h2.r_2
import h2.s_2
import h2.x_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import o4.p_2
import r.P0_2

/**
 * target is mutable and every interface method casts it without checking, so calling a method on a
 * holder built for another kind throws ClassCastException.
 */
class ConsentHolder(@JvmField var target: Any?, @JvmField val kind: Int) :
	P0_2,                                             // 0
	C6.l,                                             // 1
	v8.c_2,                                           // 2
	f1.a_2,                                           // 3
	p3.g_2,                                           // 4
	Continuation<Any?, Any?>,                         // 5
	UserMessagingPlatform.OnConsentFormLoadSuccessListener, // 6
	ConsentInformation.OnConsentInfoUpdateFailureListener, // 7
	A1_2,                                             // 8
	c0.c_2,                                           // 9
	y2.a_2,                                           // 10
	s_2,                                              // 11
	h2.a_2,                                           // 12
	E_2                                               // 13
{
	companion object {
		@JvmStatic
		fun create(inflated: LayoutInflater): ConsentHolder {
			val view = inflated.inflate(2131558721, null, false)
				?: throw NullPointerException("rootView")
			// The layout's root view becomes the kind-18 target, so it must be a
			// MyCompatRadioButton, which c later returns.
			return ConsentHolder(view as MyCompatRadioButton, 18)
		}

		@JvmStatic
		fun fromString(consentString: String): ConsentHolder = when {
			// The string must be longer than the entry count and start with '1'; with two entries,
			// "1ab" parses while "1a" or "0ab" yields an empty map.
			consentString.length <= u0_2.entries.size || consentString[0] != '1' ->
				ConsentHolder(14)
			else -> {
				val consents = EnumMap<u0_2, h_2>(u0_2::class.java)
				var idx = 1
				for (consentType in u0_2.entries) {
					// Characters are read in entry order right after the '1'; any extra trailing
					// characters are ignored, and a character matching no h_2.b becomes UNSET.
					val idxChar = consentString[idx++]
					consents[consentType] = h_2.entries.firstOrNull { it.b == idxChar }
						?: h_2.UNSET
				}
				ConsentHolder(consents)
			}
		}

		/**
		 * Only kinds 14 and 22 get a specific target; every other kind passed to the one-argument
		 * constructor starts with an empty ConcurrentHashMap.
		 */
		private fun initialTarget(kind: Int): Any? = when (kind) {
			14 -> EnumMap<u0_2, h_2>(u0_2::class.java)
			22 -> FacebookSdk.getApplicationContext().getSharedPreferences(
				"com.facebook.AccessTokenManager.SharedPreferences",
				Context.MODE_PRIVATE
			)
			else -> ConcurrentHashMap<Any, Any>()
		}

		@JvmStatic
		fun cacheFileName(s: String, fileType: CacheFileType, prepend: Boolean): String {
			var fileExtension = fileType.extension
			// writeToCache passes true and findCachedFile passes false, so a file still under its
			// ".temp" name is never found by lookup.
			if (prepend) {
				fileExtension = K0.a_2.t(".temp", fileExtension)
			}
			// Every run of non-word characters is removed, so "a/b.json" becomes "abjson".
			var filename = s.replace("\\W+".toRegex(), "")
			// Names longer than 242 characters minus the extension are replaced by their MD5 hex digest
			val maxPrefixExtensionLength = 242 - fileExtension.length

			// With a 5-character extension the limit is 237, so a 300-character key becomes a
			// 32-character hex digest.
			if (filename.length > maxPrefixExtensionLength) {
				val messageDigest: MessageDigest = try {
					MessageDigest.getInstance("MD5")
				} catch (ignored: NoSuchAlgorithmException) {
					// Without MD5 the name is cut to the limit instead of hashed.
					filename = filename.substring(0, maxPrefixExtensionLength)
					return K0.a_2.u("lottie_cache_", filename, fileExtension)
				}
				// Each signed byte formats as two lowercase hex digits, with negative bytes shown
				// as their unsigned value.
				filename = messageDigest.digest(filename.toByteArray())
					.joinToString("") { "%02x".format(it) }
			}
			return K0.a_2.u("lottie_cache_", filename, fileExtension)
		}
	}

	// The flag is ignored and the target starts as null.
	constructor(kind: Int, flag: Boolean): this(null, kind)

	constructor(kind: Int): this(initialTarget(kind), kind)

	constructor(consents: EnumMap<u0_2, h_2>): this(
		target = EnumMap<u0_2, h_2>(u0_2::class.java).apply { putAll(consents) },
		kind = 14
	)

	constructor(context: Context): this(f2.d_2(context, 0), 26)

	constructor(view: View): this(
		when {
			Build.VERSION.SDK_INT >= 30 ->
				c0.x_2(view, 21)
					.apply { this.d = view }
			else -> b0_2(view, 21)
		}, 21
	)

	constructor(controller: WindowInsetsController): this(
		c0.x_2(null, 21)
			.apply { this.f = controller }, 21
	)

	constructor(clipData: ClipData, source: Int): this(
		A3.c_2.m(clipData, source),
		20
	)

	constructor(sensorName: TextView, vendorName: TextView): this(target = sensorName, 5)

	fun setConsent(consentType: u0_2, consent: h_2) {
		(target as EnumMap<u0_2, h_2>)[consentType] = consent
	}

	override fun n(targetHeight: x_2): r_2 = when (kind) {
		// Only kind 28 uses the target, as an AssetManager; every other kind gets a G_2 wrapping
		// this holder.
		28 -> h2.b_2(target as AssetManager, 0, this)
		else -> G_2(this)
	}

	// Checks JSON, then ZIP, then GZIP and returns the first file that exists, or null.
	fun findCachedFile(cacheKey: String): File? = listOf(CacheFileType.JSON, CacheFileType.ZIP, CacheFileType.GZIP)
		.firstNotNullOfOrNull { fileType ->
			val cachedFile = File(
				this.networkCacheDir, cacheFileName(cacheKey, fileType, false)
			)
			cachedFile.takeIf { it.exists() }
		}

	val networkCacheDir: File
		get() {
			// The target must be an E1.d_2 for this and for both cache methods that use it.
			val cacheProvider = target as E1.d_2
			val file = File(cacheProvider.b.cacheDir, "lottie_network_cache")
			// A plain file at the directory path is deleted so mkdirs can create the directory;
			// this check runs on every access.
			if (file.isFile) {
				file.delete()
			}
			if (!file.exists()) {
				file.mkdirs()
			}
			return file
		}

	@Throws(IOException::class)
	fun writeToCache(cacheKey: String, inputStream: InputStream, fileType: CacheFileType): File {
		val file = File(this.networkCacheDir, cacheFileName(cacheKey, fileType, true))

		try {
			// Copies in 1024-byte chunks until read returns -1. The output is closed by use and
			// the input by finally, even when a write throws; IOException still reaches the
			// caller.
			FileOutputStream(file).use { output ->
				val buffer = ByteArray(1024)
				while (true) {
					val read = inputStream.read(buffer)
					if (read == -1) break
					output.write(buffer, 0, read)
				}
				output.flush()
			}
		} finally {
			inputStream.close()
		}
		return file
	}

	override fun i(uri: Uri): com.bumptech.glide.load.data.e_2 =
		com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)

	override fun j(assetManager: AssetManager, filename: String): com.bumptech.glide.load.data.e_2 =
		com.bumptech.glide.load.data.k_2(assetManager, filename, 0)

	// Both -20 and 0 map to API, and any code not listed, such as 10, maps to UNSET.
	fun setConsentFromCode(consentType: u0_2, code: Int) = setConsent(
		consentType, when (code) {
		-30 -> h_2.TCF
		-20 -> h_2.API
		-10 -> h_2.MANIFEST
		0   -> h_2.API
		30  -> h_2.INITIALIZATION
		else -> h_2.UNSET
	}
	)

	override fun e() {
		val fiam = target as A6.f_2
		val fiamControllerImpl = fiam.j
		// Callbacks get AUTO only while l is set; clearing l and m afterwards means a repeated
		// call skips that notification.
		if (fiamControllerImpl.l != null) {
			val callbacks = fiamControllerImpl.m
			if (callbacks != null) {
				(callbacks as I6.n_2).f(y6.q_2.AUTO)
			}
		}

		val fiamX = fiam.j
		C6.e_2.a("Dismissing fiam")
		fiamX.c(fiam.h)
		fiamX.l = null
		fiamX.m = null
	}

	override fun build(): c0.f_2 =
		c0.f_2(A2.g0_2((target as ContentInfo.Builder).build()))

	// build, g, h and f all require the target to be a ContentInfo.Builder.
	override fun g(map: Uri?) {
		A3.c_2.v(target as ContentInfo.Builder, map)
	}

	override fun h(flags: Int) {
		A3.c_2.u(target as ContentInfo.Builder, flags)
	}

	override fun f(extras: Bundle?) {
		A3.c_2.w(target as ContentInfo.Builder, extras)
	}

	override fun a(): Any {
		// Requires the target's c and d to be a C4.h_2 and a J2.k_2.
		val source = target as E3.g_2
		return d2.i_2(source.c as C4.h_2, source.d as J2.k_2)
	}

	override fun then(task: Task<Any?>): Any? {
		return when (kind) {
			// Only kind 9 inspects the task; other kinds ignore it and return the target's
			// Callable result.
			9 -> {
				var result: Task<*> = task
				if (!task.isSuccessful && !task.isCanceled) {
					val exception = task.exception
					if (exception is ApiException) {
						val statusCode = exception.b.b
						// Successful or cancelled tasks, exceptions that are not ApiException, and
						// status codes other than those checked here are all returned unchanged.
						if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
							// Codes 43000 and 15 replace the task with a failed task carrying a
							// readable message.
							if (statusCode == 43000) {
								result = Tasks.forException<Any?>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
							} else if (statusCode == 15) {
								result = Tasks.forException<Any?>(Exception("The operation to get app set ID timed out. Please try again later."))
							}
						} else {
							// These codes are retried through the fallback client
							result = ((target as N4.e_2).d as N4.e_2).getAppSetIdInfo()
						}
					}
				}
				result
			}
			else -> (target as Callable<*>).call()
		}
	}

	override fun d(tag: String?, arguments: Bundle?, time: String?) {
		// An empty or null tag is logged with time under the missing-app-id message, and only when
		// n is non-null; a non-empty tag posts a d0_2 built from this holder.
		val empty = TextUtils.isEmpty(tag)
		val service = target as v1_2
		if (empty) {
			val n = service.n
			if (n != null) {
				val k = n.k
				k0_2.d(k)
				k.i.a(time, "AppId not known when logging event")
				return
			}
		} else {
			service.zzl().x(d0_2(this, tag, time, arguments))
		}
	}

	fun logMessage(level: Int, message: String, args: List<Any?>, messageValue: Boolean, discardedMessage: Boolean) {
		val service = target as a0_2
		// The level is mapped through F.f_2.d and then looked up in e0_2.a. For 2 and 3,
		// messageValue wins over discardedMessage.
		val logLevel = when (e0_2.a[F.f_2.d(level)]) {
			1    -> service.zzj().p
			2    -> when {
				messageValue -> service.zzj().j
				!discardedMessage -> service.zzj().k
				else -> service.zzj().i
			}
			3    -> when {
				messageValue -> service.zzj().m
				!discardedMessage -> service.zzj().n
				else -> service.zzj().l
			}
			4    -> service.zzj().q
			else -> service.zzj().o
		}

		// One to three arguments select the matching overload; with zero or more than three, only
		// the message is logged.
		when (args.size) {
			1    -> logLevel.a(args[0], message)
			2    -> logLevel.b(args[0], message, args[1])
			3    -> logLevel.c(args[0], message, args[1], args[2])
			else -> logLevel.d(message)
		}
	}

	override fun loadNextWeek() {
		with(target as EventsFragment) {
			val prevEndSeconds = endSeconds
			// 90 days in seconds
			endSeconds = prevEndSeconds + 7776000L
			// The query starts one second after the old end, so the boundary second is not fetched
			// twice; an end of 1000 gives the range 1001 to 7777000.
			EventQuery.getEvents(
				AppDataStore.eventsHelper(U()), prevEndSeconds + 1L, endSeconds, 0L, null,
				EventsCallback(this, 2)
			)
		}
	}

	override fun loadPreviousWeek() {
		with(target as EventsFragment) {
			// The item at position P0() is saved as pendingEvent before the earlier range loads.
			val itemPosition = ((binding.recyclerView as MyRecyclerView).layoutManager as MyLinearLayoutManager).P0()
			pendingEvent = ((binding.recyclerView as MyRecyclerView).adapter as EventListAdapter).items[itemPosition] as Item

			val prevStartSeconds = startSeconds
			// 90 days in seconds
			startSeconds = prevStartSeconds - 7776000L
			// The range ends one second before the old start; a start of 7776000 becomes 0 and
			// gives the range 0 to 7775999.
			EventQuery.getEvents(
				AppDataStore.eventsHelper(U()), startSeconds,
				prevStartSeconds - 1L, 0L, null, EventsCallback(this, 3)
			)
		}
	}

	override fun onConsentFormLoadSuccess(form: ConsentForm) {
		(target as AtomicReference<Any?>).set(/* newValue = */form)
	}

	override fun apply(consent: Any?): Any? {
		// The single value is wrapped in a one-element array for the zipper. The result goes to
		// x8.a_2.a with a null-value message before it is returned.
		val result = ((target as C8.h_2).d as v8.c_2).apply(arrayOf(consent))
		x8.a_2.a(result, "The zipper returned a null value")
		return result
	}

	override fun onConsentInfoUpdateFailure(error: FormError) {
		val consentState = target as Q4.U_2
		// g is cleared while holding the lock e.
		synchronized(consentState.e) {
			consentState.g = false
		}
	}

	// Kind 5 returns the sensorName view; any other kind assumes the kind-18 radio button.
	override fun c(): View = when (kind) {
		5    -> target as TextView
		else -> target as MyCompatRadioButton
	}

	override fun toString(): String = when (kind) {
		// Writes the format fromString reads: "1" plus one character per entry, with missing
		// entries written as UNSET's character.
		14 -> {
			val builder = StringBuilder("1")
			for (consentType in u0_2.entries) {
				val consent = (target as EnumMap<u0_2, h_2>)[consentType] ?: h_2.UNSET
				builder.append(consent.b)
			}
			builder.toString()
		}
		else -> super.toString()
	}

	/**
	 * Sends the session event through the FIREBASE_APPQUALITY_SESSION transport.
	 */
	fun reportSession(event: I_2) {
		// The target must be an N6.b_2 whose get yields the transport instance.
		val transportInstance = (target as N6.b_2).get() as l4.e_2
		val encoding = l4.b_2("json")
		// The transformer is an A2.q_2 wrapping this holder with 17.
		val transformer = A2.q_2(this, 17)
		(transportInstance as p_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
			.a(l4.a_2(event, l4.c_2.DEFAULT), o4.q_2(0))
	}
}
