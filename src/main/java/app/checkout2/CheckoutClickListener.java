/*
 * One click handler shared by many screens: kind picks the branch, target is the adapter, fragment
 * or activity that owns the view, and payload is the item bound to it. Most branches forward the
 * payload to the owner's listener when one is set, and some also redraw the owner's list. Others
 * open a map, show a dialog, pass a menu item on, or start the biometric toggle flow. A kind
 * paired with the wrong target or payload type fails with ClassCastException at the first cast.
 */
package app.checkout2;

import kotlin.Triple;

import kotlin.Pair;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import app.aboutus.AboutUsFragment;
import app.base.BaseFragment;
import app.card.SavedCard;
import app.checkout.orderingtime.OptionsAdapter;
import app.checkout.summary.TipAdapter;
import app.event.UiState;
import app.home.ArticleAdapter;
import app.home.MenuAdapter;
import app.home.RewardAdapter;
import app.login.AccountsAdapter;
import app.model.ContactNumbers;
import app.model.LocationConfig;
import app.model.Notification2;
import app.model.Promotion;
import app.model.PromoDiscount;
import app.notifications.NotificationTypeAdapter;
import app.notifications.NotificationsAdapter;
import app.orders.OrderListAdapter;
import app.paymethod.PayMethodAdapter;
import app.user.profile.BiometricEnableAction;
import app.user.profile.BiometricFragment;
import app.user.profile.PasswordFragment;
import app.user.profile.ProfileViewModel;

import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.OrderV2;
import com.braronia.app.core.models.User;
import com.braronia.app.main.MainActivity;
import com.braronia.elpaisa.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ComponentHelper;
import unnamed.LogFormatter;

