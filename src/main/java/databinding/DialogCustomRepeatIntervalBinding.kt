package databinding

// The custom repeat interval dialog's views, under the name SelectionClickListener uses.
typealias DialogCustomRepeatIntervalBinding = TextInputEditBinding
