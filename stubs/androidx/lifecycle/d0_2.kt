// AndroidX's ViewModelStoreOwner under its obfuscated name (d0).
package androidx.lifecycle

typealias d0_2 = ViewModelStoreOwner
