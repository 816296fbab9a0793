// Stand-in for a library helper bound to a record source; it only keeps what it is given.
package display

import records.RecordSource

class RecordBinder(val source: RecordSource, val kind: Int)
