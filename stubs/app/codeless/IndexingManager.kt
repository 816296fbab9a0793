// Stand-in for the Facebook SDK's codeless view indexer: it keeps its timer, the last view tree's
// hash and the requests it was given, and sends nothing.
package app.codeless

import java.util.Timer

class IndexingManager {
    var timer: Timer? = null
    var lastTreeHash: String? = null
    val sentRequests = ArrayList<Map<String, String?>>()

    fun sendIndexingRequest(request: Map<String, String?>, treeHash: String?) {
        sentRequests.add(request)
        lastTreeHash = treeHash
    }

    companion object {
        const val TAG = "ViewIndexer"
    }
}
