/*
 * Immutable record tying a Throwable to the EventBus, event and subscriber involved; every field
 * is final and set once.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

public final class ExceptionEvent {
    public final EventBus eventBus;
    public final Object causingEvent;
    public final Object causingSubscriber;
    public final Throwable throwable;

    /**
     * The argument order differs from the field order: throwable comes second, before the event
     * and subscriber.
     */
    public ExceptionEvent(EventBus eventBus, Throwable throwable,
                          Object causingEvent, Object causingSubscriber) {
        this.eventBus = eventBus;
        this.throwable = throwable;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }
}
