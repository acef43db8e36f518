package io.calneno.core.queues;

/**
 * A queue that dispatches each message by its key: messages of one key reach their consumers in order.
 *
 * @param <T> the type of the messages.
 */
public interface KeyedDispatchQueueInterface<T> {

    /**
     * Emit a message.
     *
     * @param key     the key to dispatch the message by.
     * @param message the message.
     */
    void emit(String key, T message);
}
