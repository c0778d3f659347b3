package com.evrabex.photo.main.task;

import android.os.AsyncTask;

/**
 * Work off the UI thread with its start and result on it: AsyncTask's API.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
