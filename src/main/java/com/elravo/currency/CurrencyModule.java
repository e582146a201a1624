/*
 * Builds currency descriptions from the JDK locale data and returns them to JavaScript as JSON
 * strings: either the whole list or the currency of the default locale. Each currency is wrapped
 * in RNCurrency and serialized with Gson, so the JSON field names come from that class.
 */
package com.elravo.currency;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CurrencyModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext;

  public CurrencyModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "Currency";
  }

  @ReactMethod
  public void fetchCurrencyList(final Promise promise) {
    // Keyed by ISO currency code, so a currency shared by many locales, such as the euro across
    // dozens of countries, appears once, with the wrapper from the last locale put winning.
    Map<String, RNCurrency> rnCurrencyHashMap = new HashMap<>();

    for (Locale locale : Locale.getAvailableLocales()) {
      // Language-only locales make getInstance throw; logging and continuing keeps one such locale
      // from ending the loop.
      try {
        Currency currency = Currency.getInstance(locale);
        if (currency != null) {
          RNCurrency rnCurrency = new RNCurrency(currency);
          rnCurrencyHashMap.put(currency.getCurrencyCode(), rnCurrency);
        }
      } catch (Exception e) {
        Log.e(this.getClass().getSimpleName(), e.toString());
      }
    }

    List<RNCurrency> rnCurrencies = new ArrayList<>(rnCurrencyHashMap.values());

    // Sorted by RNCurrency.getName with String.compareTo, which is case-sensitive, so an
    // upper-case name sorts before any lower-case one.
    Collections.sort(rnCurrencies, (c1, c2) -> c1.getName().compareTo(c2.getName()));

    promise.resolve(new Gson().toJson(rnCurrencies));
  }

  @ReactMethod
  public void fetchDefaultCurrency(final Promise promise) {
    Locale locale = Locale.getDefault();
    // Currency.getInstance throws when the default locale's country is unsupported or missing; the
    // promise is then rejected.
    try {
      Currency currency = Currency.getInstance(locale);
      RNCurrency rnCurrency = new RNCurrency(currency);
      promise.resolve(new Gson().toJson(rnCurrency));
    } catch (Exception e) {
      promise.reject(e);
    }
  }
}
