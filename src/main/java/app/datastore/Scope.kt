package app.datastore

// The coroutine scope a DataStore runs in.
typealias Scope = kotlinx.coroutines.CoroutineScope
