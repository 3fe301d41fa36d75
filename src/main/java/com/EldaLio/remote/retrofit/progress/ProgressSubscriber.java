/*
 * Adapts an RxJava Subscriber to SubscriberOnNextListener. Results pass straight through onNext,
 * errors arrive only as their message text, and the optional dialog closes on error or on
 * completion.
 */
package com.EldaLio.remote.retrofit.progress;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/**
 * Hands the request's result to the listener; with showProgress, a ProgressDialog shows while it runs.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private final boolean showProgress;
    private final Context context;
    private final SubscriberOnNextListener<T> listener;
    private ProgressDialog dialog;

    public ProgressSubscriber(boolean showProgress, Context context, SubscriberOnNextListener<T> listener) {
        this.showProgress = showProgress;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (showProgress) {
            // onStart runs when subscribe is called, before any item arrives, so the dialog is up
            // before the request is sent.
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // The listener gets only getMessage(), which can be null; the exception's type and stack
        // trace do not reach it.
        listener.onError(e.getMessage());
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    private void dismiss() {
        // dialog stays null when showProgress is false, so this is then a no-op.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
