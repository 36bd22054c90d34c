package com.stack.ledshow.constant;

/**
 * EventBus event carrying a code that tells receivers what data holds.
 */
public class EventBean<T> {
    private final int eventCode;
    private final T data;

    public EventBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
