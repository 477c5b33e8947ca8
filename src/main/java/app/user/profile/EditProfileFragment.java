/*
 * Runs a bottom sheet that edits the user's profile. onCreateView inflates the layout, checks that
 * every required child view is present, builds the binding and gets the EditProfileViewModel. It
 * then subscribes observers that turn form errors, profile, phone and save results and the
 * verification status into field errors, snackbars, progress, dialogs and navigation. The save and
 * close buttons, the birthday end icon and phone text edits feed back into the view model. The
 * binding field is shared state: it is set in onCreateView and cleared in onDestroyView, so
 * getContentView, onDateSet, the observers and SaveProfileAction depend on being called between
 * those two.
 */
package app.user.profile;

import android.app.Application;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.base.SharedViewModel;
import app.base.ShowCodeVerificationCoroutineKt;
import app.binding.FragmentEditProfileBinding;
import app.event.EventObserver;
import app.format.DateHelper;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.format.VerificationStatus;
import app.map.FormState;
import app.network.response.Resource2;
import app.ui.common.UiHelpers;
import com.braronia.elpaisa.R;
import kotlin.Unit;
import slider.pager.ViewFinder;
import status.ResourceStatus;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.GregorianCalendar;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class EditProfileFragment extends BaseBottomSheetFragment
    implements DatePickerDialog.OnDateSetListener {

  /**
   * Holds the views found in onCreateView. It is null before that and after onDestroyView, and it
   * is read by the observers, getContentView, onDateSet and SaveProfileAction.
   */
  public FragmentEditProfileBinding binding;
  /**
   * Comes from this fragment's ViewModelStore through the factory. SaveProfileAction and the phone
   * watcher launch coroutines on its scope.
   */
  public EditProfileViewModel viewModel;

  /**
   * Shows the string resource messageId as the layout's error, then activates and focuses the
   * layout. It attaches a ClearErrorWatcher so the message goes once the user types; each call
   * adds a new watcher to the edit text.
   */
  public static void showFieldError(
      EditProfileFragment fragment, TextInputLayout layout, int messageId) {
    layout.setError(fragment.getString(messageId));
    layout.setActivated(true);
    // A layout without a child edit text gets no watcher, so its error stays until it is set
    // again.
    EditText editText = layout.getEditText();
    if (editText != null) {
      editText.addTextChangedListener(new ClearErrorWatcher(layout));
    }
    layout.requestFocus();
  }

  @Override
  public int getTheme() {
    return R.style.CheckoutBottomSheetDialogTheme;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
    // Keeps the id of the view being looked up, so a failed lookup that breaks out of the block
    // can still name that view in the exception.
    int missingId;
    // Every required view is looked up in turn; a missing one ends in the exception below.
    bind:
    {
      missingId = R.id.btnClose;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(missingId, view);
      if (closeButton == null) {
        break bind;
      }
      missingId = R.id.btnSave;
      Button saveButton = (Button) ViewFinder.findChildViewById(missingId, view);
      if (saveButton == null) {
        break bind;
      }
      missingId = R.id.edtBirthday;
      TextInputEditText birthdayInput = (TextInputEditText) ViewFinder.findChildViewById(missingId, view);
      if (birthdayInput == null) {
        break bind;
      }
      missingId = R.id.edtEmail;
      TextInputEditText emailInput = (TextInputEditText) ViewFinder.findChildViewById(missingId, view);
      if (emailInput == null) {
        break bind;
      }
      missingId = R.id.edt_first_name;
      TextInputEditText firstNameInput = (TextInputEditText) ViewFinder.findChildViewById(missingId, view);
      if (firstNameInput == null) {
        break bind;
      }
      missingId = R.id.edt_last_name;
      TextInputEditText lastNameInput = (TextInputEditText) ViewFinder.findChildViewById(missingId, view);
      if (lastNameInput == null) {
        break bind;
      }
      missingId = R.id.edtPhone;
      TextInputEditText phoneInput = (TextInputEditText) ViewFinder.findChildViewById(missingId, view);
      if (phoneInput == null) {
        break bind;
      }
      missingId = R.id.layout_edt_email;
      TextInputLayout emailLayout = (TextInputLayout) ViewFinder.findChildViewById(missingId, view);
      if (emailLayout == null) {
        break bind;
      }
      missingId = R.id.layout_edt_first_name;
      TextInputLayout firstNameLayout = (TextInputLayout) ViewFinder.findChildViewById(missingId, view);
      if (firstNameLayout == null) {
        break bind;
      }
      missingId = R.id.layout_edt_last_name;
      TextInputLayout lastNameLayout = (TextInputLayout) ViewFinder.findChildViewById(missingId, view);
      if (lastNameLayout == null) {
        break bind;
      }
      missingId = R.id.layout_input_birthday;
      TextInputLayout birthdayLayout = (TextInputLayout) ViewFinder.findChildViewById(missingId, view);
      if (birthdayLayout == null) {
        break bind;
      }
      missingId = R.id.layout_input_phone;
      TextInputLayout phoneLayout = (TextInputLayout) ViewFinder.findChildViewById(missingId, view);
      if (phoneLayout == null) {
        break bind;
      }
      // The five label views are only checked for presence; they are not kept in the binding.
      missingId = R.id.lblBirthDay;
      if ((TextView) ViewFinder.findChildViewById(missingId, view) == null) {
        break bind;
      }
      missingId = R.id.lbl_email;
      if ((TextView) ViewFinder.findChildViewById(missingId, view) == null) {
        break bind;
      }
      missingId = R.id.lbl_first_name;
      if ((TextView) ViewFinder.findChildViewById(missingId, view) == null) {
        break bind;
      }
      missingId = R.id.lbl_last_name;
      if ((TextView) ViewFinder.findChildViewById(missingId, view) == null) {
        break bind;
      }
      missingId = R.id.lbl_phone;
      if ((TextView) ViewFinder.findChildViewById(missingId, view) == null) {
        break bind;
      }
      missingId = R.id.lblVerified;
      ImageView verifiedIcon = (ImageView) ViewFinder.findChildViewById(missingId, view);
      if (verifiedIcon == null) {
        break bind;
      }
      // The root must be a LinearLayout; the binding stores it as rootView, which getContentView
      // returns.
      LinearLayout rootLayout = (LinearLayout) view;
      binding = new FragmentEditProfileBinding(rootLayout, closeButton, saveButton,
          birthdayInput, emailInput, firstNameInput, lastNameInput, phoneInput,
          emailLayout, firstNameLayout, lastNameLayout, birthdayLayout,
          phoneLayout, verifiedIcon);

      Application application = requireActivity().getApplication();
      var factory = new EditProfileViewModel.EditProfileViewModelFactory(application);
      ViewModelStore vmStore = getViewModelStore();
      // ViewModelProvider creates the view model through the factory only if this store does not
      // already hold one, and otherwise returns the stored instance.
      var provider = new ViewModelProvider(vmStore, factory);
      viewModel = provider.get(EditProfileViewModel.class);

      // Every observer is tied to the view lifecycle owner, so updates stop once the view is
      // destroyed, which is also when onDestroyView clears binding.
      viewModel.getUserLiveData().observe(
              getViewLifecycleOwner(),
              new ScreenObserver(this, 27)
              );

      // Each form state shows at most one error: the first non-null one in the order first name,
      // last name, email, phone, birthday. For example, a state with both a last name and an email
      // error marks only the last name layout. The error values are string resource ids passed to
      // showFieldError.
      viewModel.getFormState().observe(
              getViewLifecycleOwner(),
              new EventObserver<>((FormState formState) -> {
                var anyFirstName = formState.firstNameError;
                if (StringUtils.isNotNull(anyFirstName)) {
                  var layoutEdtFirstName = binding.layoutEdtFirstName;
                  showFieldError(this, layoutEdtFirstName, anyFirstName);
                } else {
                  var anyLastName = formState.lastNameError;
                  if (StringUtils.isNotNull(anyLastName)) {
                    var layoutEdtLastName2 = binding.layoutEdtLastName;
                    showFieldError(this, layoutEdtLastName2, anyLastName);
                  } else {
                    var anyEmail = formState.emailError;
                    if (StringUtils.isNotNull(anyEmail)) {
                      var layoutEdtEmail2 = binding.layoutEdtEmail;
                      showFieldError(this, layoutEdtEmail2, anyEmail);
                    } else {
                      var anyPhone = formState.phoneError;
                      if (StringUtils.isNotNull(anyPhone)) {
                        var layoutInputPhone2 = binding.layoutInputPhone;
                        showFieldError(this, layoutInputPhone2, anyPhone);
                      } else {
                        var anybirthDay = formState.birthDayError;
                        if (StringUtils.isNotNull(anybirthDay)) {
                          var layoutInputBirthday2 = binding.layoutInputBirthday;
                          showFieldError(this, layoutInputBirthday2, anybirthDay);
                        }
                      }
                    }
                  }
                }
                return Unit.INSTANCE;
              }));

      viewModel.getProfile().observe(
              getViewLifecycleOwner(),
              new EventObserver<>((Resource2 it) -> {
                // 0 = success, 1 = error, 2 = loading
                int status = ResourceStatus.ordinal(it.status);
                // On success the data is taken as the phone number. A non-empty number opens a
                // dialog whose action is SaveProfileAction; otherwise the invalid phone message is
                // shown.
                if (status == 0) {
                  hideSnackbar();

                  Object data = it.data;
                  String phoneNumber = (String) data;

                  if (StringUtils.isNotEmpty(phoneNumber)) {
                    var title = getString(R.string.title_dialog_verify_phone);
                    var message = getString(R.string.content_dialog_verify_phone);
                    // String.format fills the content string's placeholder with the number.
                    var format = String.format(message, data);
                    var confirmButton = getString(android.R.string.ok);
                    var cancelButton = getString(android.R.string.cancel);

                    var saveAction = new SaveProfileAction(this);
                    BaseBottomSheetFragment.showDialog(
                        this,
                        title,
                        format,
                        confirmButton,
                        cancelButton,
                        saveAction,
                        null, 64);

                  } else {
                    showSnackbar(getString(R.string.invalid_phone));
                  }

                } else if (status == 1) {
                  hideSnackbar();
                  String message = it.message;
                  // A null server message falls back to the invalid phone text, so the snackbar
                  // always has text.
                  if (message == null) {
                    message = getString(R.string.invalid_phone);
                  }
                  showSnackbar(message);
                } else if (status == 2) {
                  var message = getString(R.string.please_wait);
                  // Stored in the inherited snackbar field with indefinite length, so it stays up
                  // until dismissed; the success and error branches both call hideSnackbar first.
                  snackbar =
                      UiHelpers.INSTANCE.makeSnackbar(
                          getContentView(),
                          message,
                          Snackbar.LENGTH_INDEFINITE);
                  var snackBar = snackbar;
                  if (snackBar != null) {
                    snackBar.show();
                  }
                }
                return Unit.INSTANCE;
              }));

      // Phone verification results. Loading shows progress; success and error first hide progress
      // and any snackbar.
      viewModel.getPhoneInput().observe(
              getViewLifecycleOwner(),
              new EventObserver<>(
                      (Resource2 phoneVerification) -> {
                        int status = ResourceStatus.ordinal(phoneVerification.status);
                        var errorMessage = phoneVerification.message;

                        if (status == 0) {
                          hideProgress();
                          hideSnackbar();
                          Object data2 = phoneVerification.data;

                          // Non-null data always leads to navigateUp, even when the phone is
                          // empty. The code verification coroutine only starts for a non-empty
                          // phone, and it runs on the shared view model's scope, not this
                          // screen's. Null data on success is handled like an error.
                          if (data2 != null) {
                            String phone = (String) data2;
                            if (StringUtils.isNotEmpty(phone)) {
                              SharedViewModel sharedVM = getViewModel();
                              BuildersKt.launch(ViewModelKt.getViewModelScope(sharedVM), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowCodeVerificationCoroutineKt.showCodeVerificationCoroutine(sharedVM, phone, continuation));
                            }

                            navigateUp();
                          } else {
                            if (errorMessage == null) {
                              errorMessage = getString(R.string.error_phone_verify);
                            }
                            showSnackbar(errorMessage);
                          }
                        } else if (status == 1) {
                          hideProgress();
                          hideSnackbar();
                          if (errorMessage == null) {
                            errorMessage = getString(R.string.error_phone_verify);
                          }
                          showSnackbar(errorMessage);
                        } else if (status == 2) {
                          showProgress();
                        }
                        return Unit.INSTANCE;
                      }));

      viewModel.getPhoneVerificationLive().observe(
          getViewLifecycleOwner(),
          new EventObserver<>(
              (VerificationStatus phoneState) -> {
                // Any status other than Verified, including null, hides the verified icon.
                FragmentEditProfileBinding binding = this.binding;
                binding.lblVerified.setVisibility(
                    phoneState == VerificationStatus.Verified ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
              }));

      // Success shows a confirmation and dismisses the sheet. An error shows it.message as it is,
      // with no fallback text, unlike the observers above.
      viewModel.getSaveResult().observe(
          getViewLifecycleOwner(),
          new EventObserver<>(
              (Resource2 it) -> {
                int status = ResourceStatus.ordinal(it.status);
                if (status == 0) {
                  hideProgress();
                  String savedMessage = getString(R.string.success_change_profile);
                  showSnackbar(savedMessage);
                  dismiss();
                } else if (status == 1) {
                  hideProgress();
                  showSnackbar(it.message);
                } else if (status == 2) {
                  showProgress();
                }
                return Unit.INSTANCE;
              }));

      getViewModel().getErrorVisible().observe(
              getViewLifecycleOwner(),
              new ObserverDispatcher(this, 26));

      // The save button and the birthday end icon share FormClickListener, told apart by its
      // second argument.
      binding.btnSave.setOnClickListener(new FormClickListener(this, 0));

      binding.btnClose.setOnClickListener(new DialogClickListener(this, 0));

      var edtPhone = binding.edtPhone;
      // Each number the watcher passes on launches its own SetPhoneCoroutine2 on the view model's
      // scope; earlier launches are not cancelled here.
      edtPhone.addTextChangedListener(new TextChangedWatcher((String number) -> {
        EditProfileViewModel vm = viewModel;

        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetPhoneCoroutine2(vm, number).run(continuation));
        return Unit.INSTANCE;
      }));

      binding.layoutInputBirthday.setEndIconOnClickListener(new FormClickListener(this, 1));

      // Returns the base class's result once all setup is done; the inflated root is also
      // reachable through getContentView.
      return super.onCreateView(inflater, container, savedInstanceState);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, getContentView and onDateSet would throw NullPointerException until onCreateView
    // runs again.
    this.binding = null;
  }

  @Override
  public View getContentView() {
    // Reads the field once; it is non-null only while the view exists.
    var binding = this.binding;

    var root = binding.rootView;

    return root;
  }

  @Override
  public AppViewModel getController() {
    // Hands this screen's view model to the base class as its AppViewModel.
    return this.viewModel;
  }

  @Override
  public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
    // DatePicker months are zero-based, as GregorianCalendar expects, so they pass through
    // unchanged; month 0 is January.
    var selected = new GregorianCalendar(year, month, dayOfMonth);
    var newDate = selected.getTime();

    var formatDate =
            DateHelper.formatUsDate(newDate);

    var binding = this.binding;
    // Writing the text makes the picked date the birthday field's value, which also clears any
    // birthday error through its ClearErrorWatcher.
    binding.edtBirthday.setText(formatDate);
  }

  static {
    INITIAL_VALUE = 0;
  }

  public static final int INITIAL_VALUE;

}
