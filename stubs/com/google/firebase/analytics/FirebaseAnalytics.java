// Stand-in for Firebase Analytics: the analytics service is not rebuilt here. Each call is written
// to the Android log under the tag FirebaseAnalytics.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";

  public static FirebaseAnalytics getInstance(Context context) {
    // New object each call; Firebase returns one shared instance.
    return new FirebaseAnalytics();
  }

  public void logEvent(String name, Bundle params) {
    Log.i(TAG, "logEvent " + name + " " + params);
  }

  public void setUserProperty(String name, String value) {
    Log.i(TAG, "setUserProperty " + name + "=" + value);
  }
}
