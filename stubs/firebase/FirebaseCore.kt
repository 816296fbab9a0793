// Firebase's app object under the name Crashlytics' data-collection arbiter (ComponentHolder kind
// 6) uses: the FirebaseApp stand-in.
package firebase

typealias FirebaseCore = com.google.firebase.FirebaseApp
