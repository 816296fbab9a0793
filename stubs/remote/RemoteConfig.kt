// The app's name for Firebase Remote Config (stand-in: com.google.firebase.remoteconfig).
package remote

typealias RemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig
