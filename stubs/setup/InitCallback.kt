// Stand-in for ProfileInstaller's executors: kind 0 runs each task on the calling thread.
package setup

import java.util.concurrent.Executor

class InitCallback(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
