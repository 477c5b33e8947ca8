/*
 * Mutable holder of screen state: text, loading flag, counts, mode and error text.
 */
package app.event;

import app.card.SavedCard;

public final class UiState {
    public String text = "";
    public boolean isLoading;
    public int errorCount;
    public int pageCount;
    public boolean isEmpty;
    public SavedCard mode;
    public String errorText;
}
