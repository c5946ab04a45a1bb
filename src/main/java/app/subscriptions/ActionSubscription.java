package app.subscriptions;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription that runs its action at most once, on the first unsubscribe. The shared EMPTY_ACTION is
 * the marker for the disposed state.
 */
public final class ActionSubscription implements Subscription {
    final static Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {

        }
    };
    final AtomicReference<Action0>  action;
    /**
     * With no action, isUnsubscribed is false until unsubscribe, which then only sets the marker.
     */
    public ActionSubscription() {
        action = new AtomicReference<>();
    }
    private ActionSubscription(Action0 action) {
        this.action = new AtomicReference<>(action);
    }

    public static ActionSubscription create(Action0 action) {
        return new ActionSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public void unsubscribe() {
        if (action.get() == EMPTY_ACTION) {
            return;
        }
        // getAndSet lets exactly one concurrent caller get the real action, so it never runs
        // twice.
        Action0 a = action.getAndSet(EMPTY_ACTION);
        if (a != null && a != EMPTY_ACTION) {
            a.call();
        }
    }
}
