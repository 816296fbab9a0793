package app.functions

/** A callback that takes nothing; its result is not read. */
typealias ActionCallback = () -> Any
