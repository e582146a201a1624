// Stand-in for React Native's bridge, which cannot run on a JVM here.
package com.facebook.react.uimanager;

/**
 * Empty and not generic, unlike React Native's ViewManager.
 */
public abstract class ViewManager {
}
