package app.bridge;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseWebViewFragment;
import app.binding.CartItemBinding;
import app.binding.ProfileBinding;
import app.cards.CardsFragment;
import app.cards.CardsViewModel;
import app.checkout2.CardInfoViewModel;
import app.binding.FragmentFaqsBinding;
import app.faq.FaqsFragment;
import app.home.CategoryFragment;
import app.home.RewardsFragment;
import app.home.WebViewFragment;
import app.network.response.Resource2;
import app.notifications.NotificationTypeAdapter;
import app.notifications.NotificationsFragment;
import app.orders.OrdersFragment;
import app.repository.AddressesResource;
import app.repository.CheckoutRepository;
import app.user.profile.ProfileFragment;
import app.util.Logger;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;
import com.braronia.app.user.signup.SignUpFragment;

import e1.b2_2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MultiCaseObserver;

/**
 * One class serves many callback types. In methods that switch on variant, it picks the behaviour
 * and payload must have the type that branch casts to. Methods without a switch ignore variant,
 * and a wrong payload fails only with a ClassCastException at call time.
 */
public final class CallbackDispatcher2 implements m.a_2, a5.l_2.a_2, s4.h_2.a_2, androidx.activity.result.b_2, SynchronizationGuard.CriticalSection, SuccessContinuation, Deferred.DeferredHandler, y2.b_2, NestedScrollView.b_2, SwipeRefreshLayout.f_2, SwipeRefreshLayout.e_2 {
    public final Object payload;
    public final int variant;

