package network

/**
 * A connectivity callback the application hands the ad layer (AdActivityRegistry's
 * CONNECTIVITY_CALLBACK); kind 1 is App's. It is told whether the network is connected; App needs
 * nothing done then, the screens check connectivity themselves when they load ads.
 */
class ConnectivityListener(val target: Any, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
    }
}
