// Stand-ins for Firebase's concurrency qualifier annotations (@Lightweight, @Blocking, @UiThread,
// @Background), the keys under which the executors are bound.
package qualifiers

@Retention(AnnotationRetention.RUNTIME)
annotation class Lightweight

@Retention(AnnotationRetention.RUNTIME)
annotation class Blocking

@Retention(AnnotationRetention.RUNTIME)
annotation class UiThread

@Retention(AnnotationRetention.RUNTIME)
annotation class Background
