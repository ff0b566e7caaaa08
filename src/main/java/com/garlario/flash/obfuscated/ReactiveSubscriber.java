package com.garlario.flash.obfuscated;

/**
 * Receives the signals of a subscription: the subscription itself, elements,
 * an error or completion.
 */
public interface ReactiveSubscriber {

    /**
     * Invoked when the subscription starts.
     *
     * @param subscription the subscription that controls the sequence
     */
    void onSubscribe(DemandSubscription subscription);

    /**
     * Method to signal a new element
     *
     * @param value element signaled to the subscriber.
     */
    void onNext(Object value);

    /**
     * Invoked when an error terminates the stream.
     */
    void onError(Throwable t);

    /**
     * Invoked when there is no more data to stream.
     */
    void onComplete();
}
