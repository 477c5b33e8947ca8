/*
 * Reacts to splash LiveData updates for a SplashFragment, with the kind fixed at construction
 * deciding what the value is and how it is handled. Kind 0 takes an AppConfig: it shows the
 * slogan, picks a background image URL for the device, then loads that image or falls back to a
 * local background and animation, and saves any chosen URL. Kind 1 takes a Resource2 whose status
 * drives the progress bar, message and footer, and on ordinal 0 may open the maintenance or update
 * screen. Any other kind takes a Boolean and, when it is true, starts the logged-user load.
 */
package app.splash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import androidx.fragment.app.p0;
import androidx.lifecycle.Observer;

import app.binding.LoadingStateBinding;
import app.format.StringUtils;
import app.model.AppConfig;
import app.network.response.Resource2;
import app.ui.common.UiHelpers;

import com.braronia.app.core.models.SplashBgImage;
import com.braronia.app.splash.MaintenanceActivity;
import com.braronia.app.splash.SplashFragment;
import com.braronia.app.splash.UpdateActivity;
import com.braronia.elpaisa.R;

import kotlin.jvm.internal.Intrinsics;
import status.ResourceStatus;
import slider.pager.ViewFinder;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SplashObserver implements Observer {

    public final int kind;
    public final SplashFragment fragment;

    /**
     * One instance handles one value type. Registering it on LiveData of another type throws a
     * ClassCastException at the first update.
     */
    public SplashObserver(SplashFragment fragment, int kind) { this.kind = kind; this.fragment = fragment; }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        SplashFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                AppConfig config = (AppConfig)o;
                int defaultFlag = SplashFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String slog = null;
                // The slogan is applied only when StringUtils.isNotEmpty accepts it, so a missing
                // slogan or null config leaves the label's existing text.
                if (StringUtils.isNotEmpty(config == null ? null : config.getSlogan())) {

                    LoadingStateBinding binding = fragment.binding;
                    // checkNotNull throws if the fragment's binding is null at this moment; every
                    // later binding use in this observer repeats the check.
                    Intrinsics.checkNotNull(binding);
                    slog = config == null ? null : config.getSlogan();
                    binding.statusText.setText(slog);
                }

                Context ctx = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                String imageUrl = null;
                // Tablets, as reported by the isTablet boolean resource, use the single public
                // image whatever their density.
                if (ctx.getResources().getBoolean(R.bool.isTablet)) {
                    SplashBgImage bgImage = config == null ? null : config.getSplashBgImage();
                    imageUrl = bgImage == null ? null : bgImage.getPublic();
                } else {
                    int density = ctx.getResources().getDisplayMetrics().densityDpi;
                    // Maps densityDpi to the upper bound of its bucket: 160 or less gives 160, up
                    // to 240 gives 240, up to 320 gives 320, up to 480 gives 480, and anything
                    // higher gives 640. For example, a 420 dpi phone lands in 480 and takes the
                    // xxhdpi image, while a 560 dpi phone lands in 640 and takes xxxhdpi.
                    int bucket = density <= 160 ? 160 : (161 <= density && density < 241) ? 240 : (241 <= density && density < 321) ? 320 : (321 <= density && density < 481) ? 480 : 640;
                    // Each bucket picks its image: 160 takes mdpi, 240 hdpi, 320 xhdpi, 480 xxhdpi
                    // and 640 xxxhdpi. A missing config or image set leaves the URL null.
                    if (bucket != 160) {
                        if (bucket != 240) {
                            if (bucket != 320) {
                                if (bucket != 480) {
                                    if (bucket != 640) {
                                        if (config != null) {
                                            SplashBgImage bgImage = config.getSplashBgImage();
                                            if (bgImage != null) {
                                                imageUrl = bgImage.getXxxhdpi();
                                            }
                                        }
                                    } else if (config != null) {
                                        SplashBgImage bgImage = config.getSplashBgImage();
                                        if (bgImage != null) {
                                            imageUrl = bgImage.getXxxhdpi();
                                        }
                                    }
                                } else {
                                    SplashBgImage bgImage = config == null ? null : config.getSplashBgImage();
                                    imageUrl = bgImage == null ? null : bgImage.getXxhdpi();
                                }
                            } else {
                                SplashBgImage bgImage = config == null ? null : config.getSplashBgImage();
                                imageUrl = bgImage == null ? null : bgImage.getXhdpi();
                            }
                        } else {
                            SplashBgImage bgImage = config == null ? null : config.getSplashBgImage();
                            imageUrl = bgImage == null ? null : bgImage.getHdpi();
                        }
                    } else {
                        SplashBgImage bgImage = config == null ? null : config.getSplashBgImage();
                        imageUrl = bgImage == null ? null : bgImage.getMdpi();
                    }
                }
                // A null or empty URL skips remote loading; the fallback then depends on the
                // use_splash_bg boolean resource.
                if (imageUrl != null && imageUrl.length() != 0) {
                    LoadingStateBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    UiHelpers.loadImage((LottieAnimationView) binding.animationView, imageUrl, null, false);
                } else if (fragment.getResources().getBoolean(R.bool.use_splash_bg)) {
                    LoadingStateBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((LottieAnimationView) binding.animationView).setBackground(fragment.getResources().getDrawable(R.drawable.bg_splash_default, null));
                    // Creates a ValueAnimator object
                    fragment.animator = ValueAnimator.ofFloat(0.7F, 1.0F);
                    // The animator is stored on the fragment and each later step rereads that
                    // field with a null check. Its values run from 0.7 to 1.0 and feed
                    // SplashScaleAnimator.
                    ValueAnimator valueAnimator = fragment.animator;
                    if (valueAnimator != null) {
                        valueAnimator.setDuration(1000);
                    }
                    // Initializing listener
                    ValueAnimator valueAnimator2 = fragment.animator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.addUpdateListener(new SplashScaleAnimator(fragment));
                    }
                    //Animation repetition 0 = never
                    ValueAnimator valueAnimator3 = fragment.animator;
                    if (valueAnimator3 != null) {
                        valueAnimator3.setRepeatCount(0);
                    }
                    //Animation interpolator
                    ValueAnimator valueAnimator4 = fragment.animator;
                    if (valueAnimator4 != null) {
                        valueAnimator4.setInterpolator(new AccelerateInterpolator());
                    }
                    //Start the animation
                    ValueAnimator valueAnimator5 = fragment.animator;
                    if (valueAnimator5 != null) {
                        valueAnimator5.start();
                    }
                } else {
                    // With neither a remote image nor the default-background flag, the view gets
                    // the splash color and plays the bundled Lottie animation at 1.5 times speed,
                    // capped at 70 percent progress, while the logo slides in.
                    LoadingStateBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((LottieAnimationView) binding.animationView).setBackgroundColor(fragment.getResources().getColor(R.color.splash_color, null));

                    LoadingStateBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((LottieAnimationView) binding2.animationView).setAnimation(R.raw.anim_splash);
                    LoadingStateBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((LottieAnimationView) binding3.animationView).setSpeed(1.5F);
                    LoadingStateBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    ((LottieAnimationView) binding4.animationView).setMaxProgress(0.7F);
                    LoadingStateBinding binding5 = fragment.binding;
                    Intrinsics.checkNotNull(binding5);
                    ((LottieAnimationView) binding5.animationView).playAnimation();
                    // makeInChildBottomAnimation gives Android's slide-in-from-bottom animation,
                    // applied here to the logo.
                    Animation animation = AnimationUtils.makeInChildBottomAnimation(fragment.requireActivity());
                    LoadingStateBinding binding6 = fragment.binding;
                    Intrinsics.checkNotNull(binding6);
                    binding6.imageView.startAnimation(animation);
                }
                // Whichever background path ran, the slogan slides in and both the logo and the
                // slogan become visible.
                Animation animation = AnimationUtils.makeInChildBottomAnimation(fragment.requireActivity());
                LoadingStateBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.statusText.startAnimation(animation);
                View itemView = binding.imageView;
                Intrinsics.checkNotNullExpressionValue(itemView, "binding.logo");
                itemView.setVisibility(View.VISIBLE);
                itemView = binding.statusText;
                Intrinsics.checkNotNullExpressionValue(itemView, "binding.tvSlug");
                itemView.setVisibility(View.VISIBLE);
                // A non-null URL is handed to SaveSplashUrlTask even when it is empty and so was
                // not loaded above. A null URL leaves the stored value unchanged.
                if (imageUrl != null) {
                    SplashViewModel viewModel = fragment.getViewModel3();
                    j5.b_2.t(p0.u(viewModel), null, 0, new SaveSplashUrlTask(viewModel, imageUrl, null), 3);
                }
                return;
            }
            case 1: {
                Resource2 resource = (Resource2)o;
                int defaultFlag = SplashFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The status ordinal selects the branch; any ordinal other than 0, 1 or 2 changes
                // nothing.
                int ordinal = ResourceStatus.ordinal(resource.status);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            LoadingStateBinding binding = fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            ((ProgressBar)binding.progressBar).setVisibility(View.VISIBLE);
                            LoadingStateBinding binding2 = fragment.binding;
                            Intrinsics.checkNotNull(binding2);
                            binding2.messageText.setVisibility(View.GONE);
                            LoadingStateBinding binding3 = fragment.binding;
                            Intrinsics.checkNotNull(binding3);
                            binding3.footerText.setVisibility(View.GONE);
                        }
                    } else {
                        // Ordinal 1 hides the progress bar and shows the message and footer,
                        // filling the footer from the resource's message.
                        LoadingStateBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((ProgressBar)binding.progressBar).setVisibility(View.GONE);
                        LoadingStateBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.messageText.setVisibility(View.VISIBLE);
                        LoadingStateBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        binding3.footerText.setVisibility(View.VISIBLE);
                        LoadingStateBinding binding4 = fragment.binding;
                        Intrinsics.checkNotNull(binding4);
                        String message = resource.message;
                        // For example, a null message shows the store_currently_closed string,
                        // while an empty string is shown as it is.
                        String text = message == null ? fragment.getString(R.string.store_currently_closed) : message;
                        binding4.footerText.setText(text);
                    }
                } else {
                    // Ordinal 0 slides the progress bar out before hiding it; INVISIBLE keeps the
                    // bar's layout space.
                    Animation animation = AnimationUtils.makeOutAnimation(fragment.requireContext(), true);
                    LoadingStateBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ProgressBar)binding.progressBar).startAnimation(animation);
                    LoadingStateBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((ProgressBar)binding2.progressBar).setVisibility(View.INVISIBLE);
                    AppConfig config = (AppConfig)resource.data;
                    // Maintenance is checked before a required update, so a config needing both
                    // leads to MaintenanceActivity. Either case finishes the host activity so the
                    // splash cannot be returned to. A null config, or one needing neither, leaves
                    // the screen as it is.
                    if (config != null) {
                        if (ViewFinder.isMaintenance(config)) {
                            Intent intent = new Intent(fragment.requireContext(), MaintenanceActivity.class);
                            fragment.startActivity(intent);
                            fragment.requireActivity().finish();
                        } else if (ViewFinder.isUpdateRequired(config)) {
                            Intent intent2 = new Intent(fragment.requireContext(), UpdateActivity.class);
                            fragment.startActivity(intent2);
                            fragment.requireActivity().finish();
                        }
                    }
                }
                return;
            }
            default: {
                // A null Boolean makes the check below throw; false does nothing.
                Boolean value = (Boolean)o;
                int defaultFlag = SplashFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(value, "it");
                if (value) {
                    SplashViewModel viewModel = fragment.getViewModel3();
                    // True starts LoggedUserLoad on the view model's own scope, so the work is
                    // cancelled when the view model is cleared, not when the fragment goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoggedUserLoad(viewModel).invoke(continuation));
                }
                return;
            }
        }
    }
}
