/*
 * Subclasses supply executeTask, and the task's result pairs an ApiResponseStatus with a payload
 * of type F.
 */
package com.prirovan.connector.sdk.remoting;

import android.os.AsyncTask;
import android.util.Pair;

/**
 * A backend call run off the main thread; its result (status and payload) is delivered on the
 * main thread.
 */
public abstract class CommonAsyncTask<F> extends AsyncTask<Void, Void, Pair<ApiResponseStatus, F>> {

    public abstract void executeTask();
}
