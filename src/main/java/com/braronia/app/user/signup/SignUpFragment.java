/*
 * Shows the sign-up form, binds its views and sends the form's contents to a SignUpViewModel.
 * onCreateView inflates the layout, checks that each required view exists and builds the binding,
 * and onViewCreated then adds observers, text watchers and click listeners to those views. Each of
 * the seven inputs gets a watcher whose function calls submitSignUp, which reads all seven and
 * passes them together to the view model's dataChanged. The binding field is the shared state: it
 * is set in onCreateView and cleared in onDestroyView, so every method that reads it must run
 * between those two calls. The view model is created lazily on first use and is scoped to this
 * fragment.
 */
package com.braronia.app.user.signup;

import android.app.Application;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.binding.SignUpBinding;
import app.bridge.CallbackDispatcher2;
import app.user.delete.ActionClickListener;
import app.format.DateHelper;
import app.format.TextChangedWatcher;
import slider.pager.ViewFinder;
import app.user.reset.ResetNavigationObserver;
import app.user.signup.SignUpClickListener;
import app.user.signup.SignUpStateObserver;
import app.user.signup.SignUpViewModel;

import java.util.Date;
import java.util.GregorianCalendar;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class SignUpFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Holds the views built in onCreateView. It is null before that call and after onDestroyView,
    * so any read outside that window throws NullPointerException.
    */
   public SignUpBinding binding;
   /**
    * Resolves to the SignUpViewModel on its first getValue. It is built in the constructor, but
    * the model itself is not created until getSignUpViewModel asks for it.
    */
   public final Lazy viewModelLazy;

   public SignUpFragment() {
      super();
      // Supplies the factory to the lazy. It calls requireActivity, so the view model may only be
      // requested for the first time once the fragment is attached; otherwise requireActivity
      // throws IllegalStateException.
      final class ViewModelFactory extends Lambda implements Function0 {
         ViewModelFactory() {
            super(0);
         }

         @Override
         public final Object invoke() {
            FragmentActivity activity = SignUpFragment.this.requireActivity();
            Application application = activity.getApplication();
            return new SignUpViewModel.SignUpViewModelFactory(application);
         }
      }

      // The store comes from the fragment itself, through ViewModelStoreProvider wrapping
      // FragmentProvider, so the model lives as long as this fragment's own store. Creation extras
      // come from the fragment's defaults.
      this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), this::getDefaultViewModelCreationExtras, new ViewModelFactory());
   }

   /**
    * Reads all seven inputs, not just the one that changed, and passes them to dataChanged in a
    * fixed order: first name, last name, email, phone, birthday, password, repeated password. That
    * order must match dataChanged's parameters. For example, typing "a" into the email field
    * resends the unchanged names and phone along with the new email text. Each String.valueOf
    * turns the field's Editable into a String snapshot, and a live binding is required.
    */
   public static final void submitSignUp(SignUpFragment fragment) {
      SignUpViewModel viewModel = fragment.getSignUpViewModel();
      SignUpBinding binding = fragment.binding;
      String firstName = String.valueOf(binding.edtFirstName.getText());
      binding = fragment.binding;
      String lastName = String.valueOf(binding.edtLastName.getText());
      binding = fragment.binding;
      String email = String.valueOf(binding.edtEmail.getText());
      binding = fragment.binding;
      String phone = String.valueOf(binding.edtPhone.getText());
      binding = fragment.binding;
      // When show_birthday_input hides the birthday views, this field's text is still read and
      // sent like the others.
      String birthday = String.valueOf(binding.edtBirthday.getText());
      binding = fragment.binding;
      String password = String.valueOf(binding.edtPassword.getText());
      binding = fragment.binding;
      viewModel.dataChanged(firstName, lastName, email, phone, birthday, password, String.valueOf(binding.edtRePassword.getText()));
   }

   @Override
   public final AppViewModel getPresenter() {
      return this.getSignUpViewModel();
   }

   @Override
   public final View getContentView() {
      SignUpBinding binding = this.binding;
      return binding.rootView;
   }

   @Override
   public final void onContentReady() {
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_signup, container, false);
      // Id of the view being looked up, reported when it is missing
      int missingId = R.id.btnSignUp;
      Button btnSignUp = (Button)ViewFinder.find(R.id.btnSignUp, view);
      if (btnSignUp != null) {
         missingId = R.id.edtBirthday;
         TextInputEditText edtBirthday = (TextInputEditText)ViewFinder.find(R.id.edtBirthday, view);
         if (edtBirthday != null) {
            missingId = R.id.edtEmail;
            TextInputEditText edtEmail = (TextInputEditText)ViewFinder.find(R.id.edtEmail, view);
            if (edtEmail != null) {
               missingId = R.id.edt_first_name;
               TextInputEditText edtFirstName = (TextInputEditText)ViewFinder.find(R.id.edt_first_name, view);
               if (edtFirstName != null) {
                  missingId = R.id.edt_last_name;
                  TextInputEditText edtLastName = (TextInputEditText)ViewFinder.find(R.id.edt_last_name, view);
                  if (edtLastName != null) {
                     missingId = R.id.edtPassword;
                     TextInputEditText edtPassword = (TextInputEditText)ViewFinder.find(R.id.edtPassword, view);
                     if (edtPassword != null) {
                        missingId = R.id.edtPhone;
                        TextInputEditText edtPhone = (TextInputEditText)ViewFinder.find(R.id.edtPhone, view);
                        if (edtPhone != null) {
                           missingId = R.id.edt_re_password;
                           TextInputEditText edtRePassword = (TextInputEditText)ViewFinder.find(R.id.edt_re_password, view);
                           if (edtRePassword != null) {
                              missingId = R.id.layout_input_birthday;
                              TextInputLayout layoutInputBirthday = (TextInputLayout)ViewFinder.find(R.id.layout_input_birthday, view);
                              if (layoutInputBirthday != null) {
                                 missingId = R.id.layout_input_email;
                                 TextInputLayout layoutInputEmail = (TextInputLayout)ViewFinder.find(R.id.layout_input_email, view);
                                 if (layoutInputEmail != null) {
                                    missingId = R.id.layout_input_first_name;
                                    TextInputLayout layoutInputFirstName = (TextInputLayout)ViewFinder.find(R.id.layout_input_first_name, view);
                                    if (layoutInputFirstName != null) {
                                       missingId = R.id.layout_input_last_name;
                                       TextInputLayout layoutInputLastName = (TextInputLayout)ViewFinder.find(R.id.layout_input_last_name, view);
                                       if (layoutInputLastName != null) {
                                          missingId = R.id.layout_input_password;
                                          TextInputLayout layoutInputPassword = (TextInputLayout)ViewFinder.find(R.id.layout_input_password, view);
                                          if (layoutInputPassword != null) {
                                             missingId = R.id.layout_input_phone;
                                             TextInputLayout layoutInputPhone = (TextInputLayout)ViewFinder.find(R.id.layout_input_phone, view);
                                             if (layoutInputPhone != null) {
                                                missingId = R.id.layout_input_re_password;
                                                TextInputLayout layoutInputRePassword = (TextInputLayout)ViewFinder.find(R.id.layout_input_re_password, view);
                                                if (layoutInputRePassword != null) {
                                                   // The inflated root is cast to NestedScrollView, so
                                                   // the root element of fragment_signup must be one,
                                                   // or a ClassCastException is thrown. This same view
                                                   // is passed to the binding twice.
                                                   NestedScrollView scrollView = (NestedScrollView)view;
                                                   missingId = R.id.lblBirthDay;
                                                   TextView lblBirthDay = (TextView)ViewFinder.find(R.id.lblBirthDay, view);
                                                   // The email, last name, name, password, phone and
                                                   // re-password labels are only checked for presence
                                                   // and are not kept. lblBirthDay, lblSignup and
                                                   // tvSignIn are stored in the binding.
                                                   if (lblBirthDay != null) {
                                                      missingId = R.id.lblEmail;
                                                      if ((TextView)ViewFinder.find(R.id.lblEmail, view) != null) {
                                                         missingId = R.id.lbl_last_name;
                                                         if ((TextView)ViewFinder.find(R.id.lbl_last_name, view) != null) {
                                                            missingId = R.id.lblName;
                                                            if ((TextView)ViewFinder.find(R.id.lblName, view) != null) {
                                                               missingId = R.id.lblPassword;
                                                               if ((TextView)ViewFinder.find(R.id.lblPassword, view) != null) {
                                                                  missingId = R.id.lblPhone;
                                                                  if ((TextView)ViewFinder.find(R.id.lblPhone, view) != null) {
                                                                     missingId = R.id.lbl_re_password;
                                                                     if ((TextView)ViewFinder.find(R.id.lbl_re_password, view) != null) {
                                                                        missingId = R.id.lblSignup;
                                                                        TextView lblSignup = (TextView)ViewFinder.find(R.id.lblSignup, view);
                                                                        if (lblSignup != null) {
                                                                           missingId = R.id.tvSignIn;
                                                                           TextView tvSignIn = (TextView)ViewFinder.find(R.id.tvSignIn, view);
                                                                           if (tvSignIn != null) {
                                                                              // The binding is assigned before the visibility code
                                                                              // below, because that code reads the views back
                                                                              // through this.binding.
                                                                              this.binding = new SignUpBinding(
                                                                                      scrollView,
                                                                                      btnSignUp,
                                                                                      edtBirthday,
                                                                                      edtEmail,
                                                                                      edtFirstName,
                                                                                      edtLastName,
                                                                                      edtPassword,
                                                                                      edtPhone,
                                                                                      edtRePassword,
                                                                                      layoutInputBirthday,
                                                                                      layoutInputEmail,
                                                                                      layoutInputFirstName,
                                                                                      layoutInputLastName,
                                                                                      layoutInputPassword,
                                                                                      layoutInputPhone,
                                                                                      layoutInputRePassword,
                                                                                      scrollView,
                                                                                      lblBirthDay,
                                                                                      lblSignup,
                                                                                      tvSignIn
                                                                              );
                                                                              // show_birthday_input controls both birthday views.
                                                                              // True gives 0 (View.VISIBLE); false gives 8
                                                                              // (View.GONE), which also removes their space from
                                                                              // the layout. The input layout and its label are
                                                                              // switched together, so neither appears without the
                                                                              // other.
                                                                              boolean showBirthday = this.getResources().getBoolean(R.bool.show_birthday_input);
                                                                              SignUpBinding binding = this.binding;
                                                                              View birthdayInput = binding.layoutInputBirthday;
                                                                              birthdayInput.setVisibility(showBirthday ? 0 : 8);
                                                                              binding = this.binding;
                                                                              View birthdayLabel = binding.lblBirthDay;
                                                                              birthdayLabel.setVisibility(showBirthday ? 0 : 8);
                                                                              // The result of BaseFragment's onCreateView is
                                                                              // returned here, not the view inflated above.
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
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returns null. getResourceName turns missingId into its
      // package-qualified name, ending in id/edtPhone for R.id.edtPhone for example, and the
      // exception stops view creation.
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message.toString());
   }

   @Override
   public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
      GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMonth);
      Date date = calendar.getTime();
      String formattedDate = DateHelper.formatUsDate(date);
      SignUpBinding binding = this.binding;
      // Setting the text notifies the TextChangedWatcher, built around BirthdayWatcher, that
      // onViewCreated added to edtBirthday. This needs a live binding, so a date set after
      // onDestroyView throws NullPointerException.
      binding.edtBirthday.setText(formattedDate);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Clearing the binding after the super call releases the views once the view is destroyed.
      // Any code that reads the binding after this point gets null, including a delayed
      // scrollToBirthdayField that has not yet run.
      this.binding = null;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs scrollToBirthdayField through BaseFragment's postDelayed with a 30 ms delay rather
      // than calling it directly. The binding must still be set when it runs.
      this.postDelayed(this::scrollToBirthdayField, 30L);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      SignUpBinding binding = this.binding;
      TextView signInLink = binding.tvSignIn;
      SignUpBinding currentBinding = this.binding;
      // 8 is Paint.UNDERLINE_TEXT_FLAG: underlines the sign-in link
      signInLink.setPaintFlags(currentBinding.tvSignIn.getPaintFlags() | 8);
      // All three observers are tied to getViewLifecycleOwner rather than to the fragment, so
      // their registrations follow the same view lifetime as the binding.
      this.getSignUpViewModel().getState().observe(this.getViewLifecycleOwner(), new SignUpStateObserver(this, 0));
      this.getSignUpViewModel().getUser().observe(this.getViewLifecycleOwner(), new ResetNavigationObserver(this, 1));
      this.getSignUpViewModel().getMessage().observe(this.getViewLifecycleOwner(), new SignUpStateObserver(this, 1));
      binding = this.binding;
      binding.scrollView.setOnScrollChangeListener(new CallbackDispatcher2(this, 22));
      binding = this.binding;
      TextInputEditText firstNameInput = binding.edtFirstName;

      // Each of the seven watcher classes has this same body. It ignores the text it receives,
      // calls submitSignUp for the whole form, and returns Unit.INSTANCE because Function1 must
      // return a value.
      final class FirstNameWatcher extends Lambda implements Function1 {
         FirstNameWatcher() {
            super(1);
         }

         @Override
         public final Object invoke(Object text) {
            SignUpFragment.submitSignUp(SignUpFragment.this);
            return Unit.INSTANCE;
         }
      }

      // TextChangedWatcher is the TextWatcher handed to the field, built around FirstNameWatcher.
      // addTextChangedListener adds to the field's watchers rather than replacing them.
      firstNameInput.addTextChangedListener(new TextChangedWatcher(new FirstNameWatcher()));
      binding = this.binding;
      TextInputEditText lastNameInput = binding.edtLastName;

      // Same body as FirstNameWatcher; it is attached to the last name input.
      final class LastNameWatcher extends Lambda implements Function1 {
         LastNameWatcher() {
            super(1);
         }

         @Override
         public final Object invoke(Object text) {
            SignUpFragment.submitSignUp(SignUpFragment.this);
            return Unit.INSTANCE;
         }
      }

      lastNameInput.addTextChangedListener(new TextChangedWatcher(new LastNameWatcher()));
      binding = this.binding;
      TextInputEditText emailInput = binding.edtEmail;
      // Same body as FirstNameWatcher; it is attached to the email input.
      final class EmailWatcher extends Lambda implements Function1 {
         EmailWatcher() {
            super(1);
         }

         @Override
         public final Object invoke(Object text) {
            SignUpFragment.submitSignUp(SignUpFragment.this);
            return Unit.INSTANCE;
         }
      }

      emailInput.addTextChangedListener(new TextChangedWatcher(new EmailWatcher()));
      binding = this.binding;
      TextInputEditText phoneInput = binding.edtPhone;
      // Same body as FirstNameWatcher; it is attached to the phone input.
      final class PhoneWatcher extends Lambda implements Function1 {
         PhoneWatcher() {
            super(1);
         }

         @Override
         public final Object invoke(Object text) {
            SignUpFragment.submitSignUp(SignUpFragment.this);
            return Unit.INSTANCE;
         }
      }

      phoneInput.addTextChangedListener(new TextChangedWatcher(new PhoneWatcher()));
      binding = this.binding;
      TextInputEditText birthdayInput = binding.edtBirthday;
      // Attached to edtBirthday, which onDateSet also writes to, so a picked date reaches this
      // watcher as well as typed text.
      final class BirthdayWatcher extends Lambda implements Function1 {
         BirthdayWatcher() {
            super(1);
         }

         @Override
         public final Object invoke(Object text) {
            SignUpFragment.submitSignUp(SignUpFragment.this);
            return Unit.INSTANCE;
         }
      }

      birthdayInput.addTextChangedListener(new TextChangedWatcher(new BirthdayWatcher()));
      binding = this.binding;
      TextInputEditText passwordInput = binding.edtPassword;

      // The password and repeated password each get a watcher. Because submitSignUp sends both
      // values every time, a change to either one lets the view model compare the pair again.
      final class PasswordWatcher extends Lambda implements Function1 {
         PasswordWatcher() {
            super(1);
         }

         @Override
         public final Object invoke(Object text) {
            SignUpFragment.submitSignUp(SignUpFragment.this);
            return Unit.INSTANCE;
         }
      }

      passwordInput.addTextChangedListener(new TextChangedWatcher(new PasswordWatcher()));
      binding = this.binding;
      TextInputEditText rePasswordInput = binding.edtRePassword;

      final class RePasswordWatcher extends Lambda implements Function1 {
         RePasswordWatcher() {
            super(1);
         }

         @Override
         public final Object invoke(Object text) {
            SignUpFragment.submitSignUp(SignUpFragment.this);
            return Unit.INSTANCE;
         }
      }

      rePasswordInput.addTextChangedListener(new TextChangedWatcher(new RePasswordWatcher()));
      // Three click targets are wired last. The birthday end icon and the sign-in link use
      // SignUpClickListener with 0 and 1, and the sign-up button uses ActionClickListener with 7;
      // each is constructed with this fragment.
      SignUpClickListener endIconListener = new SignUpClickListener(this, 0);
      binding = this.binding;
      binding.layoutInputBirthday.setEndIconOnClickListener(endIconListener);
      ActionClickListener signUpButtonListener = new ActionClickListener(this, 7);
      binding = this.binding;
      binding.btnSignUp.setOnClickListener(signUpButtonListener);
      SignUpClickListener signInListener = new SignUpClickListener(this, 1);
      binding = this.binding;
      binding.tvSignIn.setOnClickListener(signInListener);
   }

   /**
    * Reads lblSignup's current text, then passes the label, the scroll view and that text to
    * BaseFragment's updateLabelVisibility. It runs from onResume after the delay and needs a
    * non-null binding.
    */
   public final void scrollToBirthdayField() {
      SignUpBinding binding = this.binding;
      String title = binding.lblSignup.getText().toString();
      SignUpBinding currentBinding = this.binding;
      NestedScrollView scrollView = currentBinding.scrollView;
      this.updateLabelVisibility(currentBinding.lblSignup, scrollView, title);
   }

   /**
    * The first call runs the lazy's factory and stores the model in this fragment's
    * ViewModelStore; later calls return that same instance. A first call before the fragment is
    * attached fails in requireActivity.
    */
   public final SignUpViewModel getSignUpViewModel() {
      return (SignUpViewModel)this.viewModelLazy.getValue();
   }
}
