package app.dialog

// The single-choice list (with its mask-taking form), under the name the customization screen's theme list uses.
typealias ColorListDialog = RadioGroupDialog
