// Stand-in for the Gigya SDK: the sign-in service is not rebuilt here. It keeps one
// session in memory and answers the account worked out from that session.
package com.gigya.android.sdk;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;

import java.util.Map;

public class Gigya<T extends GigyaAccount> {
  private static final Gigya<GigyaAccount> INSTANCE = new Gigya<>();
  private SessionInfo session;

  public static Gigya<GigyaAccount> getInstance() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public static <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountType) {
    return (Gigya<V>) INSTANCE;
  }

  public boolean isLoggedIn() {
    return session != null;
  }

  public void logout() {
    session = null;
  }

  public void setSession(SessionInfo session) {
    this.session = session;
  }

  public void login(String token, Map<String, Object> params, GigyaLoginCallback<T> callback) {
    if (token == null || token.isEmpty()) {
      callback.onError(new GigyaError(400, "Missing login token"));
      return;
    }
    // Makes the session locally from the token, which the SDK gets from its server.
    session = new SessionInfo(token, token);
    getAccount(false, callback);
  }

  @SuppressWarnings("unchecked")
  public void getAccount(boolean invalidateCache, GigyaLoginCallback<T> callback) {
    if (session == null) {
      callback.onError(new GigyaError(403, "Not logged in"));
    } else {
      callback.onSuccess((T) new GigyaAccount(session));
    }
  }
}
