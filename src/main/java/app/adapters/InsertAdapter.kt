package app.adapters

// The call database's insertion adapter, written once in adapters.
typealias InsertAdapter = adapters.InsertAdapter
