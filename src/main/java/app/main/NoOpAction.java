/*
 * A shared, stateless no-argument Kotlin function that does nothing and returns Unit, for places
 * needing a no-op callback.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
  public static final NoOpAction INSTANCE = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public final Unit invoke() {
    return Unit.INSTANCE;
  }
}
