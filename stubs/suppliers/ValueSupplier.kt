// Stand-in for Firebase components' Provider and lazy holder as the app names them: each gives the
// value it supplies.
package suppliers

interface ValueSupplier {
    fun getValue(): Any?
}

interface SupplierHolder {
    fun getValue(): Any?
}
