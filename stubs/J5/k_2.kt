// AndroidX sqlite's SimpleSQLiteQuery under the obfuscated name the Room tracker code uses: the
// SQL with its argument count.
package J5

import androidx.sqlite.db.SimpleSQLiteQuery

class k_2(sql: String, val kind: Int) : androidx.sqlite.db.SupportSQLiteQuery by SimpleSQLiteQuery(sql)
