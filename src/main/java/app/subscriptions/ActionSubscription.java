package app.subscriptions;

import common.Disposable;
import common.functions.Action;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposable that runs its action at most once, on the first dispose. The shared EMPTY_ACTION is
 * the marker for the disposed state.
 */
public final class ActionSubscription implements Disposable {
    final static Action EMPTY_ACTION = new Action() {
        @Override
        public void call() {

        }
    };
    final AtomicReference<Action>  action;
    /**
     * With no action, isDisposed is false until dispose, which then only sets the marker.
     */
    public ActionSubscription() {
        action = new AtomicReference<>();
    }
    private ActionSubscription(Action action) {
        this.action = new AtomicReference<>(action);
    }

    public static ActionSubscription create(Action action) {
        return new ActionSubscription(action);
    }

    @Override
    public boolean isDisposed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public void dispose() {
        if (action.get() == EMPTY_ACTION) {
            return;
        }
        // getAndSet lets exactly one concurrent caller get the real action, so it never runs
        // twice.
        Action a = action.getAndSet(EMPTY_ACTION);
        if (a != null && a != EMPTY_ACTION) {
            a.call();
        }
    }
}
