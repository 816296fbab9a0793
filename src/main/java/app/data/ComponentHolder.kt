package app.data

// The events DAO with its database, written once as app.events.EventsDao.
typealias ComponentHolder = app.events.EventsDao
