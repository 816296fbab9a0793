package app.models

/** One row of the widgets table: a home-screen widget the app has set up. */
data class Widget(var id: Long?, var widgetId: Int)
