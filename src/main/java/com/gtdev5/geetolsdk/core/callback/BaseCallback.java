package com.gtdev5.geetolsdk.core.callback;

/**
 * Request callback used by the feedback screens; same contract as ResultCallback.
 */
public abstract class BaseCallback<T> extends ResultCallback<T> {
}
