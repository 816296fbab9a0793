// Stand-in for a library dialog binding that a content observer is made for; nothing of it is read.
package app.dialogs;

public class DialogBinding {
}
