package app.binding

// The event editor's binding under the name EventActivityTask uses.
typealias EventFragmentBinding = EventBinding
