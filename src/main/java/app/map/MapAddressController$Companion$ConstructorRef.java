/*
 * Kotlin function reference that turns a Context into a new MapAddressController. The shared
 * INSTANCE is what MapAddressController.Companion passes to LazyWithArg as its factory.
 */
package app.map;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MapAddressController$Companion$ConstructorRef extends FunctionReferenceImpl implements Function1 {
   public static final MapAddressController$Companion$ConstructorRef INSTANCE = new MapAddressController$Companion$ConstructorRef();

   @Override
   public final Object invoke(Object value) {
      // The argument is cast to Context and rejected if null before the constructor is called.
      Context context = (Context)value;
      Intrinsics.checkNotNullParameter(context, "p0");
      return new MapAddressController(context);
   }

   public MapAddressController$Companion$ConstructorRef() {
      super(1, MapAddressController.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
   }
}
