/*
 * A no-argument function that EditProfileFragment passes to its phone verification dialog. When
 * invoked, it reads the phone field from the fragment's binding and launches SendCodeCoroutine2
 * with it on the fragment's view model scope.
 */
package app.user.profile;


import app.binding.FragmentEditProfileBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SaveProfileAction extends Lambda implements Function0 {

  @Override
  public Object invoke() {
    EditProfileFragment fg = this.fragment;
    EditProfileViewModel vm = fg.viewModel;
    FragmentEditProfileBinding binding = fg.binding;
    // The phone is read when the action runs, not when the dialog opened. binding must still be
    // set, so this has to run while the fragment's view exists.
    String phone = String.valueOf(binding.edtPhone.getText());

    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SendCodeCoroutine2(vm, phone).run(continuation));
    return Unit.INSTANCE;
  }

  public SaveProfileAction(EditProfileFragment fragment) {
    // The arity 0 matches Function0.
    super(0);
    this.fragment = fragment;
  }

  public final EditProfileFragment fragment;
}
