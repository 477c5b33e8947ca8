package app.model;

/**
 * The maintenance notice of the app settings.
 */
public final class Maintenance {
}
