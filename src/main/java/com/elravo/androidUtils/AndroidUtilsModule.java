/*
 * Exposes activity and window helpers to JavaScript under the name "AndroidUtils": ending the
 * app's task, switching how the window reacts to the soft keyboard, and opening a URI in another
 * app. Each call reads either the current activity or the application context stored at
 * construction. The two open methods report their outcome through a promise that is resolved with
 * true or false instead of being rejected.
 */
package com.elravo.androidUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.Objects;

public class AndroidUtilsModule extends ReactContextBaseJavaModule {

  private ReactApplicationContext context;

  public AndroidUtilsModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
  }

  @Override
  public String getName() {
    return "AndroidUtils";
  }

  @ReactMethod
  public void closeApp() {
    Activity currentActivity = getCurrentActivity();
    // Fails with a NullPointerException when no activity is in the foreground; otherwise
    // finishAndRemoveTask closes the activity and drops its task from the recents list.
    Objects.requireNonNull(currentActivity);
    currentActivity.finishAndRemoveTask();
  }

  @ReactMethod
  public void setWindowAdjustPan() {
    Activity activity = context.getCurrentActivity();
    if (activity != null) {
      // The soft input mode is a window attribute, so it is changed on the UI thread, on the
      // activity read here.
      UiThreadUtil.runOnUiThread(
        () -> {
          activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
      );
    }
  }

  @ReactMethod
  public void setWindowAdjustResize() {
    // With no current activity the call does nothing; otherwise the resize mode is applied on the
    // UI thread, like the pan mode above.
    Activity activity = context.getCurrentActivity();
    if (activity != null) {
      UiThreadUtil.runOnUiThread(
        () -> {
          activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
      );
    }
  }

  @ReactMethod
  public void openApp(String uri, Promise promise) {
    Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    // Starting an activity from the application context rather than from an activity requires the
    // new-task flag.
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(launchIntent);
      promise.resolve(true);
    } catch (Exception e) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void openAppWithPackageName(String uri, String packageName, Promise promise) {
    Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    launchIntent.setPackage(packageName); // stop android app choose dialog
    try {
      context.startActivity(launchIntent);
      promise.resolve(true);
    } catch (ActivityNotFoundException e) {
      promise.resolve(false);
    }
  }
}
