/*
 * Wraps one of four qualified Executor bindings in an ExecutorScheduler, choosing the binding from
 * the integer kind fixed at construction. The container passed to create supplies the Executor
 * untyped, so it is cast, and a binding of another type fails with ClassCastException. The
 * companion keeps one shared factory per kind for callers to reuse.
 */
package app.executorfactory

import app.core.MultiModeHolder
import components.ComponentFactory
import components.Qualified
import qualifiers.Background
import scheduling.ExecutorScheduler
import java.util.concurrent.Executor

class QualifiedExecutorFactory(@JvmField val kind: Int) : ComponentFactory {
    override fun create(container: MultiModeHolder): Any {
        // Kinds 0, 1 and 2 pick Lightweight, Blocking and UiThread. Every other value, including 3
        // and negatives, falls through to Background.
        return when (kind) {
            0 -> {
                val executor = container.getUntypedDependency(Qualified(qualifiers.Lightweight::class.java, Executor::class.java))
                ExecutorScheduler(executor as Executor)
            }
            1 -> {
                val executor = container.getUntypedDependency(Qualified(qualifiers.Blocking::class.java, Executor::class.java))
                ExecutorScheduler(executor as Executor)
            }
            2 -> {
                val executor = container.getUntypedDependency(Qualified(qualifiers.UiThread::class.java, Executor::class.java))
                ExecutorScheduler(executor as Executor)
            }
            else -> {
                val executor = container.getUntypedDependency(Qualified(Background::class.java, Executor::class.java))
                ExecutorScheduler(executor as Executor)
            }
        }
    }

    companion object {
        @JvmField
        val LIGHTWEIGHT = QualifiedExecutorFactory(0)
        @JvmField
        val BLOCKING = QualifiedExecutorFactory(1)
        @JvmField
        val UI_THREAD = QualifiedExecutorFactory(2)
        @JvmField
        val BACKGROUND = QualifiedExecutorFactory(3)
    }
}
