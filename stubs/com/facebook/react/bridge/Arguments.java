// Stand-in for React Native's bridge, which cannot run on a JVM here.
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    // Gives a JavaOnlyMap, where React Native gives a WritableNativeMap.
    return new JavaOnlyMap();
  }
}
