/*
 * Checks the two handler base classes. TypedTaskHandler's supports accepts its type argument and
 * its subclasses but not unrelated tasks, and handle returns what doHandle built. EndingHandler
 * runs endingHandle and returns the shared empty stream.
 */
package io.milemex.schdcenter.spi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milemex.schdcenter.api.Task;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskHandlersTest {

    static class Base implements Task {
    }

    /**
     * A subclass, to show that supports accepts more than the exact type argument.
     */
    static class Sub extends Base {
    }

    static class Other implements Task {
    }

    @Test
    void typedHandlerSupportsItsTypeAndSubclassesOnly() {
        TaskHandler handler = new TypedTaskHandler<Base>() {
            @Override
            protected TaskStream doHandle(Base task) {
                return TaskStream.of(new Other());
            }
        };
        assertTrue(handler.supports(new Base()));
        assertTrue(handler.supports(new Sub()));
        assertFalse(handler.supports(new Other()));
        // Handling a Sub gives the stream from doHandle, whose only task is an Other.
        assertTrue(handler.handle(new Sub()).iterator().next() instanceof Other);
    }

    @Test
    void endingHandlerRunsEndingHandleAndEndsTheChain() {
        List<Task> handled = new ArrayList<>();
        EndingHandler<Base> handler = new EndingHandler<Base>() {
            @Override
            protected void endingHandle(Base task) {
                handled.add(task);
            }
        };
        Sub task = new Sub();
        // assertSame: the very EMPTY instance, not just some empty stream.
        assertSame(TaskStream.EMPTY, handler.handle(task));
        assertEquals(List.of(task), handled);
    }
}
