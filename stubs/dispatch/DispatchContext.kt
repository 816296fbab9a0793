// Stand-in for the Crashlytics settings fetch's context (its executor).
package dispatch

import java.util.concurrent.Executor

class DispatchContext(val executor: Executor)
