// Stand-in for Crashlytics' user metadata under its obfuscated name (r.l1): c the session id, d the metadata store.
package r

class l1_2(@JvmField var c: Any? = null, @JvmField var d: Any? = null)