public final class CheckoutClickListener implements android.view.View.OnClickListener {
    /**
     * 0 to 13 choose the named branches; every other value falls to the biometric branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
    // Dispatches to the click handler chosen by kind
    switch(kind) {
    case 0: {
        CheckoutCardAdapter cardAdapter = (CheckoutCardAdapter)target;
        SavedCard savedCard = (SavedCard)payload;
        Intrinsics.checkNotNullParameter(cardAdapter, "this$0");
        Intrinsics.checkNotNullParameter(savedCard, "$savedCard");
        CheckoutCardAdapter.OnCardSelectedListener cardListener = cardAdapter.listener;
        // A null listener turns the click into a no-op.
        if (cardListener != null) {
            cardListener.onCardSelected(savedCard);
        }

        return;
    }
    case 1: {
        OptionsAdapter optionsAdapter = (OptionsAdapter)target;
        String item = (String)payload;
        int viewType = OptionsAdapter.DayViewHolder.STABLE;
        Intrinsics.checkNotNullParameter(optionsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        OptionsAdapter.OptionClickListener optionListener = optionsAdapter.listener;
        if (optionListener != null) {
            // Tapping the option already selected sends an empty string, clearing the choice: with
            // "Today" selected, tapping "Today" sends "" and tapping "Tomorrow" sends "Tomorrow".
            optionListener.onOptionSelected((String)(Intrinsics.areEqual(optionsAdapter.selected, item) ? "" : item));
        }

        // All rows are redrawn whether or not a listener is set.
        optionsAdapter.notifyDataSetChanged();
        return;
    }
    case 2: {
        TipAdapter tip = (TipAdapter)target;
        Pair pair = (Pair)payload;
        Intrinsics.checkNotNullParameter(tip, "this$0");
        int tipType = TipAdapter.TipItemViewHolder.TYPE_TIP;
        Intrinsics.checkNotNullParameter(pair, "$tip");
        TipAdapter.TipSelectionListener tipListener = tip.listener;
        if (tipListener != null) {
            // The listener gets the pair's index as found by equals; the first equal pair wins,
            // and a pair not in tips gives -1.
            tipListener.onTipSelected(tip.tips.indexOf(pair));
        }
        return;
    }
    case 3: {
        AboutUsFragment aboutFragment = (AboutUsFragment)target;
        Location loc = (Location)payload;
        int zeroCode = AboutUsFragment.ZERO_CODE;
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        String mapUrl;
        // Without both coordinates, the address text is appended to a web maps query as it is.
        // With both, a geo URI is built: lat 1.5, lng 2.5 and name "Shop" give
        // "geo:0,0?q=1.5,2.5(Shop)".
        if (!(loc.getLat() != null) || !(loc.getLng() != null)) {
            mapUrl = "http://maps.google.co.in/maps?q=" + loc.getAddress();
        } else {
            Double lat = loc.getLat();
            Double lng = loc.getLng();
            String name = loc.getName();
            mapUrl = new StringBuilder("geo:0,0?q=").append(lat).append(",").append(lng)
                    .append("(").append(name).append(")").toString();
        }

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mapUrl));
        // resolveActivity returns null when no installed app handles the URI; in that case an
        // error dialog is shown instead of starting an activity.
        if (intent.resolveActivity(aboutFragment.requireActivity().getPackageManager()) != null) {
            aboutFragment.startActivity(intent);
        } else {
            String errorMessage = aboutFragment.getString((int)R.string.error_no_activity_to_handle_map_url);
            BaseFragment.showDialogWithActions(aboutFragment, null, errorMessage, null, null, null, null, null, null, 253);
        }
        return;
    }
    case 4: {
        AboutUsFragment aboutFragment = (AboutUsFragment)target;
        ContactNumbers numbers = (ContactNumbers)payload;
        int zeroCode = AboutUsFragment.ZERO_CODE;
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        String number = numbers.getSecondaryNumber();
        // The secondary number must be non-null, or checkNotNull throws NullPointerException.
        Intrinsics.checkNotNull(number);
        aboutFragment.showMessageDialog(number);
        return ;
    }
    // Cases 5, 6, 7, 10, 12 and 13 share one shape: the payload goes to the owner's listener if
    // one is set.
    case 5: {
        ArticleAdapter article = (ArticleAdapter)target;
        Promotion promo = (Promotion)payload;
        int articleType = ArticleAdapter.ArticleItemViewHolder.TYPE;
        Intrinsics.checkNotNullParameter(article, "this$0");
        Intrinsics.checkNotNullParameter(promo, "$item");
        ArticleAdapter.OnArticleClickListener articleListener = article.listener;
        if (articleListener != null) {
            articleListener.onArticleClick(promo);
        }
        return;
    }
    case 6: {
        MenuAdapter adapterMenu = (MenuAdapter)target;
        LocationConfig menu = (LocationConfig)payload;
        int viewType = MenuAdapter.MoreChoicesViewHolder.VIEW_TYPE;
        Intrinsics.checkNotNullParameter(adapterMenu, "this$0");
        Intrinsics.checkNotNullParameter(menu, "$menu");
        MenuAdapter.OnMenuClickListener menuListener = adapterMenu.listener;
        if (menuListener != null) {
            menuListener.onMenuClick(menu);
        }
        return;
    }
    case 7: {
        RewardAdapter rewardAdapter = (RewardAdapter)target;
        PromoDiscount reward = (PromoDiscount)payload;
        int viewType = RewardAdapter.RewardItemViewHolder.VIEW_TYPE;
        Intrinsics.checkNotNullParameter(rewardAdapter, "this$0");
        Intrinsics.checkNotNullParameter(reward, "$item");
        RewardAdapter.OnRewardClickListener rewardListener = rewardAdapter.listener;
        if (rewardListener != null) {
            rewardListener.onRewardClick(reward);
        }

        return;
    }
    case 8: {
        MainActivity mainActivity = (MainActivity)target;
        MenuItem moreMenuItem = (MenuItem)payload;
        int position = MainActivity.initialPosition;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(moreMenuItem, "moreMenuItem");
        // Routes the click through the activity's normal options menu handling for that item.
        mainActivity.onOptionsItemSelected(moreMenuItem);
        return;
    }
    case 9: {
        NotificationTypeAdapter typeAdapter = (NotificationTypeAdapter)target;
        Triple type = (Triple)payload;
        int viewType = NotificationTypeAdapter.ItemTypeViewHolder.viewType;
        Intrinsics.checkNotNullParameter(typeAdapter, "this$0");
        Intrinsics.checkNotNullParameter(type, "$type");
        // The first element of the triple is the numeric type id; the listener is told before
        // selectedType changes, and then all rows are redrawn.
        Object typeValue = type.getFirst();
        NotificationTypeAdapter.OnTypeSelectedListener typeListener = typeAdapter.listener;
        if (typeListener != null) {
            typeListener.onTypeSelected(((Number)typeValue).intValue());
        }

        typeAdapter.selectedType = ((Number)typeValue).intValue();
        typeAdapter.notifyDataSetChanged();
        return;
    }
    case 10: {
        NotificationsAdapter notificationsAdapter = (NotificationsAdapter)target;
        Notification2 broadcast = (Notification2) payload;
        int viewType = NotificationsAdapter.BroadcastViewHolder.viewType;
        Intrinsics.checkNotNullParameter(notificationsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(broadcast, "$broadcast");
        NotificationsAdapter.NotificationActionListener actionListener = notificationsAdapter.listener;
        if (actionListener != null) {
            actionListener.onBroadcastClicked(broadcast);
        }
        return;
    }
    case 11: {
        OrderListAdapter orderAdapter = (OrderListAdapter)target;
        OrderV2 order = (OrderV2) payload;
        int itemType = OrderListAdapter.OrderItemViewHolder.TYPE_ITEM;
        Intrinsics.checkNotNullParameter(orderAdapter, "this$0");
        Intrinsics.checkNotNullParameter(order, "$order");
        // Unlike the other adapter branches, this listener is called without a null check, so it
        // must be set.
        orderAdapter.listener.onOrderClick(order);
        return;
    }
    case 12: {
        PayMethodAdapter payMethodAdapter = (PayMethodAdapter)target;
        UiState payMethod = (UiState)payload;
        int viewType = PayMethodAdapter.PayMethodViewHolder.VIEW_TYPE;
        Intrinsics.checkNotNullParameter(payMethodAdapter, "this$0");
        Intrinsics.checkNotNullParameter(payMethod, "$payMethod");
        PayMethodAdapter.PayMethodSelectListener payMethodListener = payMethodAdapter.listener;
        if (payMethodListener != null) {
            payMethodListener.onPayMethodSelected(payMethod);
        }
        return;
    }
    case 13: {
        AccountsAdapter accountsAdapter = (AccountsAdapter)target;
        User user = (User)payload;
        int viewType = AccountsAdapter.AccountViewHolder.VIEW_TYPE;
        Intrinsics.checkNotNullParameter(accountsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        AccountsAdapter.AccountListener accountListener = accountsAdapter.listener;
        if (accountListener != null) {
            accountListener.onSelect(user);
        }
        return;
    }
    default: {
        BiometricFragment biometricFragment = (BiometricFragment) target;
        // The payload is the string formatted into the disable message.
        String argument = (String)payload;
        int code = BiometricFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(biometricFragment, "this$0");
        ProfileViewModel profileViewModel = biometricFragment.viewModel;
        // viewModel must be initialized before this click, or the access throws.
        if (profileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A null user counts as biometrics off and leads to the password dialog.
        User currentUser = (User)profileViewModel.getUserLiveData().getValue();

        // Asks before disabling biometrics, otherwise asks for the password to enable them
        if (currentUser != null ? currentUser.getUseBiometric() : false) {
            String title = biometricFragment.getString(R.string.confirmation);
            String content = biometricFragment.getString(R.string.content_disable_biometric);
            Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.content_disable_biometric)");
            String message = ComponentHelper.formatMessage(new Object[]{argument}, 1, content, "format(format, *args)");
            String confirmText = "Yes, Disable";
            String cancelText = "No, Cancel";
            // The confirm action is built around the fragment; the dialog's confirm and cancel
            // labels are fixed English strings.
            BiometricEnableAction action = new BiometricEnableAction(biometricFragment);
            BaseFragment.showMessage(biometricFragment, title, message, confirmText, (String)null, cancelText, action, null, 72);
        } else {
            PasswordFragment dialogFragment = new PasswordFragment();
            // The password dialog is shown through the parent fragment manager, tagged with its
            // own tag.
            dialogFragment.show(biometricFragment.getParentFragmentManager(), dialogFragment.getTag());
        }
        return;
    }
    }
    }

    /**
     * Arguments come in the order target, payload, kind, unlike the field order.
     */
    public CheckoutClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
