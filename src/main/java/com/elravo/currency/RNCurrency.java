/*
 * Copies a Currency's code, symbol and display name at construction, the last two in the default
 * locale, so serialising needs no Currency afterwards.
 */
package com.elravo.currency;

import java.util.Currency;

// One currency as JavaScript gets it: Gson writes these fields as its JSON.
public class RNCurrency {
  private final String code;
  private final String symbol;
  private final String name;

  public RNCurrency(Currency currency) {
    code = currency.getCurrencyCode();
    symbol = currency.getSymbol();
    name = currency.getDisplayName();
  }

  public String getName() {
    return name;
  }
}
