// Stand-in for React Native's bridge, which cannot run on a JVM here.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  /**
   * Only toHashMap; React Native's also has typed getters.
   */
  HashMap<String, Object> toHashMap();
}
