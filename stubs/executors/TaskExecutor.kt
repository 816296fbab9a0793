// The app's name for Glide's GlideExecutor (served package).
package executors

typealias TaskExecutor = com.bumptech.glide.load.engine.executor.GlideExecutor
