/*
 * Hands React Native this library's native modules, each built on the one ReactApplicationContext
 * it passes in, and no view managers, so JavaScript reaches every feature by method calls and
 * events.
 */
package com.elravo;

import com.elravo.androidUtils.AndroidUtilsModule;
import com.elravo.contacts.ContactsModule;
import com.elravo.currency.CurrencyModule;
import com.elravo.email.EmailModule;
import com.elravo.gigya.GigyaModule;
import com.elravo.googleTagManager.GtmModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The package an app lists in its React Native packages: it makes the six modules.
public class ElravoPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // A new set of modules comes back on every call; HostExample maps them by getName, so two
    // modules sharing a name would leave only the later one.
    return Arrays.asList(
      new AndroidUtilsModule(reactContext),
      new ContactsModule(reactContext),
      new CurrencyModule(reactContext),
      new EmailModule(reactContext),
      new GtmModule(reactContext),
      new GigyaModule(reactContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
