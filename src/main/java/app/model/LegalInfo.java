package app.model;

/**
 * The merchant's three legal pages (privacy policy, terms, data protection) as the about-us screen
 * links them.
 */
public interface LegalInfo {
    String getPrimaryPage();

    String getSecondaryPage();

    String getTertiaryPage();
}
