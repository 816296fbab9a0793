// Stand-in for the FragmentManager's LaunchedFragmentInfo: which fragment started a request.
package app.fragment

class LaunchedRequest(val who: String, val requestCode: Int)
