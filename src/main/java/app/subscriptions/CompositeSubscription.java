/*
 * Keeps child subscriptions in a set created on first add and guarded by the instance lock, with a
 * volatile flag for lock-free reads. add, remove and unsubscribe check the flag, then recheck it
 * under the lock before touching the set. unsubscribe detaches the set under the lock and disposes
 * the children after releasing it.
 */
package app.subscriptions;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds child subscriptions and disposes them together with itself. Once disposed it stays disposed,
 * and any child added later is disposed at once.
 */
public final class CompositeSubscription implements Subscription {

    /**
     * Null until the first add and again after unsubscribe, so remove must handle null.
     */
    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void add(final Subscription subscription) {
        // A child that is already disposed is neither stored nor unsubscribed again;
        // Subscriptions.empty() always ends here.
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                // The recheck catches an unsubscribe that took the lock after the unlocked check;
                // control then falls through and disposes the child.
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<>(4);
                    }
                    subscriptions.add(subscription);
                    return;
                }
            }
        }
        subscription.unsubscribe();
    }
    public void remove(final Subscription subscription) {
        if (!unsubscribed) {
            boolean unsubscribe;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(subscription);
            }
            // Only a child that was actually held is disposed, and outside the lock; an unknown or
            // repeated remove does nothing.
            if (unsubscribe) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> set;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                set = subscriptions;
                subscriptions = null;
            }
            unsubscribeAll(set);
        }
    }

    /** Disposes every entry of the collection, collecting the errors thrown on the way. */
    private static void unsubscribeAll(Collection<Subscription> children) {
        if (children == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription subscription : children) {
            try {
                subscription.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<>();
                }
                es.add(e);
            }
        }
        // Every child is tried even after one throws; throwIfAny then rethrows the collected
        // errors and does nothing when none occurred.
        Exceptions.throwIfAny(es);
    }
}
