/*
 * Runs the checkout contact-info screen: it inflates the layout, checks that every required view
 * exists, and builds a binding from them. It gets a ProfileViewModel and wires observers for the
 * user, the save result, the update result and the shared error flag. Text watchers push each
 * edited field into the view model; the phone number goes through a coroutine. The save and update
 * results are handled by branching on the status ordinal: show progress, show an error dialog, or
 * continue the flow. When the screen is paused, a save coroutine is started in the view model's
 * scope.
 */
package com.braronia.app.checkout.info;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.InfoSetJob;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.base.SharedViewModel;
import app.binding.CartItemBinding2;
import app.checkout2.CardInfoCheckListener;
import app.clicks.ClickHandler;
import app.event.EventObserver;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.checkout.info.NavInfoToQuickSignUpArgs;
import app.checkout.info.ProfileViewModel;
import app.checkout.info.SaveImplicitCoroutine;
import app.checkout.info.SetPhoneCoroutine;
import app.checkout.info.UserLoadedCallback;
import app.network.response.Resource2;
import status.ResourceStatus;
import androidx.lifecycle.ViewModelKt;
import slider.pager.ViewFinder;

public final class InfoFragment extends BaseFragment {
   public static final int STABILITY = 0;
   /**
    * Set in onCreateView and cleared in onDestroyView. The watchers, observers and getContentView
    * dereference it, so it is only usable while the view exists.
    */
   public CartItemBinding2 binding;
   /**
    * Assigned in onCreateView and never cleared. It stays null until the first onCreateView, so
    * getPresenter and onPause depend on that having run.
    */
   public ProfileViewModel viewModel;

   @Override
   public final void onContentReady() {
   }

   @Override
   public final AppViewModel getPresenter() {
      return this.viewModel;
   }

