/*
 * RecyclerView adapter that shows saved cards as swipeable rows. onCreateViewHolder inflates a row
 * and builds its binding. SavedCardViewHolder.bind fills the digits, expiry and brand icon, then
 * wires the swipe gesture and the delete button. Open and closed swipe state is delegated to
 * stateManager, which each row joins through bindView during binding. When a row starts opening,
 * SwipeStateListener closes the other rows and calls the listener with this adapter's name.
 */
package app.cards;

import kotlin.Pair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutOldProfileCardItemBinding;
import app.card.SavedCard;
import app.checkout.ui.ClickDispatcher;
import app.ui.common.UiHelpers;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SavedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements SwipeItemMangerInterface, SwipeAdapterInterface {

  /**
   * Backing list read by getItemCount and onBindViewHolder. It starts empty and is a public,
   * replaceable field.
   */
  public List<SavedCard> cards;

  /**
   * Passed unchanged to OnCardActionListener.onCardDelete when a row starts swiping open.
   */
  public final String name;

  /**
   * The listener used to detect item clicks.
   */
  @Nullable
  public final OnCardActionListener listener;

  /**
   * Built with this adapter as its SwipeAdapterInterface, so it can ask getSwipeLayoutResourceId
   * which child of a row is the swipe layout.
   */
  public final SwipeItemRecyclerMangerImpl stateManager;

  public SavedCardAdapter(String name, @Nullable OnCardActionListener listener) {
    this.name = name;
    this.listener = listener;
    this.cards = new ArrayList<>();
    this.stateManager = new SwipeItemRecyclerMangerImpl(this);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    final View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.layout_old_profile_card_item, parent, false);
    // id is updated before each lookup. If any lookup yields null, the nesting falls through to
    // the throw below with id naming the first missing view.
    int id = R.id.bottom_wrapper;
    LinearLayout containerView = (LinearLayout) b4.a_2.z(R.id.bottom_wrapper, view);
    if (containerView != null) {
      id = R.id.btn_delete;
      ImageView imageView8 = (ImageView) b4.a_2.z(R.id.btn_delete, view);
      if (imageView8 != null) {
        id = R.id.img_card_type;
        ImageView imageView4 = (ImageView) b4.a_2.z(R.id.img_card_type, view);
        if (imageView4 != null) {
          // The inflated root is the CardView and is passed twice to the binding, once as its root
          // and once as the card field.
          CardView cardView1 = (CardView) view;
          id = R.id.layout_content;
          LinearLayout containerView2 = (LinearLayout) b4.a_2.z(R.id.layout_content, view);
          if (containerView2 != null) {
            id = R.id.layout_swipe;
            SwipeLayout swipeLayout = (SwipeLayout) b4.a_2.z(R.id.layout_swipe, view);
            if (swipeLayout != null) {
              id = R.id.tv_expiration;
              TextView textView = (TextView) b4.a_2.z(R.id.tv_expiration, view);
              if (textView != null) {
                id = R.id.tv_first4;
                TextView textView2 = (TextView) b4.a_2.z(R.id.tv_first4, view);
                if (textView2 != null) {
                  id = R.id.tv_last4;
                  TextView textView3 = (TextView) b4.a_2.z(R.id.tv_last4, view);
                  if (textView3 != null) {
                    id = R.id.tv_second2;
                    TextView textView4 = (TextView) b4.a_2.z(R.id.tv_second2, view);
                    if (textView4 != null) {
                      final LayoutOldProfileCardItemBinding b = new LayoutOldProfileCardItemBinding(cardView1,
                        containerView, imageView8, imageView4, cardView1, containerView2,
                        swipeLayout, textView, textView2, textView3, textView4);
                      return new SavedCardViewHolder(b);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some required child was not found. The resource name makes the exception
    // message identify that view.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
      .concat(missingId));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only ever returns SavedCardViewHolder.
    BaseCardViewHolder holder = (BaseCardViewHolder) viewHolder;
    holder.bind(cards.get(position), position);
  }

  @Override
  public int getItemCount() {
    return cards.size();
  }

  @Override
  public void closeAllItems() {
    stateManager.closeAllItems();
  }

  // The rest of the swipe manager's interface goes to the state manager, which keeps the open rows.
  @Override
  public void openItem(int position) {
    stateManager.openItem(position);
  }

  @Override
  public void closeItem(int position) {
    stateManager.closeItem(position);
  }

  @Override
  public void closeAllExcept(SwipeLayout layout) {
    stateManager.closeAllExcept(layout);
  }

  @Override
  public List<Integer> getOpenItems() {
    return stateManager.getOpenItems();
  }

  @Override
  public List<SwipeLayout> getOpenLayouts() {
    return stateManager.getOpenLayouts();
  }

  @Override
  public void removeShownLayouts(SwipeLayout layout) {
    stateManager.removeShownLayouts(layout);
  }

  @Override
  public boolean isOpen(int position) {
    return stateManager.isOpen(position);
  }

  @Override
  public Attributes.Mode getMode() {
    return stateManager.getMode();
  }

  @Override
  public void setMode(Attributes.Mode mode) {
    stateManager.setMode(mode);
  }

  /** The row's SwipeLayout, which the state manager looks up in each bound row. */
  @Override
  public int getSwipeLayoutResourceId(int position) {
    return R.id.layout_swipe;
  }

  /**
   * Row holder for one saved card. It keeps the binding so bind can refill the same views when the
   * row is recycled.
   */
  public final class SavedCardViewHolder extends BaseCardViewHolder {

    public final LayoutOldProfileCardItemBinding binding;

    /**
     * Created on the first bind only, so a recycled holder does not stack a second listener on its
     * SwipeLayout.
     */
    private SwipeStateListener swipeListener;

    public SavedCardViewHolder(LayoutOldProfileCardItemBinding binding) {
      super((CardView) binding.root);
      this.binding = binding;
    }

    @Override
    public void bind(SavedCard savedCard, int position) {
      LayoutOldProfileCardItemBinding binding = this.binding;
      SavedCardAdapter adapter = SavedCardAdapter.this;
      try {
        final SwipeLayout layoutSwipe = (SwipeLayout) binding.layoutSwipe;
        // A recycled row can still be swiped open from its previous card, so it is reset to closed
        // before new data is shown.
        if (layoutSwipe.getOpenStatus() != SwipeLayout.Status.Close) {
          layoutSwipe.close(false, false);
        }
        // Populate the card item's UI components
        binding.tvLast4.setText(savedCard.getLast4());
        // Both prefix fields are cleared first, so a card with no first6, or one that is too
        // short, never shows the previous card's digits.
        binding.tvFirst4.setText("");
        binding.tvSecond2.setText("");
        if (savedCard.getFirst6() != null) {
          String first6 = savedCard.getFirst6();
          Objects.requireNonNull(first6);
          // Requiring at least six characters keeps substring(4, 6) in range; "411111" shows
          // "4111" and "11".
          if (first6.length() > 5) {
            TextView textView2 = binding.tvFirst4;
            String first62 = savedCard.getFirst6();
            Objects.requireNonNull(first62);
            String substring = first62.substring(0, 4);
            textView2.setText(substring);
            TextView textView3 = binding.tvSecond2;
            String first63 = savedCard.getFirst6();
            Objects.requireNonNull(first63);
            String substring2 = first63.substring(4, 6);
            textView3.setText(substring2);
          }
        }
        // The expiration is read as MMYY, so "0928" shows "09/28". A value shorter than 4
        // characters is not split.
        String subStringExp = null;
        String subExp = savedCard.getExpirationDate();
        if (subExp != null && subExp.length() > 3) {
          subStringExp = subExp.substring(0, 2);
        }
        String subYear = null;
        subExp = savedCard.getExpirationDate();
        if (subExp != null && subExp.length() > 3) {
          subYear = subExp.substring(2, 4);
        }
        // Both parts use the same length check, so subYear is set whenever subStringExp is. A
        // missing or short date gives an empty label.
        binding.tvExpiration.setText(subStringExp == null ? "" : subStringExp + "/" + subYear);

        // The pair's first value is the brand image resource and its second is the background
        // resource for the content area, both chosen from the card type.
        final Pair iconsPair = UiHelpers.getCardBrandIcons(savedCard.getCardType());
        int imageResId = ((Number) iconsPair.getFirst()).intValue();
        int color = ((Number) iconsPair.getSecond()).intValue();
        ((ImageView) binding.imgCardType).setImageResource(imageResId);
        binding.layoutContent.setBackgroundResource(color);

        // The swipe settings are reapplied on every bind. Dragging from the right edge reveals
        // bottomWrapper, which holds the delete button, and left swipes are turned off.
        layoutSwipe.setShowMode(SwipeLayout.ShowMode.LayDown);
        layoutSwipe.addDrag(SwipeLayout.DragEdge.Right, binding.bottomWrapper);
        layoutSwipe.setLeftSwipeEnabled(false);

        if (swipeListener == null) {
          swipeListener = new SwipeStateListener(adapter);
          layoutSwipe.addSwipeListener(swipeListener);
        }

        // A new dispatcher is set on every bind so it captures the card now shown in this row, not
        // one from an earlier use of the holder.
        binding.btnDelete.setOnClickListener(new ClickDispatcher(adapter, savedCard, 11));

        // Registers this row and its position with the shared state manager, which finds the swipe
        // layout through getSwipeLayoutResourceId.
        adapter.stateManager.bindView(itemView, position);
      } catch (Exception e) {
        logging.Logger.error(e);
      }
    }

    public static final int VIEW_TYPE = 0;

  }

  /**
   * Inner base holder; the cast in onBindViewHolder relies on every holder extending it.
   */
  public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {

    public BaseCardViewHolder(CardView itemView) {
      super(itemView);
    }

    public abstract void bind(SavedCard savedCard, int position);

  }

  /**
   * Callbacks for card actions raised by {@link SavedCardAdapter}.
   */
  public interface OnCardActionListener {

    void onCardClick(SavedCard card);

    /**
     * Called with the adapter's name, not a card, from SwipeStateListener when a row starts
     * opening.
     */
    void onCardDelete(String name);
  }
}
