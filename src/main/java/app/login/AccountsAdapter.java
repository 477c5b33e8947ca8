/*
 * Adapter for a swipeable list of User rows. onCreateViewHolder inflates each row and wraps its
 * views in an ItemCardBinding, onBindViewHolder passes the User at that position to the holder,
 * and bindUser fills the texts, resets the swipe state and attaches listeners. All rows share one
 * swipe manager from the library base class: bindUser registers each row with it, and
 * AccountSwipeListener uses it to close the other rows.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import com.daimajia.swipe.SwipeLayout;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemCardBinding;
import app.checkout.ui.ClickDispatcher;
import app.checkout2.CheckoutClickListener;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import slider.pager.ViewFinder;

public final class AccountsAdapter extends RecyclerSwipeAdapter {
    /**
     * Backing data; it starts as an empty ArrayList, so getItemCount returns 0 until this field is
     * replaced.
     */
    public List<? extends User> users;
    public final AccountListener listener;

    /**
     * Alias of the base class's item manager, exposed so AccountSwipeListener can close the other
     * rows.
     */
    public final SwipeItemRecyclerMangerImpl swipeManager;

    public void c() {

    }

    public AccountsAdapter(AccountListener listener) {
        super();
        this.listener = listener;
        this.users = new ArrayList();
        this.swipeManager = this.mItemManger;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_item, parent, false);
        int id = R.id.bottom_wrapper;
        // Each lookup is nested inside the one before, and id is set before each lookup, so a
        // failure falls through with id naming the first missing view; if btn_delete is absent, id
        // still holds R.id.btn_delete and the exception below names it.
        LinearLayout it =  (LinearLayout) ViewFinder.findViewById(id, root);
        if(it != null) {
            id = R.id.btn_delete;
            ImageView btn =  (ImageView) ViewFinder.findViewById(id, root);
            if(btn != null) {
                id = R.id.layoutContent;
                LinearLayout content =  (LinearLayout) ViewFinder.findViewById(id, root);
                if(content != null) {

                    id = R.id.layout_swipe;
                    SwipeLayout layout =  (SwipeLayout) ViewFinder.findViewById(id, root);;
                    if(layout != null) {

                        id = R.id.tvEmail;
                        TextView email =  (TextView) ViewFinder.findViewById(id, root);;
                        if(email != null) {
                            id = R.id.tvName;
                            TextView name =  (TextView) ViewFinder.findViewById(id, root);
                            if(name != null) {




                                ItemCardBinding binding = new ItemCardBinding((LinearLayout) root, it, btn, content, layout, email, name);



                                return new AccountViewHolder(binding);
                            }
                        }


                    }
                }
            }
        }
        // Reached only when some lookup returned null; throwing here stops a row from being
        // created with a missing view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the same swipe layout ID for every position; the library uses it to locate each
        // row's SwipeLayout.
        return R.id.layout_swipe;
    }

    public int getItemCount() {
        return this.users.size();
    }

    /**
     * The cast holds because onCreateViewHolder only returns AccountViewHolder or throws; viewType
     * is not used.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((BaseViewHolder) holder).bindUser((User) this.users.get(position), position);
    }

    public static interface AccountListener {
        public void onSelect(User user);

        public void onDelete(User user);
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(LinearLayout layout) {
            super(layout);
        }

        public abstract void bindUser(User user, int position);
    }

    public final class AccountViewHolder extends BaseViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ItemCardBinding binding;
        /**
         * The listener added on the previous bind of this recycled holder, kept so it can be
         * removed before a new one is added.
         */
        private SwipeLayout.SwipeListener boundSwipeListener;

        public AccountViewHolder(ItemCardBinding binding) {
            super((LinearLayout) binding.container);
            Intrinsics.checkNotNullExpressionValue((LinearLayout) binding.container, "binding.root");
            this.binding = binding;
        }

        public void bindUser(User user, final int pos) {
            Intrinsics.checkNotNullParameter(user, "user");
            try {
                // A recycled row may still be swiped open from its previous item, so it is snapped
                // shut without animation before the new data is shown.
                SwipeLayout.Status openStatus = ((SwipeLayout) this.binding.detailView).getOpenStatus();
                if (openStatus != SwipeLayout.Status.Close) {
                    View swipeView = this.binding.detailView;
                    ((SwipeLayout) (swipeView) ).close(false, false);
                }

                ((TextView) this.binding.subtitleText).setText(user.displayName());
                this.binding.titleText.setText(user.emailMask());

               SwipeLayout  detail = (SwipeLayout) this.binding.detailView;
               detail.setShowMode(SwipeLayout.ShowMode.LayDown);
               detail.addDrag(SwipeLayout.DragEdge.Right, (LinearLayout) this.binding.actionButton);
               detail.setLeftSwipeEnabled(false);
               AccountSwipeListener listener = new AccountSwipeListener(AccountsAdapter.this);
               SwipeLayout.SwipeListener swipeListener = listener;
               // Without this removal each rebind would add another listener, and every one of
               // them would call closeAllExcept when the row opens.
               if (this.boundSwipeListener != null) {
                   detail.removeSwipeListener(this.boundSwipeListener);
               }
               this.boundSwipeListener = swipeListener;
               detail.addSwipeListener(swipeListener);
                ((ImageView) this.binding.thumbnail).setOnClickListener(new ClickDispatcher(AccountsAdapter.this, user, 12));
                swipeManager.bindView(itemView, pos);
                ((LinearLayout) this.binding.extra).setOnClickListener(new CheckoutClickListener(AccountsAdapter.this, user, 13));
            } catch(Exception e) {
                // Any failure while binding is logged and swallowed, so a row can be left partly
                // bound instead of crashing the list.
                Logger.logException(e);
            }


        }
    }
}
