/*
 * Lets a one-argument Kotlin function act as a LiveData Observer by passing each value to it
 * unchanged; the outer class only groups it and has a private constructor, so it is never
 * instantiated.
 */
package app.comment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class LiveDataObservers {
    private LiveDataObservers() {
    }

    /**
     * Hands each value to a Kotlin function.
     */
    public static final class FunctionObserver implements Observer {
        private final Function1 function;

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public void onChanged(Object value) {
            this.function.invoke(value);
        }
    }
}
