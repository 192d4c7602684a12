/*
 * Exercises the package's Optional, where with(null) gives an empty instance. Results are read
 * back through process, via expect or the calls list, which JUnit 4 makes fresh for each test
 * method. Passing calls::add on an empty Optional, then seeing size zero, proves the callback
 * never ran.
 */
package io.github.rennetec.optnl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class OptionalTest {

    private final List<Object> calls = new ArrayList<>();

    /**
     * Requires exactly one delivery: the value, or the marker "empty" from the no-argument
     * fallback.
     */
    private static void expect(Optional<?> optional, Object result) {
        List<Object> got = new ArrayList<>();
        optional.process(got::add, () -> got.add("empty"));
        assertEquals(Collections.singletonList(result), got);
    }

    @Test
    public void processRequiresAValue() {
        Optional.with("a").process(calls::add);
        // The one-argument form has no empty branch, so an empty Optional throws.
        assertThrows(NullPointerException.class, () -> Optional.with(null).process(calls::add));
        assertEquals(Collections.singletonList("a"), calls);
    }

    @Test
    public void processRunsOnlyTheMatchingSide() {
        Optional.<String>with("a").process(calls::add, v -> calls.add("fallback " + v));
        // This fallback takes a parameter and receives null, giving "fallback null".
        Optional.<String>with(null).process(calls::add, v -> calls.add("fallback " + v));
        assertEquals(Arrays.asList("a", "fallback null"), calls);
        expect(Optional.with("b"), "b");
        expect(Optional.with(null), "empty");
    }

    @Test
    public void filterKeepsOnlyPassingValues() {
        expect(Optional.with(4).filter(v -> v > 3), 4);
        expect(Optional.with(2).filter(v -> v > 3), "empty");
        expect(Optional.<Integer>with(null).filter(calls::add), "empty");
        assertEquals(0, calls.size());
        // A null predicate is rejected even on an empty Optional, where it would never be called.
        assertThrows(NullPointerException.class, () -> Optional.with(null).filter(null));
    }

    @Test
    public void mapTransformsTheValue() {
        expect(Optional.with("abc").map(String::length), 3);
        expect(Optional.with("abc").map(v -> null), "empty");
        expect(Optional.<String>with(null).map(calls::add), "empty");
        assertEquals(0, calls.size());
        assertThrows(NullPointerException.class, () -> Optional.with(null).map(null));
    }

    @Test
    public void flatMapGivesTheTransformersOptional() {
        expect(Optional.with("abc").flatMap(v -> Optional.with(v + "d")), "abcd");
        // Unlike map's null result, a null Optional from the transformer throws.
        assertThrows(NullPointerException.class, () -> Optional.with(1).flatMap(v -> null));
        expect(Optional.<String>with(null).flatMap(v -> Optional.with(calls.add(v))), "empty");
        assertEquals(0, calls.size());
        assertThrows(NullPointerException.class, () -> Optional.with(null).flatMap(null));
    }
}
