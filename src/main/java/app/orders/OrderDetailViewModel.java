/*
 * Holds the order-detail screen's LiveData and turns a FullOrder's lines into a merged list for
 * display. The constructor shares one MutableLiveData between mutableOrder and order and takes
 * CartManager, StoreManager and CheckoutManager instances from getInstance. It also registers
 * itself as a cart listener, and onCleared removes that listener, so the two calls belong
 * together. groupLineItems drops fee lines and merges lines that match on item id, note and
 * modifiers, adding up their quantities; hasItemLines builds on its result. groupModifiers
 * separately folds repeated modifiers within one list into counted entries.
 */
package app.orders;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.cart2.CartManager;
import app.checkout4.CheckoutManager;
import app.format.StringUtils;
import app.model.ItemDetail;
import app.model.ModifierGroupDetail;
import app.network.response.Resource2;
import app.checkout.payload.ItemRef;
import app.repository.OrderRepository;
import app.store.StoreManager;

import com.braronia.app.core.models.Elements;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.LineItem;
import com.braronia.app.core.models.LineModifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class OrderDetailViewModel extends AppViewModel implements CartManager.CartListener {
    public final CartManager cartManager;
    public final MutableLiveData<Resource2<HashMap<ItemDetail, ArrayList<ModifierGroupDetail>>>> groupedItems;
    public String label;
    /**
     * mutableOrder and order are assigned the one MutableLiveData made in the constructor, so a
     * value set through either field reaches observers of both.
     */
    public final MutableLiveData<Resource2<FullOrder>> mutableOrder;
    public final MutableLiveData<Resource2<FullOrder>> order;
    public final CheckoutManager orderManager;
    public final StoreManager prefsManager;
    public final OrderRepository repository;

    public static final class Factory implements ViewModelProvider.Factory {

        public final Application app;

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // isAssignableFrom passes only when the requested class is OrderDetailViewModel or one
            // of its supertypes; any other class gets IllegalArgumentException.
            if (cls.isAssignableFrom(OrderDetailViewModel.class)) {
                Application application = this.app;
                // Each view model created here gets its own new OrderRepository built from the
                // same Application.
                return (T) new OrderDetailViewModel(application, new OrderRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        public Factory(Application application) {
            this.app = application;
        }
    }

    public OrderDetailViewModel(Application application, OrderRepository orderRepository) {
        super(application);
        this.repository = orderRepository;
        MutableLiveData<Resource2<FullOrder>> liveOrder = new MutableLiveData<>();
        this.mutableOrder = liveOrder;
        this.order = liveOrder;
        this.groupedItems = new MutableLiveData<>();
        this.cartManager = CartManager.Companion.getInstance(application);
        this.prefsManager = StoreManager.companion.getInstance(application);
        this.orderManager = CheckoutManager.Companion.getInstance(application);
        // Paired with removeListener in onCleared, which undoes this registration when the view
        // model is cleared.
        this.cartManager.addListener(this);
    }

    // Merges modifiers that share a modifier id, counting each repeat in the quantity.
    public static final ArrayList<LineModifier> groupModifiers(OrderDetailViewModel viewModel, ArrayList<LineModifier> modifiers) {
        ArrayList<LineModifier> grouped = new ArrayList<>();
        if (modifiers != null) {
            // The input objects themselves are reused and changed. The first modifier of each id
            // goes into the result, and later repeats raise that entry's qty, so the caller's list
            // entries are modified.
            for (LineModifier modifier : modifiers) {
                LineModifier match = null;
                boolean found = false;
                // Ids compare with Objects.equals, so two modifiers that both lack a ref or an id
                // count as having the same id.
                for (LineModifier candidate : grouped) {
                    ItemRef candidateRef = candidate.getModifier();
                    String candidateId = candidateRef != null ? candidateRef.getId() : null;
                    ItemRef modifierRef = modifier.getModifier();
                    if (!Objects.equals(candidateId, modifierRef != null ? modifierRef.getId() : null)) {
                        continue;
                    }
                    if (found) {
                        // More than one match counts as no match.
                        match = null;
                        break;
                    }
                    match = candidate;
                    found = true;
                }
                // An entry is added only when no grouped entry has its id yet, so grouped never
                // holds two entries with one id, and this loop's own output never produces the
                // several-matches case.
                if (match != null) {
                    // Each repeat adds exactly 1, not its own qty. Three modifiers with one id end
                    // as a single entry whose qty is the first one's qty (after the check below)
                    // plus 2.
                    match.setQty(match.getQty() + 1);
                } else {
                    // A first occurrence whose qty StringUtils.isPositive rejects is set to 1
                    // before it is kept, so later +1 steps count up from 1.
                    if (!StringUtils.isPositive(modifier.getQty())) {
                        modifier.setQty(1);
                    }
                    grouped.add(modifier);
                }
            }
        }
        return grouped;
    }

    // Merges order lines with the same item, note and modifiers into one line;
    // delivery and service fee lines are left out.
    public static ArrayList<LineItem> groupLineItems(FullOrder order) {
        // Merging writes quantities onto copies of the order's lines, so the same FullOrder can be
        // grouped again.
        ArrayList<LineItem> lineItems = new ArrayList<>();
        if (order != null) {
            Iterable orderLines = order.getOrderLines();
            if (orderLines != null) {
                for (LineItem item : (Iterable<LineItem>) orderLines) {
                    // Names are compared with Kotlin's case-insensitive equals, so "Delivery"
                    // matches "delivery". That equals also treats two nulls as equal, so a
                    // nameless line is left out when the order has no delivery or service fee
                    // name.
                    if (!kotlin.text.StringsKt.equals(item.getName(), order.getDeliveryName(), true)
                            && !kotlin.text.StringsKt.equals(item.getName(), order.getServiceFeeName(), true)) {
                        Integer similarIndex = null;
                        int index = 0;
                        // Every line grouped so far is checked, and similarIndex is overwritten on
                        // each hit. When several grouped lines qualify, the last one in the list
                        // receives the quantity.
                        for (LineItem existing : lineItems) {
                            int nextIndex = index + 1;
                            ItemRef existingRef = existing.getItem();
                            String existingId = existingRef != null ? existingRef.getId() : null;
                            ItemRef itemRef = item.getItem();
                            // A candidate must share both the item id and the note, compared with
                            // Objects.equals, so a missing id or note only matches another missing
                            // one.
                            if (Objects.equals(existingId, itemRef != null ? itemRef.getId() : null)
                                    && Objects.equals(existing.getNote(), item.getNote())) {
                                Elements<LineModifier> existingModifiers = existing.getModifiers();
                                ArrayList<LineModifier> existingElements;
                                Integer existingCount;
                                if (existingModifiers != null && (existingElements = existingModifiers.getElements()) != null) {
                                    existingCount = existingElements.size();
                                } else {
                                    existingCount = null;
                                }
                                Elements<LineModifier> itemModifiers = item.getModifiers();
                                ArrayList<LineModifier> itemElements;
                                Integer itemCount;
                                if (itemModifiers != null && (itemElements = itemModifiers.getElements()) != null) {
                                    itemCount = itemElements.size();
                                } else {
                                    itemCount = null;
                                }
                                // The modifier counts must agree. A null list (count null) differs
                                // from an empty list (count 0), so a line without Elements never
                                // merges with a line whose list is empty.
                                if (Objects.equals(existingCount, itemCount)) {
                                    Elements<LineModifier> modifiersToMatch = item.getModifiers();
                                    ArrayList<LineModifier> elementsToMatch;
                                    boolean allMatch = true;
                                    // When the new line has no modifier list, allMatch stays true;
                                    // the count check above guarantees the candidate has none
                                    // either.
                                    if (modifiersToMatch != null && (elementsToMatch = modifiersToMatch.getElements()) != null) {
                                        for (LineModifier modifier : elementsToMatch) {
                                            Elements<LineModifier> candidates = existing.getModifiers();
                                            ArrayList<LineModifier> candidateElements;
                                            LineModifier match = null;
                                            if (candidates != null && (candidateElements = candidates.getElements()) != null) {
                                                boolean found = false;
                                                for (LineModifier candidate : candidateElements) {
                                                    ItemRef candidateRef = candidate.getModifier();
                                                    String candidateId = candidateRef != null ? candidateRef.getId() : null;
                                                    ItemRef modifierRef = modifier.getModifier();
                                                    // A modifier matches only a candidate with the same
                                                    // modifier id and the same qty: one with qty 2 does
                                                    // not match a candidate with qty 1.
                                                    if (!(Objects.equals(candidateId, modifierRef != null ? modifierRef.getId() : null)
                                                            && candidate.getQty() == modifier.getQty())) {
                                                        continue;
                                                    }
                                                    if (found) {
                                                        // More than one match counts as no match.
                                                        match = null;
                                                        break;
                                                    }
                                                    match = candidate;
                                                    found = true;
                                                }
                                            }
                                            // Any modifier with zero or several matches in the
                                            // candidate blocks the merge. The loop still goes on
                                            // scanning the remaining modifiers.
                                            if (match == null) {
                                                allMatch = false;
                                            }
                                        }
                                    }
                                    if (allMatch) {
                                        similarIndex = index;
                                    }
                                }
                            }
                            index = nextIndex;
                        }
                        // When a similar line was found, it absorbs the quantity instead of a new
                        // entry being added. A missing quantity on either side counts as 1, so a
                        // grouped line with 2 plus a new line with no quantity gives 3.
                        if (StringUtils.hasValue(similarIndex)) {
                            LineItem similar = lineItems.get(similarIndex);
                            Integer quantity = similar.getQuantity();
                            int currentQuantity = quantity != null ? quantity.intValue() : 1;
                            Integer addedQuantity = item.getQuantity();
                            similar.setQuantity(currentQuantity + (addedQuantity != null ? addedQuantity.intValue() : 1));
                            continue;
                        }
                        // This writes 1 onto the order's own line, before its fields are copied
                        // below.
                        if (!StringUtils.isPositive(item.getQuantity())) {
                            item.setQuantity(1);
                        }
                        // A copy is kept, so merged quantities never reach the order's own lines.
                        LineItem line = new LineItem();
                        line.setId(item.getId());
                        line.setItem(item.getItem());
                        // The copy shares the original's item ref and its modifier Elements
                        // object. Within this method only the copy's quantity is changed later, by
                        // merging.
                        line.setModifiers(item.getModifiers());
                        line.setName(item.getName());
                        line.setNote(item.getNote());
                        line.setPrice(item.getPrice());
                        line.setQuantity(item.getQuantity());
                        lineItems.add(line);
                    }
                }
            }
        }
        return lineItems;
    }

    /**
     * True only if at least one grouped line has a non-empty item id.
     */
    public static boolean hasItemLines(FullOrder order) {
        // The order is grouped afresh on each call, so fee lines are already excluded before any
        // ids are checked.
        ArrayList<LineItem> lineItems = groupLineItems(order);
        ArrayList<LineItem> withItem = new ArrayList<>();
        for (LineItem lineItem : lineItems) {
            ItemRef item = lineItem.getItem();
            String id;
            if (item != null) {
                id = item.getId();
            } else {
                id = null;
            }
            // Both a null id and an empty id are skipped, while an id of " " counts, since only
            // the length is tested.
            if (id != null && id.length() != 0) {
                withItem.add(lineItem);
            }
        }
        return !withItem.isEmpty();
    }

    @Override
    public final void onCartChanged(ArrayList<ItemDetail> arrayList) {
        // Nothing to update when the cart changes.
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Undoes the addListener call made in the constructor.
        this.cartManager.removeListener(this);
    }
}
