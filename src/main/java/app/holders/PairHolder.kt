package app.holders

/** Two values handed on together; ViewClickListener kind 8 reads the activity as first. */
class PairHolder(val first: Any?, val second: Any?)
