/*
 * Each instance's field initialisers build a fresh Activity, context and module map. Events,
 * rejections and exceptions go straight into printed while a call runs. call then appends started
 * activities, resolved values and the activity state, in that fixed order, and ModulesTest
 * compares the result as exact text. The run test replays the JSON array in the calls system
 * property.
 */
package com.elravo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

// The example host: does React Native's part for the modules and no more, on a phone with a browser
// for https, a mail app for text/html and the system's chooser. The README shows how to run it.
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  final Activity activity = Robolectric.setupActivity(Activity.class);
  final ReactApplicationContext context = new ReactApplicationContext(activity);
  /**
   * An unknown module name finds null here, and call then prints the NullPointerException as
   * threw.
   */
  final Map<String, NativeModule> modules = new HashMap<>();
  // What the last call resolved, started and printed.
  final List<Object> resolved = new ArrayList<>();
  /**
   * call inserts each entry at index 0, which reverses the order they leave the queue.
   */
  final List<IntentForResult> started = new ArrayList<>();
  final List<String> printed = new ArrayList<>();
  /**
   * Resolutions wait for call to print them after the started activities, while rejections print
   * at once, so a rejection comes before any started line.
   */
  final Promise promise = new Promise() {
    public void resolve(Object value) {
      resolved.add(value);
    }

    public void reject(Throwable throwable) {
      printed.add("rejected " + throwable);
    }
  };

  public HostExample() {
    ShadowLog.stream = System.out;
    context.onHostResume(activity);
    // Any JS module call prints its first two arguments, so emit(name, map) becomes event name
    // map.
    context.setJavaScript((proxy, method, args) -> printed.add("event " + args[0] + " " + args[1]));
    for (NativeModule module : new ElravoPackage().createNativeModules(context)) {
      modules.put(module.getName(), module);
    }
    IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
    browser.addDataScheme("https");
    install("org.example/.Browser", browser);
    install("org.example/.Mail", IntentFilter.create(Intent.ACTION_SEND, "text/html"));
    install("android/.Chooser", new IntentFilter(Intent.ACTION_CHOOSER));
    // With checkActivities on, starting an intent that no installed filter matches throws
    // ActivityNotFoundException, as on a device.
    shadowOf(activity.getApplication()).checkActivities(true);
  }

  void install(String component, IntentFilter filter) {
    ComponentName name = ComponentName.unflattenFromString(component);
    // Implicit intents sent with startActivity only match filters in CATEGORY_DEFAULT.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(context.getPackageManager()).addActivityIfNotPresent(name);
    shadowOf(context.getPackageManager()).addIntentFilterForActivity(name, filter);
  }

  @Test
  public void run() {
    for (JsonElement call : JsonParser.parseString(System.getProperty("calls", "[]")).getAsJsonArray()) {
      call(call.toString());
    }
  }

  // Calls [module, method, args...] as the bridge does, with a Promise last where the method takes
  // one, runs the main looper and prints what came of it, and answers that text.
  @SuppressWarnings("unchecked")
  String call(String json) {
    JsonArray call = JsonParser.parseString(json).getAsJsonArray();
    resolved.clear();
    started.clear();
    printed.clear();
    try {
      NativeModule module = modules.get(call.get(0).getAsString());
      for (Method method : module.getClass().getMethods()) {
        if (method.isAnnotationPresent(ReactMethod.class) && method.getName().equals(call.get(1).getAsString())) {
          Object[] args = new Object[method.getParameterCount()];
          for (int i = 0; i < args.length; i++) {
            // A Promise parameter consumes no JSON element yet still advances the index, so a
            // Promise must come last; a missing argument makes get throw, which prints as threw.
            JsonElement arg = method.getParameterTypes()[i] == Promise.class ? null : call.get(i + 2);
            // Objects become a JavaOnlyMap whose numbers Gson reads as Double, and every
            // non-boolean primitive, numbers included, is passed as its String.
            args[i] = arg == null ? promise
                : arg.isJsonNull() ? null
                : arg.isJsonObject() ? JavaOnlyMap.from(new Gson().fromJson(arg, Map.class))
                : arg.getAsJsonPrimitive().isBoolean() ? arg.getAsBoolean() : arg.getAsString();
          }
          // Every @ReactMethod with this name runs; if none has it, nothing runs and nothing is
          // printed.
          method.invoke(module, args);
        }
      }
      // Runs what the module posted to the main looper, as UiThreadUtil does, before the results
      // are read.
      shadowOf(Looper.getMainLooper()).idle();
    } catch (Exception e) {
      // invoke wraps the method's own exception, so its cause is what prints.
      printed.add("threw " + (e instanceof InvocationTargetException ? e.getCause() : e));
    }
    for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
      started.add(0, next);
      printed.add("started " + next.intent.toUri(0) + " extras " + next.intent.getExtras()
          + (next.requestCode < 0 ? "" : " requestCode " + next.requestCode));
    }
    resolved.forEach(value -> printed.add("resolved " + value));
    printed.add("finishing " + activity.isFinishing() + ", soft input mode " + activity.getWindow().getAttributes().softInputMode);
    System.out.println("> " + call + "\n  " + String.join("\n  ", printed));
    return String.join("\n", printed);
  }
}
