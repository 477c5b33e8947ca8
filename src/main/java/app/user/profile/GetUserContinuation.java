/*
 * Holds the suspended state of EditProfileViewModel.getUser: fields keep the locals and the resume
 * label across a suspension. When the call resumes, invokeSuspend stores the incoming result,
 * marks label and re-enters getUser with this object as its continuation.
 */
package app.user.profile;

import com.braronia.app.core.models.User;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.user.profile.EditProfileViewModel", f = "EditProfileViewModel.kt", l = 173, m = "getUser")
public final class GetUserContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public EditProfileViewModel model;
   public User user;
   public String text;
   public User cachedUser;
   public final EditProfileViewModel viewModel;

   public GetUserContinuation(EditProfileViewModel viewModel, Continuation<? super GetUserContinuation> completion) {
      super((Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting bit 31 marks the resume while the lower bits, the resume point, stay as they are.
      label |= 0x80000000;
      // Only the view model and this continuation are passed; the other arguments are null.
      return EditProfileViewModel.getUser(viewModel, null, null, null, null, null, this);
   }
}
