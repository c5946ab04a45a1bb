package app.subscriptions;

import rx.Subscription;
import rx.internal.util.SubscriptionList;

/**
 * Subscription backed by a SubscriptionList; both unsubscribe and the unsubscribed state come from
 * the list.
 */
public final class SerialSubscription implements Subscription{
    final SubscriptionList list;
    public SerialSubscription() {
        list = new SubscriptionList();
    }

    @Override
    public boolean isUnsubscribed() {
        return list.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        list.unsubscribe();
    }

    public void replace(Subscription s) {
        // Null is rejected with IllegalArgumentException before it reaches the list.
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // The earlier subscription is unsubscribed and dropped, so the list holds only the newest.
        list.clear();
        list.add(s);
    }
}
