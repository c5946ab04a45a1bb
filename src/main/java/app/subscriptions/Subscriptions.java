package app.subscriptions;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {
    /**
     * One shared instance. Its unsubscribe does nothing and isUnsubscribed is always true, so
     * CompositeSubscription.add drops it.
     */
    private static final EmptySubscription EMPTY = new EmptySubscription();

    /**
     * Returns a Subscription instance whose "disposed" status is already true;
     * @return the empty instance.
     */
    public static Subscription empty() {
        return EMPTY;
    }

    static final class EmptySubscription implements Subscription {

        @Override
        public void unsubscribe() {

        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }
    }

    /**
     * A null action gives a subscription whose dispose only marks it disposed.
     */
    public static Subscription create(Action0 a) {
        return ActionSubscription.create(a);
    }
}
