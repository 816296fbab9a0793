// Joins the obfuscated name to WorkManager's own WorkSpec.
package app.model

typealias WorkSpec = androidx.work.impl.model.WorkSpec
