// Stand-in for React Native's bridge, which cannot run on a JVM here.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
  /**
   * Only putString; React Native's also has puts for other types.
   */
  void putString(String key, String value);
}
