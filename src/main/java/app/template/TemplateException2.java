package app.template;

/**
 * Abstract unchecked exception base, so subclasses need no throws clause.
 */
public abstract class TemplateException2 extends RuntimeException {
}
