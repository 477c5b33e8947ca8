/*
 * Drives the splash screen. It inflates the splash layout into a LoadingStateBinding and hooks the
 * SplashViewModel's live data and the screen's buttons to observers and click listeners. It then
 * sizes and tints the logo and buttons from resource flags, and through navigateNext it hands off
 * to MainActivity. The binding exists only between onCreateView and onDestroyView, so
 * getContentView and the listener setup in onViewCreated need onCreateView to have completed
 * first. navigateNext recovers any notification payload from the launching intent, either as a
 * ready parcel or rebuilt from raw extras, and forwards it in the bundle given to MainActivity.
 */
package com.braronia.app.splash;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.RemoteMessage;
import com.braronia.app.main.MainActivity;
import com.braronia.elpaisa.R;

import java.util.Iterator;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ObserverDispatcher;
import app.binding.LoadingStateBinding;
import app.clicks.ClickHandler;
import app.event.EventObserver;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import logging.Logger;
import app.model.BroadcastData;
import app.ui.common.UiHelpers;
import app.splash.SplashClickListener;
import app.splash.SplashObserver;
import app.splash.SplashViewModel;
import androidx.fragment.app.FragmentViewModelLazyKt;
import slider.pager.ViewFinder;

public final class SplashFragment extends BaseFragment {

    public static final int defaultFlag = 0;

    /**
     * Resolved lazily on the first getValue. Because its store comes from ViewModelStoreProvider,
     * the instance is held by the host activity and outlives this fragment's view.
     */
    public final Lazy viewModel;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    public LoadingStateBinding binding;

    /**
     * Paused in onStop when it has been set.
     */
    public ValueAnimator animator;

    /**
     * The factory closure calls requireActivity, which only succeeds once the fragment is
     * attached, so it is wrapped in a lambda and run only when the lazy is first read.
     */
    public SplashFragment() {
        final class ViewModelFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final Application application = SplashFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new SplashViewModel.SplashViewModelFactory(application);
            }

