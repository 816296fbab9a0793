// Stand-in for the data flow an AndroidX DataStore hands out: its latest value.
package app.flow

class DataHolder(val value: Any?)
