/*
 * Runs one refresh step of NotificationViewModel as a coroutine body. It reads the current user,
 * then writes that user's uuid under userId and an empty query into the view model's
 * SavedStateHandle.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.braronia.app.notifications.NotificationViewModel$refresh$1", f = "NotificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

        public final NotificationViewModel viewModel;

        public RefreshSuspendLambda(NotificationViewModel vm, Continuation<? super RefreshSuspendLambda> continuation) {
            super(2, (Continuation) continuation);
            this.viewModel = vm;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // create returns a new instance bound to the same view model, and invoke runs that
            // copy rather than this one.
            return (Continuation<Unit>) (Continuation) new RefreshSuspendLambda(viewModel, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object o, Object o2) {
            return ((RefreshSuspendLambda) (Continuation) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            b4.a_2.Z($result);
            // When getUser holds no value, userId is stored as null rather than left at its old
            // value.
            ApiUser user = (User) viewModel.getUser().getValue();
            viewModel.getSavedStateHandle().set("userId", user != null ? user.getUuid() : null);
            viewModel.getSavedStateHandle().set("query", "");
            return Unit.INSTANCE;
        }
    }
