/*
 * Uses the same kind-to-qualifier mapping as QualifiedExecutorFactory. The chosen qualified
 * Executor is fetched untyped from the container, cast, and wrapped in an ExecutorScheduler.
 * Because of the cast, a binding that is not an Executor throws ClassCastException. The four
 * companion instances cover kinds 0 to 3.
 */
package app.galranex

import app.core.MultiModeHolder
import components.ComponentFactory
import components.Qualified
import scheduling.ExecutorScheduler
import java.util.concurrent.Executor

class AdExecutorFactory(@JvmField val kind: Int) : ComponentFactory {
    override fun create(container: MultiModeHolder): Any {
        // Only 0, 1 and 2 are matched explicitly, so any other kind, such as 7 or -1, yields the
        // Background executor.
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
                val executor = container.getUntypedDependency(Qualified(qualifiers.Background::class.java, Executor::class.java))
                ExecutorScheduler(executor as Executor)
            }
        }
    }

    companion object {
        @JvmField
        val LIGHTWEIGHT = AdExecutorFactory(0)
        @JvmField
        val BLOCKING = AdExecutorFactory(1)
        @JvmField
        val UI_THREAD = AdExecutorFactory(2)
        @JvmField
        val BACKGROUND = AdExecutorFactory(3)
    }
}
