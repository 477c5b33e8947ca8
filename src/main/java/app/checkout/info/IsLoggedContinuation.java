/*
 * Coroutine body that posts a captured user, wrapped in an Event, to the view model's
 * loggedUserEvent. invoke builds a fresh instance through create and runs it at once with Unit.
 * The body never suspends, so one call does all the work and returns Unit.
 */
package app.checkout.info;

import com.braronia.app.core.models.User;

import app.event.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.braronia.app.checkout.info.InfoViewModel$getIsLogged$1",
    f = "InfoViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class IsLoggedContinuation
    extends SuspendLambda
    implements Function2<Object, Object, Object> {

    public final ProfileViewModel viewModel;
    public final User user;
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the completion carries into the new instance, because create ignores its first
        // argument.
        return ((IsLoggedContinuation)this.create((CoroutineScope)p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend( Object result) {
        b4.a_2.Z(result);
        // Runs to the end without suspending, posting the user wrapped in an Event to
        // loggedUserEvent.
        this.viewModel.loggedUserEvent.i(new Event(this.user));
        return Unit.INSTANCE;
    }


    @Override
    public final Continuation create( Object value,  Continuation completion) {
        // Each copy shares the same view model and user and differs only in its completion.
        return
            new IsLoggedContinuation(this.viewModel, this.user,completion);
    }

    public IsLoggedContinuation(ProfileViewModel viewModel, User user, Continuation continuation) {
        // Arity 2 matches the two arguments taken by invoke.
        super(2, continuation);
        this.viewModel = viewModel;
        this.user = user;
    }
}
