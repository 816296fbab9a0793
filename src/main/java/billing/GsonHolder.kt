package billing

import com.google.gson.Gson

/** The one Gson the billing code turns product details into JSON with. */
object GsonHolder {
    @JvmField
    val gson = Gson()
}
