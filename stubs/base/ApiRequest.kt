// A Play services request as the parcel it is written to, under the name the app uses.
package base

typealias ApiRequest = android.os.Parcelable
