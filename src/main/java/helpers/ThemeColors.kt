package helpers

// The theme colours, written once in app.theme.
typealias ThemeColors = app.theme.ThemeColors
