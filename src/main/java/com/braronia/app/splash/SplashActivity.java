/*
 * Shows the splash layout under a light status bar in the app's main color, and sends the app to
 * the background when back is pressed. The constructor builds a SplashViewModel factory producer,
 * a class reference and an activity store provider but keeps none of them.
 */
package com.braronia.app.splash;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;

import com.braronia.elpaisa.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.splash.SplashViewModel;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        // A Companion instance is created once at class load and not stored.
        new SplashActivity.Companion();
    }

    public SplashActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = SplashActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                return new SplashViewModel.SplashViewModelFactory(application);
            }
        }
        // The view model is never requested here; these objects are created and dropped
        new FactoryProducer();
        Reflection.getOrCreateKotlinClass(SplashViewModel.class);
        new ActivityViewModelStoreProvider(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the root's layout_ attributes are not
        // applied; a null result throws before the LinearLayout cast.
        View rootView = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((LinearLayout) rootView);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // Replaces the decor view's system UI flags with the light-status-bar flag alone, which
        // draws the status bar icons dark.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Window window = getWindow();
        Resources resources = getResources();
        // Passing a null theme resolves the color without a theme.
        window.setStatusBarColor(ResourcesCompat.getColor(resources, R.color.main_color, null));
    }

    @Override
    public final void onBackPressed() {
        // moveTaskToBack(true) sends the whole task to the background instead of finishing this
        // activity, so back never closes the splash screen.
        moveTaskToBack(true);
    }

    @Override
    public final void onMessage(String message) {
    }

    public static final class Companion {
    }
}
