// Stand-in for the Unity LevelPlay mediation API: its init request and listener, and an ad's
// info and error. Nothing reaches a network.
package com.unity3d.mediation

class LevelPlayInitRequest(val appKey: String)

class LevelPlayConfiguration(val appKey: String)

class LevelPlayInitError(val errorCode: Int, val errorMessage: String?)

interface LevelPlayInitListener {
    fun onInitSuccess(configuration: LevelPlayConfiguration)
    fun onInitFailed(error: LevelPlayInitError)
}

class LevelPlayAdInfo(val adUnitId: String, val adFormat: String)

class LevelPlayAdError(val adUnitId: String?, val errorCode: Int, val errorMessage: String?)
