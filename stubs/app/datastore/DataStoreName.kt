// Stand-in for the name a DataStore preferences delegate is created with (androidx.datastore is
// not served): the caller builds the preferences file path from it.
package app.datastore

class DataStoreName(val name: String)
