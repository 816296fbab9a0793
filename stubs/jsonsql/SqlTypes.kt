// Gson's java.sql support under the name the app's JSON binder uses: the served Gson 2.11 one.
package jsonsql

import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.sql.SqlTypesSupport

object SqlTypes {
    @JvmField
    val SUPPORTED: Boolean = SqlTypesSupport.SUPPORTS_SQL_TYPES
    @JvmField
    val TIME_FACTORY: TypeAdapterFactory? = SqlTypesSupport.TIME_FACTORY
    @JvmField
    val DATE_FACTORY: TypeAdapterFactory? = SqlTypesSupport.DATE_FACTORY
    @JvmField
    val TIMESTAMP_FACTORY: TypeAdapterFactory? = SqlTypesSupport.TIMESTAMP_FACTORY
}
