// Stand-in for React Native's bridge, which cannot run on a JVM here. The plain map
// behind ReadableMap and WritableMap; numbers come in as Double, as from JavaScript.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
  private final HashMap<String, Object> values = new HashMap<>();

  public static JavaOnlyMap from(Map<String, Object> values) {
    JavaOnlyMap map = new JavaOnlyMap();
    map.values.putAll(values);
    return map;
  }

  @Override
  public void putString(String key, String value) {
    values.put(key, value);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(values);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
