// Stand-in for the IronSource ads init API (unity3d.ironsourceads): its request and listener.
package com.unity3d.ironsourceads

class InitRequest(val appKey: String)

class InitError(val errorCode: Int, val errorMessage: String?)

interface InitListener {
    fun onInitSuccess()
    fun onInitFailed(error: InitError)
}
