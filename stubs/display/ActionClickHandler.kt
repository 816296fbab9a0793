package display

// Stand-in for Firebase In-App Messaging's action click listener: a view click listener.
typealias ActionClickHandler = android.view.View.OnClickListener
