// The app's name for the Firebase app (stand-in: com.google.firebase.FirebaseApp).
package core

typealias ButtonClickListener = com.google.firebase.FirebaseApp
