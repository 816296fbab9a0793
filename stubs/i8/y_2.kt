// Stand-in for an ad SDK's scheduled task as the obfuscated code names it: e() runs it.
package i8

class y_2(private val task: Runnable) {
    fun e() = task.run()
}
