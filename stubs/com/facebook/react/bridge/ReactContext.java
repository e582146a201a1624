// Stand-in for React Native's bridge, which cannot run on a JVM here. The host
// resumes the foreground activity and attaches the JavaScript side that JS modules call.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
  private Activity currentActivity;
  private InvocationHandler javaScript;

  public ReactContext(Context base) {
    super(base);
  }

  /**
   * Only stores the activity; React Native's also notifies lifecycle listeners.
   */
  public void onHostResume(Activity activity) {
    currentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public boolean startActivityForResult(Intent intent, int code, Bundle bundle) {
    currentActivity.startActivityForResult(intent, code, bundle);
    return true;
  }

  // Every call on a JS module goes to the JavaScript side, as React Native's CatalystInstance does.
  public void setJavaScript(InvocationHandler javaScript) {
    this.javaScript = javaScript;
  }

  public <T> T getJSModule(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, javaScript));
  }
}
