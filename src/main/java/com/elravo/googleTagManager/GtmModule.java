/*
 * Forwards analytics calls from JavaScript, registered as "Analytics", to the Firebase Analytics
 * instance obtained once in the constructor. Events are logged with flattened string parameters,
 * and global properties become user properties.
 */
package com.elravo.googleTagManager;

import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class GtmModule extends ReactContextBaseJavaModule {
  private FirebaseAnalytics firebaseAnalytics;

  public GtmModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.firebaseAnalytics = FirebaseAnalytics.getInstance(reactContext);
  }

  @Override
  public String getName() {
    return "Analytics";
  }

  @ReactMethod
  public void trackEvent(String eventName, ReadableMap params) {
    // Every non-null parameter is stored as a string via toString, so a JavaScript number 3
    // arrives as a Double and is stored as "3.0"; null values are skipped, and a null map leaves
    // the bundle empty.
    Bundle bundle = new Bundle();
    if (params != null) {
      HashMap<String, Object> map = params.toHashMap();
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        Object value = entry.getValue();
        if (value != null) {
          bundle.putString(entry.getKey(), value.toString());
        }
      }
    }
    this.firebaseAnalytics.logEvent(eventName, bundle);
  }

  @ReactMethod
  public void addGlobalProperty(String name, String value) {
    this.firebaseAnalytics.setUserProperty(name, value);
  }
}
