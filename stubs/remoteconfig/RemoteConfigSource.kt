// The app's name for Firebase Remote Config where it reads values (stand-in:
// com.google.firebase.remoteconfig), the same type that App keeps in ServiceBridge.payload.
package remoteconfig

typealias RemoteConfigSource = com.google.firebase.remoteconfig.FirebaseRemoteConfig
