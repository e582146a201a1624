// Stand-in for React Native's bridge, which cannot run on a JVM here.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  /**
   * Only reject(Throwable); React Native also has code and message overloads.
   */
  void reject(Throwable throwable);
}
