// Stand-in for the Facebook SDK's view-indexing request builder: the request's parameters.
package app.requests

object IndexingRequests {
    @JvmStatic
    fun build(tree: String, accessToken: Any?, applicationId: String?): Map<String, String?> =
        mapOf("tree" to tree, "access_token" to accessToken?.toString(), "app_id" to applicationId)
}
