// The app's name for Gson's @SerializedName (served package).
package json

typealias JsonKey = com.google.gson.annotations.SerializedName
