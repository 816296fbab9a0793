package message

/**
 * Stand-in for Firebase In-App Messaging's button: its [text] (with the text colour as hex) and
 * its background colour as hex.
 */
class ButtonModel(val text: TextModel, val buttonHexColor: String) {
    class TextModel(val text: String?, val hexColor: String)
}
