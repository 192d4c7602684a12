/*
 * Wraps a possibly null value, treating null as absent, so callers can act on it or transform it
 * without null checks. Instances are immutable; filter, map and flatMap return the receiver, a new
 * wrapper or the shared empty instance.
 */
package io.github.rennetec.optnl;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>();

    private final T value;

    private Optional() {
        this(null);
    }

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> with(T value) {
        return new Optional<>(value);
    }

    // Requires a value; throws NullPointerException when empty.
    public void process(Consumer<T> onPresent) {
        Objects.requireNonNull(value);
        onPresent.accept(value);
    }

    public void process(Consumer<T> onPresent, Consumer<T> onNotPresent) {
        if (value != null) {
            onPresent.accept(value);
        } else {
            // The absent case still calls a Consumer, which receives null.
            onNotPresent.accept(value);
        }
    }

    public void process(Consumer<T> onPresent, Runnable onNotPresent) {
        if (value != null) {
            onPresent.accept(value);
        } else {
            onNotPresent.run();
        }
    }

    public Optional<T> filter(Predicate<? super T> checker) {
        Objects.requireNonNull(checker);
        if (!isPresent()) {
            return this;
        } else {
            // A failed test yields the shared empty instance rather than a new wrapper.
            return checker.test(value) ? this : empty();
        }
    }

    public <O> Optional<O> map(Function<? super T, ? extends O> transfomer) {
        Objects.requireNonNull(transfomer);
        if (!isPresent()) {
            return empty();
        } else {
            // A transformer returning null gives a new wrapper that is also absent.
            return with(transfomer.apply(value));
        }
    }

    public <O> Optional<O> flatMap(Function<? super T, Optional<O>> transfomer) {
        Objects.requireNonNull(transfomer);
        if (!isPresent()) {
            return empty();
        } else {
            // A null result from the transformer throws NullPointerException instead of becoming
            // empty.
            return Objects.requireNonNull(transfomer.apply(value));
        }
    }

    private static<T> Optional<T> empty() {
        // One instance serves every type argument because it holds no value.
        return (Optional<T>) EMPTY;
    }

    private boolean isPresent() {
        return value != null;
    }
}
