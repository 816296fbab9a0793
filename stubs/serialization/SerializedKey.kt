// The app's name for Gson's @SerializedName (served package).
package serialization

typealias SerializedKey = com.google.gson.annotations.SerializedName
