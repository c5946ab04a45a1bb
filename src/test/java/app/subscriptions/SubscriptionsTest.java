/*
 * Unit tests for the package's Subscription types, driven through Subscriptions.create with
 * actions that increment an AtomicInteger so each test can count how often an unsubscribe action
 * ran. They check that unsubscribe is idempotent, how composites handle removal and late
 * additions, how child errors are collected into a CompositeException, and how SerialSubscription
 * handles replacement.
 */
package app.subscriptions;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.functions.Action0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SubscriptionsTest {

    /**
     * Each call of the returned action adds one to the shared counter, so a count of 1 after
     * repeated unsubscribes shows that the action ran only once.
     */
    private static Action0 counting(final AtomicInteger count) {
        return new Action0() {
            @Override
            public void call() {
                count.incrementAndGet();
            }
        };
    }

    @Test
    public void actionSubscriptionRunsItsActionOnce() {
        AtomicInteger count = new AtomicInteger();
        Subscription s = Subscriptions.create(counting(count));
        assertFalse(s.isUnsubscribed());
        s.unsubscribe();
        // The second unsubscribe must not run the action again; if it did, the count below would
        // read 2.
        s.unsubscribe();
        assertTrue(s.isUnsubscribed());
        assertEquals(1, count.get());

        // An ActionSubscription built without an action must still unsubscribe without throwing.
        ActionSubscription withoutAction = new ActionSubscription();
        withoutAction.unsubscribe();
        assertTrue(withoutAction.isUnsubscribed());
    }

    @Test
    public void emptyIsAlreadyUnsubscribedAndNeverHeld() {
        assertTrue(Subscriptions.empty().isUnsubscribed());
        CompositeSubscription composite = new CompositeSubscription();
        // Adding a subscription that is already unsubscribed must not break the composite's own
        // unsubscribe.
        composite.add(Subscriptions.empty());
        composite.unsubscribe();
        assertTrue(composite.isUnsubscribed());
    }

    @Test
    public void compositeRemovesAndUnsubscribesItsChildren() {
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        Subscription a = Subscriptions.create(counting(first));
        Subscription b = Subscriptions.create(counting(second));
        CompositeSubscription composite = new CompositeSubscription();
        composite.add(a);
        composite.add(b);

        // remove both drops a from the composite and unsubscribes it, so first becomes 1 at once.
        composite.remove(a);
        assertEquals(1, first.get());
        assertTrue(a.isUnsubscribed());
        // Removing a a second time does nothing: first stays 1.
        composite.remove(a);
        assertEquals(1, first.get());

        composite.unsubscribe();
        assertTrue(composite.isUnsubscribed());
        // Only b is still held at this point, so unsubscribing the composite runs second's action
        // exactly once.
        assertEquals(1, second.get());

        AtomicInteger late = new AtomicInteger();
        composite.add(Subscriptions.create(counting(late)));
        assertEquals("a child added after unsubscribe is unsubscribed at once", 1, late.get());
    }

    @Test
    public void compositeUnsubscribesEveryChildAndReportsTheErrors() {
        AtomicInteger count = new AtomicInteger();
        Action0 failing = new Action0() {
            @Override
            public void call() {
                // Both failing children throw, and the composite must still reach the third,
                // counting child.
                throw new IllegalStateException("boom");
            }
        };
        CompositeSubscription composite = new CompositeSubscription();
        composite.add(Subscriptions.create(failing));
        composite.add(Subscriptions.create(failing));
        composite.add(Subscriptions.create(counting(count)));
        try {
            composite.unsubscribe();
            fail("errors of the children are passed on");
        } catch (CompositeException e) {
            // One error for each failing child is gathered into a single CompositeException,
            // instead of stopping at the first.
            assertEquals(2, e.getExceptions().size());
        }
        // The counting child ran despite the two earlier throws.
        assertEquals(1, count.get());
    }

    @Test
    public void serialSubscriptionHoldsOnlyTheNewestUntilUnsubscribed() {
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        SerialSubscription serial = new SerialSubscription();
        serial.replace(Subscriptions.create(counting(first)));
        serial.replace(Subscriptions.create(counting(second)));
        // replace unsubscribes the previously held subscription at once: first is 1, while second,
        // now held, is still 0.
        assertEquals("the replaced one is unsubscribed at once", 1, first.get());
        assertEquals(0, second.get());
        serial.unsubscribe();
        assertTrue(serial.isUnsubscribed());
        // Unsubscribing the serial reaches only the one it holds: first stays 1 and second becomes
        // 1.
        assertEquals(1, first.get());
        assertEquals(1, second.get());
        try {
            // Null is rejected with IllegalArgumentException even after the serial has been
            // unsubscribed.
            serial.replace(null);
            fail("null is rejected");
        } catch (IllegalArgumentException expected) {
        }
    }
}
