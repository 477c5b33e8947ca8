/*
 * Holds the suspended state of EditProfileViewModel.saveChange. When the call resumes,
 * invokeSuspend stores the incoming result, sets the top bit of label and re-enters saveChange
 * with this object as its continuation.
 */
package app.user.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.user.profile.EditProfileViewModel", f = "EditProfileViewModel.kt", l = 126, m = "saveChange")
public final class SaveChangeContinuation extends ContinuationImpl {
   public EditProfileViewModel model;
   public Object result;
   public int label;
   public final EditProfileViewModel viewModel;

   public SaveChangeContinuation(EditProfileViewModel viewModel, Continuation<? super SaveChangeContinuation> completion) {
      super((Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting bit 31 keeps the lower bits, which hold the resume point.
      label |= 0x80000000;
      return EditProfileViewModel.saveChange(viewModel, null, this);
   }
}
