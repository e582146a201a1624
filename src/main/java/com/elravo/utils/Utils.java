/*
 * Looks up the event emitter on every send, so the context's JavaScript side must be attached
 * first; in ReactContext here that is setJavaScript.
 */
package com.elravo.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class Utils {
  // Emits the event to JavaScript, where listeners subscribe to it by name.
  public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
  }
}
