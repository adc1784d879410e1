/*
 * Forwards each view click to a shared Listener together with the sourceId fixed at construction,
 * so one listener can serve many views and tell them apart by that id.
 */
package com.dorvodor.ss.mrc.exide.generated.callback;

/**
 * Click listener of a binding, as the data-binding compiler would generate it. It passes each
 * click on to the binding with the id of the view's callback.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The same sourceId goes out on every click, together with the view Android reports as
        // clicked.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
