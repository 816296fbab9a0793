package app.binding

// The event editor's binding under the name its reminder rows use.
typealias EventActivityBinding = EventBinding
