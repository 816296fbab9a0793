// Stand-in for FreeMarker's Configurable / TemplateObject, the base of its runtime environment and
// template elements; nothing of it is called here.
package app.template;

public abstract class ButtonClickListener {
}
