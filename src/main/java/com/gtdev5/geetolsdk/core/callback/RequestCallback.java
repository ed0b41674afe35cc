package com.gtdev5.geetolsdk.core.callback;

/**
 * Request callback used by the update check; same contract as ResultCallback.
 */
public abstract class RequestCallback<T> extends ResultCallback<T> {
}
