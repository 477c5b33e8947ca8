package scrolling;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.binding.ItemCardBinding;
import com.braronia.app.user.address.list.AddressesFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll listener of the address list, built as new ScrollChangeHandler(fragment, 22) like the
 * other screens' scroll cases of CallbackDispatcher2: while the list scrolls, the screen title
 * follows whether the list's title label is still in view.
 */
public final class ScrollChangeHandler implements NestedScrollView.OnScrollChangeListener {
    public final Object payload;
    public final int variant;

    public ScrollChangeHandler(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Variant 22 is the address list, the only one built.
        AddressesFragment fragment = (AddressesFragment) this.payload;
        ItemCardBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        TextView title = (TextView) binding.subtitleText;
        fragment.updateLabelVisibility(title, (NestedScrollView) binding.thumbnail, title.getText().toString());
    }
}
