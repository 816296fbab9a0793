package workdata

// WorkManager's Data under the name the work progress code imports.
typealias ProgressData = androidx.work.Data
