package app.subscriptions;

import common.Disposable;
import common.internal.subscriptions.SubscriptionList;

/**
 * Disposable backed by a SubscriptionList; both dispose and the disposed state come from the list.
 */
public final class SerialSubscription implements Disposable{
    final SubscriptionList list;
    public SerialSubscription() {
        list = new SubscriptionList();
    }

    @Override
    public boolean isDisposed() {
        return list.isDisposed();
    }

    @Override
    public void dispose() {
        list.dispose();
    }

    public void replace(Disposable s) {
        // Null is rejected with IllegalArgumentException before it reaches the list.
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        list.add(s);
    }
}
