/*
 * Callback pair used by ProgressSubscriber; onError receives only the error's message text.
 */
package com.EldaLio.remote.retrofit.progress;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(String e);
}
