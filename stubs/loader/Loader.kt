// Stand-ins for an image loader's request-handler factory and registry (as the app names them):
// a factory builds a handler over a request source.
package loader

class HandlerRegistry

interface RequestHandler

interface RequestHandlerFactory {
    fun createRequestHandler(registry: HandlerRegistry): RequestHandler
}

class RequestSource(val kind: Int)

class SourceRequestHandler(val source: RequestSource, val kind: Int) : RequestHandler