            ViewModelFactory() {
                super(0);
            }
        }

        final ViewModelFactory factory = new ViewModelFactory();
        // Takes the class to create, the store supplier, the default creation extras and the
        // factory. Nothing is built until getViewModel3 reads the lazy.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SplashViewModel.class), new ViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, factory);
    }

    /**
     * Every view model access goes through here and triggers creation on the first call. It must
     * run after attach, because both the factory and the store provider call requireActivity.
     */
    public final SplashViewModel getViewModel3() {
        return (SplashViewModel) this.viewModel.getValue();
    }

    @Override
    public final AppViewModel getPresenter() {
        return getViewModel3();
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, since binding is null then.
     */
    @Override
    public final View getContentView() {
        LoadingStateBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding.container;
    }

    @Override
    public final void onContentReady() {
    }

    /**
     * Chooses the payload for MainActivity from the launching intent in one of two ways, then
     * starts MainActivity with a fade and finishes the host activity.
     */
    public final void navigateNext() {
        final Intent intent = requireActivity().getIntent();

        boolean hasNotification;
        {
            Intent checkedIntent = requireActivity().getIntent();
            // A null intent, or one without the extra, counts as no notification.
            hasNotification = checkedIntent != null && checkedIntent.hasExtra("soo_notification");
        }

        Bundle bundle = null;
        // Direct path, used when the extra holds a parcelled BroadcastData. The bundle is created
        // even if the parcel reads as null, so MainActivity then gets an empty bundle rather than
        // none.
        if (hasNotification) {
            bundle = new Bundle();

            BroadcastData notification = (BroadcastData) intent.getParcelableExtra("soo_notification");
            // Each field is guarded, so a null parcel logs the text null instead of throwing.
            Logger.log("Splash Activity Notification " + (notification != null ? notification.title : null) + "-> " + (notification != null ? notification.body : null) + " url " + (notification != null ? notification.imageUrl : null) + " timestamp " + (notification != null ? notification.timestamp : null) + " ");

            if (notification != null) {
                bundle.putParcelable("soo_notification", notification);
            }
        } else {
            // Fallback path: every raw extra is copied into a RemoteMessage as a string, so its
            // data map can be queried by key. String.valueOf turns a null extra value into the
            // text "null".
            final Bundle extras;

            {
                Intent currentIntent = requireActivity().getIntent();
                extras = currentIntent != null ? currentIntent.getExtras() : null;
            }

            // Rebuild the notification payload from the launch intent extras
            final RemoteMessage.Builder builder = new RemoteMessage.Builder("MessagingService");
            if (extras != null) {
                Iterable keySet = extras.keySet();
                if (keySet != null) {
                    Iterator iterator = keySet.iterator();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        {
                            {
                                Intrinsics.checkNotNull(key);
                                builder.addData(key, String.valueOf(extras.get(key)));
                            }
                        }
                    }
                }
            }

            RemoteMessage remoteMessage = builder.build();
            Intrinsics.checkNotNullExpressionValue(remoteMessage, "builder.build()");

            // Each field prefers the plain key and falls back to the notification_ variant. For
            // example, extras holding only notification_title=Hi and body=Yo give title Hi and
            // body Yo.
            String title = (String) remoteMessage.getData().get("title");
            if (title == null) {
                title = (String) remoteMessage.getData().get("notification_title");
            }

            String body = (String) remoteMessage.getData().get("body");
            if (body == null) {
                body = (String) remoteMessage.getData().get("notification_body");
            }

            // Both must be non-empty. Otherwise bundle stays null and MainActivity starts without
            // a payload.
            if (title != null && title.length() != 0 &&
                    body != null && body.length() != 0) {
                BroadcastData notification = new BroadcastData(0);

                notification.title = title;
                notification.body = body;
                long sentTime = remoteMessage.getSentTime();
                // getSentTime is in milliseconds, and integer division gives whole seconds: for
                // example 1999 becomes 1.
                notification.timestamp = sentTime / 1000;

                bundle = new Bundle();
                bundle.putParcelable("soo_notification", notification);
            }
        }

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // bundle may be null here on either path.
        Intent mainIntent = MainActivity.IntentBuilder.createIntent(context, bundle);

        startActivity(mainIntent);
        // Called right after startActivity so the fade applies to this transition. Finishing the
        // host activity keeps it out of the back stack.
        requireActivity().overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out
        );
        requireActivity().finish();
    }

    /**
     * Looks up each required child in turn and stores its id before each lookup, so a missing view
     * is named exactly. For example, with btn_login absent the chain stops with id equal to
     * R.id.btn_login. Only when all twelve children are found is the binding built and the
     * observers attached.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The root must be a ConstraintLayout, because it is cast to one for the binding.
        View view = getLayoutInflater().inflate(R.layout.fragment_splash, container, false);
        int id = R.id.btn_as_guest;
        TextView guestButton = (TextView) ViewFinder.findView(R.id.btn_as_guest, view);
        if (guestButton != null) {
            id = R.id.btn_login;
            Button loginButton = (Button) ViewFinder.findView(R.id.btn_login, view);
            if (loginButton != null) {
                id = R.id.btnRetry;
                TextView retryButton = (TextView) ViewFinder.findView(R.id.btnRetry, view);
                if (retryButton != null) {
                    id = R.id.btn_sign_up;
                    Button signUpButton = (Button) ViewFinder.findView(R.id.btn_sign_up, view);
                    if (signUpButton != null) {
                        id = R.id.guideline;
                        Guideline guideline = (Guideline) ViewFinder.findView(R.id.guideline, view);
                        if (guideline != null) {
                            id = R.id.guideline2;
                            Guideline guideline2 = (Guideline) ViewFinder.findView(R.id.guideline2, view);
                            if (guideline2 != null) {
                                id = R.id.layout_logo;
                                LinearLayout logoLayout = (LinearLayout) ViewFinder.findView(R.id.layout_logo, view);
                                if (logoLayout != null) {
                                    id = R.id.logo;
                                    ImageView logo = (ImageView) ViewFinder.findView(R.id.logo, view);
                                    if (logo != null) {
                                        id = R.id.lottie_bg;
                                        LottieAnimationView lottieBackground = (LottieAnimationView) ViewFinder.findView(R.id.lottie_bg, view);
                                        if (lottieBackground != null) {
                                            id = R.id.progress;
                                            ProgressBar progress = (ProgressBar) ViewFinder.findView(R.id.progress, view);
                                            if (progress != null) {
                                                id = R.id.tv_error;
                                                TextView errorText = (TextView) ViewFinder.findView(R.id.tv_error, view);
                                                if (errorText != null) {
                                                    id = R.id.tv_slug;
                                                    TextView slugText = (TextView) ViewFinder.findView(R.id.tv_slug, view);
                                                    if (slugText != null) {
                                                        binding = new LoadingStateBinding((ConstraintLayout) view, guestButton, loginButton,
                                                                retryButton, signUpButton, guideline, guideline2, logoLayout, logo,
                                                                lottieBackground, progress, errorText, slugText);

                                                        // Observers are bound to the view lifecycle owner,
                                                        // so they are removed when the view is destroyed and
                                                        // are not stacked up when it is recreated.
                                                        getViewModel3().status.observe(getViewLifecycleOwner(), new SplashObserver(this, 1));
                                                        getViewModel3().splashUrl.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 20));
                                                        getViewModel3().mappedStatus.observe(getViewLifecycleOwner(), new SplashObserver(this, 2));
                                                        binding.messageText.setOnClickListener(new SplashClickListener(this, 2));

                                                        final class LoggedInCallback extends Lambda implements Function1 {
                                                            @Override
                                                            public final Object invoke(Object value) {
                                                                // Only a true value reloads the splash; false is
                                                                // ignored.
                                                                if ((Boolean) value) {
                                                                    getViewModel3().reloadSplash();
                                                                }
                                                                return Unit.INSTANCE;
                                                            }

                                                            LoggedInCallback() {
                                                                super(1);
                                                            }
                                                        }

                                                        getViewModel3().networkEvents.observe(getViewLifecycleOwner(), new EventObserver(new LoggedInCallback()));

                                                        final Pair logoSize;
                                                        // Large-logo mode keeps the drawable's aspect ratio.
                                                        // For example, a 400x200 intrinsic drawable gives a
                                                        // ratio of 2.0, which is passed to fitSize with 350
                                                        // dp converted to pixels. A missing drawable or a
                                                        // zero height yields 0x0, which avoids an infinite
                                                        // ratio.
                                                        if (getResources().getBoolean(R.bool.is_large_splash_logo)) {
                                                            Context context = requireContext();
                                                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                                                            Resources resources = context.getResources();
                                                            Drawable drawable = resources.getDrawable(R.drawable.ic_logo_splash, null);
                                                            if (drawable != null) {
                                                                float width = (float) drawable.getIntrinsicWidth();
                                                                float height = (float) drawable.getIntrinsicHeight();
                                                                if (height == 0.0F) {
                                                                    logoSize = new Pair<>(0, 0);
                                                                } else {
                                                                    float aspectRatio = width / height;
                                                                    int maxWidth = UiHelpers.dpToPx(context, 350);
                                                                    logoSize = UiHelpers.fitSize(aspectRatio, maxWidth, context);
                                                                }
                                                            } else logoSize = new Pair<>(0, 0);
                                                        } else {
                                                            FragmentActivity activity = requireActivity();
                                                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                                                            // Otherwise UiHelpers.drawableSize computes the pair
                                                            // from the drawable and 200.
                                                            logoSize = UiHelpers.drawableSize(activity, R.drawable.ic_logo_splash, 200);
                                                        }

                                                        int wLogo = ((Number) logoSize.getFirst()).intValue();
                                                        int hLogo = ((Number) logoSize.getSecond()).intValue();

                                                        Logger.log("wLogo " + wLogo + " hLogo " + hLogo);

                                                        // Writes straight into the existing layout params.
                                                        // The view has not been laid out yet, so these take
                                                        // effect on its first layout.
                                                        binding.imageView.getLayoutParams().width = wLogo;
                                                        binding.imageView.getLayoutParams().height = hLogo;

                                                        // Light backgrounds get main-color fills with white
                                                        // text on both buttons and a main-color title.
                                                        if (getResources().getBoolean(R.bool.is_light_splash_bg)) {
                                                            binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(
                                                                    getResources().getColor(R.color.main_color, null)));

                                                            binding.actionButton.setTextColor(
                                                                    getResources().getColor(R.color.white, null));

                                                            ((Button) binding.secondaryButton).setBackgroundTintList(ColorStateList.valueOf(
                                                                    getResources().getColor(R.color.main_color, null)));

                                                            ((Button) binding.secondaryButton).setBackground(getResources().getDrawable(R.drawable.bg_btn_stroke_primary, null));
                                                            ((Button) binding.secondaryButton).setBackground(getResources().getDrawable(R.drawable.bg_btn_signup, null));

                                                            ((Button) binding.secondaryButton).setTextColor(
                                                                    getResources().getColor(R.color.white, null));

                                                            binding.titleText.setTextColor(
                                                                    getResources().getColor(R.color.main_color, null));
                                                        }

                                                        return binding.container;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding releases the view tree while the fragment itself may live on, for
        // example on the back stack.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onStop() {
        // ValueAnimator.pause keeps the current progress, so the animation can be resumed rather
        // than restarted.
        super.onStop();
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned normally, so binding is set. If inflation had
        // thrown, this would not be reached.
        getViewModel3().appSettingsLive.observe(getViewLifecycleOwner(), new SplashObserver(this, 0));

        binding.actionButton.setOnClickListener(new SplashClickListener(this, 0));
        ((Button) binding.secondaryButton).setOnClickListener(new ClickHandler(this, 22));
        binding.titleText.setOnClickListener(new SplashClickListener(this, 1));
    }
}
