/*
 * Shows a paging load state as a list footer row with a progress bar, an error message and a retry
 * button. The constructor inflates the row, finds the three views by id and throws if any is
 * missing. It then attaches a ClickHandler to the retry button. bind switches each view's
 * visibility according to the LoadState it is given. retry runs the callback that was passed in
 * when the holder was built.
 */
package app.orders;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.clicks.ClickHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.braronia.elpaisa.R;

import androidx.paging.LoadState;
import kotlin.text.StringsKt;

public final class NetworkStateViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBar progressBar;
    public final TextView errorText;
    public final MaterialButton retryButton;
    public final Function0<Unit> retryCallback;
    /**
     * Finds the views in a fixed order: error text, then progress bar, then retry button. Before
     * each lookup, id is set to the view's id, so the exception below names the first view that
     * was not found.
     */
    public NetworkStateViewHolder(ViewGroup viewGroup, Function0<Unit> retryCallback) {
        super(inflateItem(viewGroup));
        this.retryCallback = retryCallback;
        View view = this.itemView;
        int id = R.id.error_msg;
        TextView textView = (TextView) b4.a_2.z(R.id.error_msg, view);
        if (textView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) b4.a_2.z(R.id.progress_bar, view);
            if (progressBar != null) {
                id = R.id.retry_button;
                MaterialButton materialButton = (MaterialButton) b4.a_2.z(R.id.retry_button, view);
                if (materialButton != null) {
                    LinearLayout layout = (LinearLayout) view;
                    this.progressBar = progressBar;
                    this.errorText = textView;
                    // A ClickHandler built with this holder and the code 21 is attached to the
                    // button before the holder is returned.
                    materialButton.setOnClickListener(new ClickHandler(this, 21));
                    this.retryButton = materialButton;
                    return;
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the last id that was set
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Inflated before the super constructor call, which has to come first.
    private static View inflateItem(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.network_state_item, viewGroup, false);
    }

    /**
     * Runs the callback given to the constructor every time it is called, whatever load state is
     * currently bound.
     */
    public final void retry() {
        retryCallback.invoke();
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. Loading shows only the progress bar. Error shows the
     * retry button, and also the message if it is non-blank. NotLoading hides all three. For
     * example, an Error whose exception message is "timeout" hides the progress bar and shows both
     * the button and "timeout".
     */
    public final void bind(LoadState loadState) {
        Throwable throwable;
        String message;
        this.progressBar.setVisibility(loadState instanceof LoadState.Loading ? 0 : 8);
        boolean isError = loadState instanceof LoadState.Error;
        this.retryButton.setVisibility(isError ? 0 : 8);
        TextView textView = this.errorText;
        LoadState.Error error = isError ? (LoadState.Error) loadState : null;
        // Only an Error state with a non-null throwable gives a message. Every other state leaves
        // message null, which hides the text view below.
        if (error != null && (throwable = error.getError()) != null) {
            message = throwable.getMessage();
        } else {
            message = null;
        }
        // The error text is only shown for a non-blank message.
        textView.setVisibility(message != null && !StringsKt.isBlank(message) ? 0 : 8);
        TextView textView2 = this.errorText;
        LoadState.Error error2 = isError ? (LoadState.Error) loadState : null;
        // The text is worked out again from the same state rather than reused from message. Any
        // state that is not an error therefore sets the text to null, so a recycled row does not
        // keep an old error.
        textView2.setText((error2 == null || (throwable = error2.getError()) == null) ? null : throwable.getMessage());
    }
}
