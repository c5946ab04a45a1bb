package app.subscriptions;

import common.Disposable;
import common.functions.Action;

public final class Subscriptions {
    /**
     * One shared instance. Its dispose does nothing and isDisposed is always true, so
     * CompositeSubscription.add drops it.
     */
    private static final EmptySubscription EMPTY = new EmptySubscription();

    /**
     * Returns a Subscription instance whose "disposed" status is already true;
     * @return the empty instance.
     */
    public static Disposable empty() {
        return EMPTY;
    }

    static final class EmptySubscription implements Disposable {

        @Override
        public void dispose() {

        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    }

    /**
     * A null action gives a subscription whose dispose only marks it disposed.
     */
    public static Disposable create(Action a) {
        return ActionSubscription.create(a);
    }
}
