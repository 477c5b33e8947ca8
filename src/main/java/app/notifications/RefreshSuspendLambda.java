package app.notifications;

import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;

import h9.c0_2;

import app.functions.p_2;

/**
 * Resets the saved-state filters. userId becomes the current user's uuid and query becomes empty.
 */
@t8.e_2(c = "com.braronia.app.notifications.NotificationViewModel$refresh$1", f = "NotificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshSuspendLambda extends t8.h_2 implements p_2 {

        public final NotificationViewModel viewModel;

        public RefreshSuspendLambda(NotificationViewModel vm, r8.d_2<? super RefreshSuspendLambda> continuation) {
            super(2, (r8.d_2) continuation);
            this.viewModel = vm;
        }

        @Override
        public final r8.d_2<o8.l_2> create(Object value, r8.d_2<?> completion) {
            // Each launch gets a fresh instance bound to its own completion, so runs do not share
            // state.
            return (r8.d_2<o8.l_2>) (r8.d_2) new RefreshSuspendLambda(viewModel, (r8.d_2) completion);
        }

        @Override
        public final Object invoke(Object o, Object o2) {
            return ((RefreshSuspendLambda) create((c0_2) o, (r8.d_2) o2)).invokeSuspend(o8.l_2.a);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            b4.a_2.Z($result);
            ApiUser user = (User) viewModel.user.d();
            // With no user loaded, userId is written as null rather than keeping its earlier
            // value.
            viewModel.savedStateHandle.b(user != null ? user.getUuid() : null, "userId");
            // An empty query clears any earlier search text.
            viewModel.savedStateHandle.b("", "query");
            return o8.l_2.a;
        }
    }
