package app.types

/** A class's simple name as a tag. */
data class ClassTag(val name: String)