    public CallbackDispatcher2(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    /**
     * Ignores variant, and payload must be a CrashlyticsNativeComponentDeferredProxy.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.payload, provider);
    }

    @Override // androidx.activity.result.b_2
    public final void a(Object obj) {
        // Ignores variant. The payload Function1 receives the activity result as given.
        Function1 tmp0 = (Function1) this.payload;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = k5.s_2.j;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(result);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        int i = this.variant;
        Object obj2 = this.payload;
        // Variant 7 expects a String result and a DebugAppCheckProvider payload. Every other
        // variant expects an AppCheckToken and a DefaultFirebaseAppCheck.
        switch (i) {
            case 7:
                return DebugAppCheckProvider.a((DebugAppCheckProvider) obj2, (String) obj);
            default:
                return DefaultFirebaseAppCheck.e((DefaultFirebaseAppCheck) obj2, (AppCheckToken) obj);
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        int i = this.variant;
        Object obj = this.payload;
        // Variant 4 loads client metrics and 5 cleans up the event store. Any other variant runs
        // Uploader.i on an Uploader payload.
        switch (i) {
            case 4:
                return ((ClientHealthMetricsStore) obj).loadClientMetrics();
            case 5:
                return ((EventStore) obj).cleanUp();
            default:
                return Uploader.i((Uploader) obj);
        }
    }

    @Override // s4.h_2.a_2
    public final void c(File file) {
        // Payload is the list of t4.c_2.b_2 entries that receive the built model. A failure while
        // reading, renaming or building it leaves every entry untouched.
        List slaves = (List) this.payload;
        Intrinsics.checkNotNullParameter(slaves, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        HashMap ruleMapping = t4.b_2.m;
        t4.e_2 manager = t4.e_2.a;
        boolean crashing = f5.a_2.b(t4.e_2.class);
        int keyIndex = 0;
        HashMap tensors;
        parse: {
            // When f5.a_2.b is true for t4.e_2, the file is never opened and no tensors result.
            if (!crashing) {
                try {
                    InputStream inputStream = new FileInputStream(file);
                    // The whole file is read into memory in one array sized from available().
                    int available = inputStream.available();
                    DataInputStream dataStream = new DataInputStream(inputStream);
                    byte[] bytes = new byte[available];
                    dataStream.readFully(bytes);
                    dataStream.close();
                    // The file starts with a little-endian length of a JSON header that maps names to shapes.
                    if (available >= 4) {
                        ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // Example: a header length of 20 puts the JSON in bytes 4..23 and the
                        // first tensor at byte 24. A negative length makes the String constructor
                        // throw, which ends in a null result.
                        int headerLength = headerBuffer.getInt();
                        int offset = headerLength + 4;
                        // A file shorter than 4 bytes, or shorter than the declared header, falls
                        // through to a null result.
                        if (available >= offset) {
                            String header = new String(bytes, 4, headerLength, g9.a_2.b);
                            JSONObject info = new JSONObject(header);
                            JSONArray names = info.names();
                            int keyCount = names.length();
                            String[] keys = new String[keyCount];
                            int lastKey = keyCount - 1;
                            if (lastKey >= 0) {
                                int k = 0;
                                while (true) {
                                    int nextKey = k + 1;
                                    keys[k] = names.getString(k);
                                    if (nextKey > lastKey) {
                                        break;
                                    }
                                    k = nextKey;
                                }
                            }
                            // Tensor data is read in sorted key order, not in the order the keys
                            // appear in the JSON.
                            if (keyCount > 1) {
                                Arrays.sort(keys);
                            }
                            tensors = new HashMap<>();
                            int dim = 0;
                            while (true) {
                                if (keyIndex >= keyCount) {
                                    break parse;
                                }
                                String key = keys[keyIndex];
                                keyIndex++;
                                if (key == null) {
                                    continue;
                                }
                                JSONArray shapeArray = info.getJSONArray(key);
                                int rank = shapeArray.length();
                                int[] shape = new int[rank];
                                int lastDim = rank - 1;
                                int count;
                                if (lastDim >= 0) {
                                    // An empty shape gives count 1, so a rank-0 entry still takes
                                    // one float.
                                    count = 1;
                                    while (true) {
                                        int nextDim = dim + 1;
                                        count *= shape[dim] = shapeArray.getInt(dim);
                                        if (nextDim > lastDim) {
                                            break;
                                        }
                                        dim = nextDim;
                                    }
                                } else {
                                    count = 1;
                                }
                                // Each value is a 4-byte float. Example: shape [2,3] has count 6,
                                // takes 24 bytes and moves offset from 24 to 48.
                                int byteCount = count * 4;
                                int end = offset + byteCount;
                                // Running past the end of the file discards every tensor read so
                                // far, not just this one.
                                if (end > available) {
                                    break;
                                }
                                // Float data of each tensor follows the header in key order.
                                ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                t4.a_2 tensor = new t4.a_2(shape);
                                dataBuffer.asFloatBuffer().get(tensor.c, 0, count);
                                tensors.put(key, tensor);
                                // dim carries over between keys, so it must restart at 0 or the
                                // next shape would skip its first dimensions.
                                dim = 0;
                                offset = end;
                            }
                        }
                    }
                } catch (Exception ignored) {
                } catch (Throwable throwable) {
                    // Reached only by non-Exception throwables, since Exception is caught first.
                    // Either way the result is null.
                    f5.a_2.a(t4.e_2.class, throwable);
                }
            }
            tensors = null;
        }
        HashMap renamed;
        remap: {
            missingName: {
                if (tensors != null) {
                    renamed = new HashMap<>();
                    Map keyMapping;
                    if (!f5.a_2.b(t4.b_2.class)) {
                        try {
                            keyMapping = t4.b_2.m;
                        } catch (Throwable throwable) {
                            f5.a_2.a(t4.b_2.class, throwable);
                            keyMapping = null;
                        }
                    } else {
                        keyMapping = null;
                    }
                    // Keys found in the mapping are renamed and all others are kept. A mapping to
                    // null drops the whole result. If two keys are renamed to the same name, only
                    // one tensor survives, chosen by HashMap iteration order.
                    for (Map.Entry entry : (Set<Map.Entry>) tensors.entrySet()) {
                        String key = (String) entry.getKey();
                        if (keyMapping.containsKey(entry.getKey())) {
                            key = (String) keyMapping.get(entry.getKey());
                            if (key == null) {
                                break missingName;
                            }
                        }
                        renamed.put(key, entry.getValue());
                    }
                    break remap;
                }
            }
            renamed = null;
        }
        t4.b_2 model;
        if (renamed != null) {
            try {
                // If the constructor fails there is no model, so no rules are loaded for any
                // entry.
                model = new t4.b_2(renamed);
            } catch (Exception ignored) {
                model = null;
            }
        } else {
            model = null;
        }
        if (model != null) {
            for (t4.c_2.b_2 slave : (List<t4.c_2.b_2>) slaves) {
                String str = androidx.concurrent.futures.a_2.f(new StringBuilder().append(slave.a).append('_'), slave.d, "_rule");
                MultiTaskRunner multiTaskRunner = new MultiTaskRunner(slave, model, 3);
                // The rules file lives in the directory from t4.e_2.a(), with a name built per
                // entry.
                File rulesFile = new File(t4.e_2.a(), str);
                String rulesUri = slave.c;
                // Rules are fetched from slave.c only when it is set and no local file exists.
                // Otherwise the runner gets the local file directly, even when that file is
                // missing because slave.c is null.
                if (rulesUri != null && !rulesFile.exists()) {
                    new s4.h_2(rulesUri, rulesFile, multiTaskRunner).execute(new String[0]);
                } else {
                    multiTaskRunner.c(rulesFile);
                }
            }
        }
    }

    @Override // a5.l_2.a_2
    public final void e(boolean enabled) {
        // Payload is the raw string that g5.a_2 is built from. Nothing happens when disabled. The
        // report is passed on only when both b and c are set, and failures while building it are
        // ignored.
        String str = (String) this.payload;
        int flag = j4.l_2.e;
        if (enabled) {
            try {
                g5.a_2 report = new g5.a_2(str);
                if (report.b != null && report.c != null) {
                    z8.i_2.J(report.a, report.toString());
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f_2
    public final boolean b(SwipeRefreshLayout parent) {
        RewardsFragment this$0 = (RewardsFragment) this.payload;
        int rewardsState = RewardsFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Returns true once the web view is scrolled more than 10 pixels down; at 10 or less it
        // returns false.
        return ((WebView) this$0.getBinding().webView).getScrollY() > 10;
    }

    @Override // androidx.core.widget.NestedScrollView.b_2
    public final void d(NestedScrollView nestedScrollView) {
        int i = this.variant;
        Object obj2 = this.payload;
        // Variant 13 is FAQs, 15 category, 19 cards and 21 profile, and any other variant expects
        // a SignUpFragment. Each checkNotNull throws if the fragment's binding is already cleared,
        // so these calls are valid only while the binding is set.
        switch (i) {
            case 13:
                FaqsFragment this$03 = (FaqsFragment) obj2;
                int faqFlags = FaqsFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Logger.log("layout scrolled");
                FragmentFaqsBinding binding = this$03.binding;
                Intrinsics.checkNotNull(binding);
                String searchText = ((TextView) binding.menuSearch).getText().toString();
                FragmentFaqsBinding binding2 = this$03.binding;
                Intrinsics.checkNotNull(binding2);
                TextView menuSearch = (TextView) binding2.menuSearch;
                FragmentFaqsBinding binding3 = this$03.binding;
                Intrinsics.checkNotNull(binding3);
                NestedScrollView llFaqs = (NestedScrollView) binding3.llFaqs;
                this$03.updateLabelVisibility(menuSearch, llFaqs, searchText);
                return;
            case 15:
                CategoryFragment this$02 = (CategoryFragment) obj2;
                int categoryCount = CategoryFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Logger.log("layout scrolled");
                this$02.updateHeaderScroll();
                return;
            case 19:
                CardsFragment this$04 = (CardsFragment) obj2;
                int cardsState = CardsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                CartItemBinding binding4 = this$04.binding;
                Intrinsics.checkNotNull(binding4);
                String cardsText = ((TextView) binding4.moreButton).getText().toString();
                CartItemBinding binding5 = this$04.binding;
                Intrinsics.checkNotNull(binding5);
                TextView cardsContainer = (TextView) binding5.moreButton;
                CartItemBinding binding6 = this$04.binding;
                Intrinsics.checkNotNull(binding6);
                NestedScrollView llContainer = (NestedScrollView) binding6.freeItemLabel;
                this$04.updateLabelVisibility(cardsContainer, llContainer, cardsText);
                return;
            case 21:
                ProfileFragment this$05 = (ProfileFragment) obj2;
                int profileState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ProfileBinding binding7 = this$05.binding;
                Intrinsics.checkNotNull(binding7);
                String profileText = binding7.labelText.getText().toString();
                ProfileBinding binding8 = this$05.binding;
                Intrinsics.checkNotNull(binding8);
                ProfileBinding binding9 = this$05.binding;
                Intrinsics.checkNotNull(binding9);
                NestedScrollView nestedScrollView2 = binding9.scrollView;
                this$05.updateLabelVisibility(binding8.labelText, nestedScrollView2, profileText);
                return;
            default:
                SignUpFragment this$0 = (SignUpFragment) obj2;
                int signUpIndex = SignUpFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.scrollToBirthdayField();
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.e_2
    public final void f() {
        int i = this.variant;
        Object obj = this.payload;
        switch (i) {
            case 14:
                // Variant 14 turns the refresh spinner on itself before reloading, and nothing
                // here turns it off.
                BaseWebViewFragment webViewFragment = (WebViewFragment) obj;
                int webViewState = WebViewFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                ((SwipeRefreshLayout) webViewFragment.getBinding().swipeRefreshLayout).setRefreshing(true);
                ((WebView) webViewFragment.getBinding().webView).reload();
                return;
            case 17:
                NotificationsFragment notificationsFragment = (NotificationsFragment) obj;
                int notificationsState = NotificationsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                NotificationTypeAdapter notifTypeAdapter = notificationsFragment.notifTypeAdapter;
                if (notifTypeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notifTypeAdapter");
                    throw null;
                }
                // Only the adapter for the selected notification type gets g(), and the other list
                // is left as is. An adapter that is still unset throws
                // UninitializedPropertyAccessException.
                if (notifTypeAdapter.selectedType == ((Number) NotificationTypeAdapter.BROADCAST_TYPE.e).intValue()) {
                    b2_2 broadcastAdapter = notificationsFragment.broadcastAdapter;
                    if (broadcastAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("broadcastAdapter");
                        throw null;
                    }
                    broadcastAdapter.g();
                } else {
                    b2_2 notificationAdapter = notificationsFragment.notificationAdapter;
                    if (notificationAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationAdapter");
                        throw null;
                    }
                    notificationAdapter.g();
                }
                return;
            default:
                // Any variant other than 14 and 17 expects an OrdersFragment.
                OrdersFragment ordersFragment = (OrdersFragment) obj;
                int ordersState = OrdersFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                b2_2 orderAdapter = ordersFragment.orderAdapter;
                if (orderAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                    throw null;
                }
                orderAdapter.g();
                return;
        }
    }

    @Override // m.a_2
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 11:
                CardInfoViewModel this$0 = (CardInfoViewModel) this.payload;
                ApiUser user = (User) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String uuid = user != null ? user.getUuid() : null;
                h0_2 resource;
                // A missing user or an empty uuid yields an immediate success result without
                // touching the repository.
                if (uuid == null || uuid.length() == 0) {
                    resource = new h0_2<>(Resource2.Factory.success(2, Resource2.FACTORY, p8.n_2.e));
                } else {
                    // The addresses load runs in the scope from p0.u(this$0) and is exposed
                    // through its liveData.
                    h9.c0_2 scope = p0.u(this$0);
                    CheckoutRepository checkoutRepository = this$0.repository;
                    Intrinsics.checkNotNullParameter(uuid, "userId");
                    resource = new AddressesResource(scope, checkoutRepository, uuid).liveData;
                }
                return resource;
            default:
                // Any variant other than 11 expects a CardsViewModel. Each call returns a new f0_2
                // fed from cardStore.observeCards().
                CardsViewModel this$02 = (CardsViewModel) this.payload;
                o8.g_2 pair = (o8.g_2) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                f0_2 mediator = new f0_2<>();
                mediator.l(this$02.repository.cardStore.observeCards(), new MultiCaseObserver(this$02, mediator, 3));
                return mediator;
        }
    }
}
