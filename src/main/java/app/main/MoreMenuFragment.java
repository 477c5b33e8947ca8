package app.main;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braronia.app.core.eventbus.SyncNotificationEvent;
import com.braronia.elpaisa.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseBottomSheetFragment;
import app.base.AppViewModel;
import app.base.ScreenObserver;
import app.binding.FragmentMenuMoreBinding;
import logging.Logger;
import app.notifications.NotificationViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentViewModelLazyKt;
import slider.pager.ViewFinder;

/**
 * Bottom sheet with about, FAQ, settings, notification and locations buttons plus an unread
 * notification count.
 */
public final class MoreMenuFragment extends BaseBottomSheetFragment {
  public static final int DEFAULT_FLAG = 0;
  
  /**
   * Set in onCreateView and cleared in onDestroyView; getContentView relies on it being non-null
   * between those two.
   */
  public FragmentMenuMoreBinding binding;
  
  /**
   * Both flags are read only when the view is created; setting them later has no effect until the
   * view is recreated.
   */
  public boolean showLocations;
  
  public boolean showNotificationCount;
  
  public final Lazy viewModel;
  
  public MoreMenuFragment() {
    // supplies the factory that creates the notification view model
    final class FactoryProducer extends Lambda implements Function0 {
      FactoryProducer() {
        super(0);
      }

      @Override
      public final Object invoke() {
        return new MenuViewModelFactory(MoreMenuFragment.this);
      }
    }
    FactoryProducer factoryProducer = new FactoryProducer();
    // Uses a supplier of the host activity's view model store and a producer of
    // MenuViewModelFactory.
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationViewModel.class), new ViewModelStoreSupplier(this), this::getDefaultViewModelCreationExtras, factoryProducer);
  }

  @Override
  public final View getContentView() {
    FragmentMenuMoreBinding binding = this.binding;
    z8.j_2.c(binding);
    return binding.root;
  }

  @Override
  public final int getTheme() {
    return R.style.CheckoutBottomSheetDialogTheme;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    z8.j_2.f(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_menu_more, container, false);
    // id of the view looked up last, reported when it is missing
    int missingId = R.id.btn_about;
    // Each lookup runs only if the previous view was found, so missingId always names the first
    // view that was absent.
    TextView btnAbout = (TextView)ViewFinder.findView(R.id.btn_about, view);
    if (btnAbout != null) {
      missingId = R.id.btn_faq;
      TextView btnFaq = (TextView)ViewFinder.findView(R.id.btn_faq, view);
      if (btnFaq != null) {
        missingId = R.id.btn_locations;
        TextView btnLocations = (TextView)ViewFinder.findView(R.id.btn_locations, view);
        if (btnLocations != null) {
          missingId = R.id.btn_notification;
          ConstraintLayout btnNotification = (ConstraintLayout)ViewFinder.findView(R.id.btn_notification, view);
          if (btnNotification != null) {
            missingId = R.id.btn_settings;
            TextView btnSettings = (TextView)ViewFinder.findView(R.id.btn_settings, view);
            if (btnSettings != null) {
              missingId = R.id.icon;
              ImageView icon = (ImageView)ViewFinder.findView(R.id.icon, view);
              if (icon != null) {
                missingId = R.id.layout_locations;
                LinearLayout layoutLocations = (LinearLayout)ViewFinder.findView(R.id.layout_locations, view);
                if (layoutLocations != null) {
                  missingId = R.id.notif_count;
                  TextView notifCount = (TextView)ViewFinder.findView(R.id.notif_count, view);
                  if (notifCount != null) {
                    missingId = R.id.sep_default;
                    View sepDefault = ViewFinder.findView(R.id.sep_default, view);
                    if (sepDefault != null) {
                      missingId = R.id.tv_notification;
                      TextView tvNotification = (TextView)ViewFinder.findView(R.id.tv_notification, view);
                      if (tvNotification != null) {
                        // The inflated root is cast to LinearLayout, so the layout's root must be
                        // one.
                        this.binding = new FragmentMenuMoreBinding((LinearLayout)view, btnAbout, btnFaq, btnLocations, btnNotification, btnSettings, icon, layoutLocations, notifCount, sepDefault, tvNotification);
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        layoutLocations.setVisibility(this.showLocations ? 0 : 8);
                        ((ConstraintLayout)this.binding.btnNotification).setOnClickListener(new MenuClickListener(this, 0));
                        this.binding.btnAbout.setOnClickListener(new MenuActionClickListener(this, 0));
                        this.binding.btnFaq.setOnClickListener(new MenuClickListener(this, 1));
                        this.binding.btnSettings.setOnClickListener(new MenuActionClickListener(this, 1));
                        // Locations uses id 2, which falls into MenuClickListener's default
                        // branch.
                        this.binding.btnLocations.setOnClickListener(new MenuClickListener(this, 2));
                        TextView faqView = this.binding.btnFaq;
                        byte faqVisibility = 8;
                        if (this.showNotificationCount) {
                          faqVisibility = 0;
                        }

                        faqView.setVisibility(faqVisibility);
                        // binding is assigned before this call so getContentView can return its
                        // root if reached from here.
                        return super.onCreateView(inflater, container, savedInstanceState);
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

    // Reached only when a lookup returned null; the message gives that view's resource name.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: " + resourceName);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Cleared so the binding does not outlive the view; getContentView must not be called after
    // this.
    this.binding = null;
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Paired with the call in onResume on the same bus instance.
    EventBus eventBus = EventBus.getDefault();
    eventBus.unregister(this);
  }

  @Override
  public final void onResume() {
    super.onResume();
    EventBus eventBus = EventBus.getDefault();
    eventBus.register(this);
  }

  /**
   * Runs on the main thread per ThreadMode.MAIN and reloads the unread count for every sync event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSyncNotificationEvent(SyncNotificationEvent event) {
    Logger.log("SyncNotificationEvent received");
    ((NotificationViewModel)this.viewModel.getValue()).loadUnreadNotificationCount();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    z8.j_2.f(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Observing starts before the load is requested, so a result from the load already has an
    // observer; the observer is tied to this fragment.
    Lazy viewModel = this.viewModel;
    ((NotificationViewModel)viewModel.getValue()).getUnreadCount().observe(this, new ScreenObserver(this, 18));
    ((NotificationViewModel)viewModel.getValue()).loadUnreadNotificationCount();
  }

  @Override
  public final AppViewModel getController() {
    // This sheet supplies no controller; callers get null.
    return null;
  }
}
