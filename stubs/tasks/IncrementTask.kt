// Stand-in for gRPC's task that doubles a counter from its expected value (app.io.TaskRunnable
// kind 11).
package tasks

class IncrementTask(val counter: Any, val expected: Long)
