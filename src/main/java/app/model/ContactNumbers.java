package app.model;

/**
 * The merchant's contact details and legal pages ("legalPages" of the app settings).
 */
public final class ContactNumbers {
}