   @Override
   public final View getContentView() {
      // This reads the binding, so it must only be called between onCreateView and onDestroyView.
      View root = this.binding.root;
      return root;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework attaches the returned view to the
      // container itself.
      View view = inflater.inflate(R.layout.fragment_checkout_infos, container, false);
      // missingId is set to each id just before that id is looked up. When a lookup returns null,
      // control falls out of the nested ifs to the throw with that id. For example, if edtEmail is
      // absent, missingId is R.id.edtEmail and the exception names that resource.
      int missingId = R.id.btn_save;
      Button btnSave = (Button)ViewFinder.findView(R.id.btn_save, view);
      if (btnSave != null) {
         missingId = R.id.cbx_create_account;
         CheckBox cbxCreateAccount = (CheckBox)ViewFinder.findView(R.id.cbx_create_account, view);
         if (cbxCreateAccount != null) {
            missingId = R.id.edtEmail;
            TextInputEditText edtEmail = (TextInputEditText)ViewFinder.findView(R.id.edtEmail, view);
            if (edtEmail != null) {
               missingId = R.id.edt_first_name;
               TextInputEditText edtFirstName = (TextInputEditText)ViewFinder.findView(R.id.edt_first_name, view);
               if (edtFirstName != null) {
                  missingId = R.id.edt_last_name;
                  TextInputEditText edtLastName = (TextInputEditText)ViewFinder.findView(R.id.edt_last_name, view);
                  if (edtLastName != null) {
                     missingId = R.id.edtPhone;
                     TextInputEditText edtPhone = (TextInputEditText)ViewFinder.findView(R.id.edtPhone, view);
                     if (edtPhone != null) {
                        missingId = R.id.layout_input_email;
                        TextInputLayout layoutInputEmail = (TextInputLayout)ViewFinder.findView(R.id.layout_input_email, view);
                        if (layoutInputEmail != null) {
                           missingId = R.id.layout_input_first_name;
                           // Only the presence of the first-name layout is required. The binding
                           // does not take it, so it is not kept.
                           if ((TextInputLayout)ViewFinder.findView(R.id.layout_input_first_name, view) != null) {
                              missingId = R.id.layout_input_last_name;
                              TextInputLayout layoutInputLastName = (TextInputLayout)ViewFinder.findView(R.id.layout_input_last_name, view);
                              if (layoutInputLastName != null) {
                                 missingId = R.id.layout_input_phone;
                                 TextInputLayout layoutInputPhone = (TextInputLayout)ViewFinder.findView(R.id.layout_input_phone, view);
                                 if (layoutInputPhone != null) {
                                    missingId = R.id.lblEmail;
                                    TextView lblEmail = (TextView)ViewFinder.findView(R.id.lblEmail, view);
                                    if (lblEmail != null) {
                                       missingId = R.id.lbl_first_name;
                                       TextView lblFirstName = (TextView)ViewFinder.findView(R.id.lbl_first_name, view);
                                       if (lblFirstName != null) {
                                          missingId = R.id.lbl_last_name;
                                          TextView lblLastName = (TextView)ViewFinder.findView(R.id.lbl_last_name, view);
                                          if (lblLastName != null) {
                                             missingId = R.id.lblPhone;
                                             TextView lblPhone = (TextView)ViewFinder.findView(R.id.lblPhone, view);
                                             if (lblPhone != null) {
                                                missingId = R.id.lblSignup;
                                                TextView lblSignup = (TextView)ViewFinder.findView(R.id.lblSignup, view);
                                                if (lblSignup != null) {
                                                   // The layout root must be a LinearLayout, or this
                                                   // cast throws ClassCastException.
                                                   LinearLayout root = (LinearLayout)view;
                                                   this.binding = new CartItemBinding2(root, btnSave, cbxCreateAccount, edtEmail, edtFirstName, edtLastName, edtPhone, layoutInputEmail, layoutInputLastName, layoutInputPhone, lblEmail, lblFirstName, lblLastName, lblPhone, lblSignup);
                                                   Application application = this.requireActivity().getApplication();
                                                   ProfileViewModel.Factory factory = new ProfileViewModel.Factory(application);
                                                   ViewModelStore viewModelStore = this.getViewModelStore();
                                                   // The provider is keyed on this fragment's
                                                   // ViewModelStore, so a recreated view gets the same
                                                   // ProfileViewModel back. The factory is handed the
                                                   // Application.
                                                   ViewModel model = new ViewModelProvider(viewModelStore, factory).get(ProfileViewModel.class);
                                                   this.viewModel = (ProfileViewModel)model;
                                                   // Every observer in this method uses the view
                                                   // lifecycle owner, so it stops when the view is
                                                   // destroyed and is not doubled when the view is
                                                   // rebuilt.
                                                   this.viewModel.getMutableUser().observe(this.getViewLifecycleOwner(), new ScreenObserver(this, 8));

                                                   LiveData saveResult = this.viewModel.getSaveResult();
                                                   LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                                                   InfoFragment.SignUpResultObserver signUpResultObserver = new InfoFragment.SignUpResultObserver();
                                                   // Save results are routed to SignUpResultObserver,
                                                   // and update results to CreateAccountObserver.
                                                   saveResult.observe(lifecycleOwner, new EventObserver<>(signUpResultObserver));

                                                   LiveData updateResult = this.viewModel.getUpdateResult();
                                                   lifecycleOwner = this.getViewLifecycleOwner();
                                                   InfoFragment.CreateAccountObserver createAccountObserver = new InfoFragment.CreateAccountObserver();
                                                   updateResult.observe(lifecycleOwner, new EventObserver<>(createAccountObserver));

                                                   // getViewModel() is BaseFragment's SharedViewModel,
                                                   // not the ProfileViewModel held in viewModel.
                                                   this.getViewModel().getErrorVisible().observe(this.getViewLifecycleOwner(), new ObserverDispatcher(this, 9));

                                                   // Each field gets its own watcher that forwards the
                                                   // current text to the view model.
                                                   TextInputEditText editText = (TextInputEditText)this.binding.edtFirstName;
                                                   InfoFragment.FirstNameWatcher firstNameWatcher = new InfoFragment.FirstNameWatcher();
                                                   editText.addTextChangedListener(new TextChangedWatcher(firstNameWatcher));
                                                   editText = (TextInputEditText)this.binding.edtLastName;
                                                   InfoFragment.LastNameWatcher lastNameWatcher = new InfoFragment.LastNameWatcher();
                                                   editText.addTextChangedListener(new TextChangedWatcher(lastNameWatcher));
                                                   editText = (TextInputEditText)this.binding.edtPhone;
                                                   InfoFragment.PhoneWatcher phoneWatcher = new InfoFragment.PhoneWatcher();
                                                   editText.addTextChangedListener(new TextChangedWatcher(phoneWatcher));
                                                   editText = (TextInputEditText)this.binding.edtEmail;
                                                   InfoFragment.EmailWatcher emailWatcher = new InfoFragment.EmailWatcher();
                                                   editText.addTextChangedListener(new TextChangedWatcher(emailWatcher));
                                                   ((Button)this.binding.btnSave).setOnClickListener(new ClickHandler(this, 10));
                                                   ((CheckBox)this.binding.cbxCreateAccount).setOnCheckedChangeListener(new CardInfoCheckListener(this, 1));
                                                   // The inflated view is not returned directly; the
                                                   // result is whatever BaseFragment.onCreateView
                                                   // produces.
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
                  }
               }
            }
         }
      }

      // missingId holds the last view that could not be found in the layout
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The fragment can outlive its view, so the binding is dropped here to stop holding view
      // references after the view is gone.
      this.binding = null;
   }

   @Override
   public final void onPause() {
      super.onPause();
      ProfileViewModel viewModel = this.viewModel;
      // The implicit save runs in the view model's scope rather than the view's, so leaving the
      // screen does not cancel it. The view model is read into a local first so the lambda
      // captures that instance.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveImplicitCoroutine(viewModel).invoke(continuation));
   }

   /**
    * Receives the email text as a String from TextChangedWatcher and stores it through setEmail.
    * The Unit return satisfies Function1.
    */
   final class EmailWatcher extends Lambda implements Function1 {
      EmailWatcher() {
         // The arity of 1 matches the single text argument passed to invoke.
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         String it = (String)value;
         InfoFragment.this.viewModel.setEmail(it);
         return Unit.INSTANCE;
      }
   }

   /**
    * Forwards the first-name text straight to the view model.
    */
   final class FirstNameWatcher extends Lambda implements Function1 {
      FirstNameWatcher() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         String it = (String)value;
         InfoFragment.this.viewModel.setFirstName(it);
         return Unit.INSTANCE;
      }
   }

   /**
    * Forwards the last-name text straight to the view model.
    */
   final class LastNameWatcher extends Lambda implements Function1 {
      LastNameWatcher() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         String it = (String)value;
         InfoFragment.this.viewModel.setLastName(it);
         return Unit.INSTANCE;
      }
   }

   /**
    * Unlike the other fields, the phone number is set through SetPhoneCoroutine launched in the
    * view model's scope. Each text change starts a new coroutine carrying that change's string.
    */
   final class PhoneWatcher extends Lambda implements Function1 {
      PhoneWatcher() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         String it = (String)value;
         ProfileViewModel viewModel = InfoFragment.this.viewModel;
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetPhoneCoroutine(viewModel, it).invoke(continuation));
         return Unit.INSTANCE;
      }
   }

   /**
    * Handles save results: it hides or shows progress, reports errors in a dialog, or passes the
    * returned User to the shared view model.
    */
   final class SignUpResultObserver extends Lambda implements Function1 {
      SignUpResultObserver() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Resource2 it = (Resource2)value;
         // Ordinal 0 continues with the data, ordinal 1 reports an error, and ordinal 2 shows
         // progress. Any other ordinal does nothing.
         switch(ResourceStatus.ordinal(it.status)) {
            case 0:
               InfoFragment.this.hideProgress();
               SharedViewModel sharedViewModel = InfoFragment.this.getViewModel();
               User user = (User)it.data;
               // The returned User is handed to InfoSetJob, launched in the shared view model's
               // scope so that it does not depend on this fragment's view.
               BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InfoSetJob(sharedViewModel, user).run(continuation));
               break;
            case 1:
               InfoFragment.this.hideProgress();
               InfoFragment fragment = InfoFragment.this;
               String message = it.message;
               // When the result carries no message, the unknown_error string is shown instead, so
               // the dialog always has text.
               if (message == null) {
                  message = fragment.getString(R.string.unknown_error);
               }

               // Only the message and an OK button label are supplied; the other slots of the
               // dialog helper are passed as null.
               BaseFragment.showDialogWithActions(fragment, message, null, null, null, InfoFragment.this.getString(android.R.string.ok), null, null, null, 238);
               break;
            case 2:
               InfoFragment.this.showProgress();
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Handles update results. Ordinal 0 resets the checkbox and navigates to quick sign-up with the
    * returned User; ordinal 1 shows an error dialog. No other ordinal is handled, so no progress
    * is shown here.
    */
   final class CreateAccountObserver extends Lambda implements Function1 {
      CreateAccountObserver() {
         super(1);
      }

      @Override
      public final Object invoke(Object value) {
         Resource2 it = (Resource2)value;
         switch(ResourceStatus.ordinal(it.status)) {
            case 0:
               ((CheckBox)InfoFragment.this.binding.cbxCreateAccount).setChecked(false);
               InfoFragment.this.hideProgress();
               User user = (User)it.data;
               ProfileViewModel viewModel = InfoFragment.this.viewModel;
               // The auth-result observer is registered here, each time ordinal 0 arrives, rather
               // than in onCreateView. UserLoadedCallback receives this fragment.
               viewModel.getAuthResult().observe(InfoFragment.this.getViewLifecycleOwner(), new EventObserver<>(new UserLoadedCallback(InfoFragment.this)));
               String title = InfoFragment.this.getString(R.string.title_create_account);
               // The quick sign-up destination gets the create-account title string and the User
               // carried by the result.
               InfoFragment.this.navigate(new NavInfoToQuickSignUpArgs(title, user));
               break;
            case 1:
               InfoFragment.this.hideProgress();
               InfoFragment fragment = InfoFragment.this;
               String message = it.message;
               if (message == null) {
                  // This falls back to unknown_error in the same way as SignUpResultObserver.
                  message = fragment.getString(R.string.unknown_error);
               }

               BaseFragment.showDialogWithActions(fragment, message, null, null, null, InfoFragment.this.getString(android.R.string.ok), null, null, null, 238);
               ((CheckBox)InfoFragment.this.binding.cbxCreateAccount).setChecked(false);
         }

         return Unit.INSTANCE;
      }
   }
}
