package de.telrelin.mobile.domain.interactor;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava mapping function.
public final class KotlinFunctionMapper implements Function {
   /**
    * Raw types, so no type check happens on input or result. A mismatch surfaces as a
    * ClassCastException downstream.
    */
   public final Function1 function;

   public KotlinFunctionMapper(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object p1) {
      // Returns whatever the Kotlin function returns, including null.
      return function.invoke(p1);
   }
}
