/*
 * Runs the parameter fetch off the calling thread: the executor task builds a
 * ServerParametersHandler, fetches data for the activity's lowercased package name, then stores it
 * through the same activity. Only a weak reference to the activity is held, so a pending task does
 * not keep it alive, and getActivity throws once it is gone.
 */
package com.obvovia.stellplatz.server.params;

import android.app.Activity;

import com.obvovia.stellplatz.exception.WeakRefActivityNullException;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.Executor;

public class ServerParameters {

  private final Executor executor;

  private final WeakReference<Activity> activityWeakRef;

  public ServerParameters(Activity activity, Executor executor) {
    this.executor = executor;
    this.activityWeakRef = new WeakReference<>(activity);
  }

  private Activity getActivity() throws WeakRefActivityNullException {
    if (activityWeakRef == null || activityWeakRef.get() == null) {
      throw new WeakRefActivityNullException();
    }
    // get() is read again because the referent can be cleared after the first check, so the second
    // null test covers that gap.
    Activity activity = activityWeakRef.get();
    if (activity != null) {
      return activity;
    } else {
      throw new WeakRefActivityNullException();
    }
  }

  public void makeServerParametersRequest() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        makeSynchronousServerParametersRequest();
      }
    });
  }

  private void makeSynchronousServerParametersRequest() {
    try {
      ServerParametersHandler params = new ServerParametersHandler();
      // Locale.ENGLISH keeps the lowercasing independent of the device locale.
      params.getParametersFromServer(getActivity().getPackageName().toLowerCase(Locale.ENGLISH));
      params.saveParameters(getActivity());
    } catch (Exception e){}
  }
}
