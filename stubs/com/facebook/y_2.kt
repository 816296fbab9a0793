// Stand-in for the Facebook SDK's logging behaviours (as the app names them).
package com.facebook

enum class y_2 { APP_EVENTS, DEVELOPER_ERRORS, GRAPH_API_DEBUG_INFO, GRAPH_API_DEBUG_WARNING }
