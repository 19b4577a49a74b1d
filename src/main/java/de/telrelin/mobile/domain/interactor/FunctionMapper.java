/*
 * Holds one Kotlin function and forwards each RxJava apply call to it.
 */
package de.telrelin.mobile.domain.interactor;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava function
public final class FunctionMapper implements Function {
    public final Function1 function;

    public FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Raw types: the value passes through as Object with no cast, and the result is returned
        // unchanged.
        return this.function.invoke(obj);
    }
}
