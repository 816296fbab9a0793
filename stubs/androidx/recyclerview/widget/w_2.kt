// Stand-in for RecyclerView's GapWorker.Task under its obfuscated name: a is immediate, b the view
// velocity, c the distance to the item, d the view (null when the task is unused).
package androidx.recyclerview.widget

class w_2(@JvmField val a: Boolean, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Any?)
