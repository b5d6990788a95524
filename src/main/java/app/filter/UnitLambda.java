/*
 * Kotlin zero-argument function object that does nothing and returns Unit, shared through
 * INSTANCE.
 */
package app.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements Function0 {
   public static final UnitLambda INSTANCE = new UnitLambda();

   public UnitLambda() {
      // Arity 0 matches the Function0 interface it implements.
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
