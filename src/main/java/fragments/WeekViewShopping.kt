package fragments

// The month page whose tapped day opens the day view (MultiActionListener kind 24), written once as MonthViewHost.
typealias WeekViewShopping = app.fragments.MonthViewHost
