// Stand-in for the Gigya SDK: the sign-in service is not rebuilt here.
package com.gigya.android.sdk.session;

public class SessionInfo {
  private final String sessionToken;
  private final String sessionSecret;

  public SessionInfo(String sessionToken, String sessionSecret) {
    this.sessionToken = sessionToken;
    this.sessionSecret = sessionSecret;
  }

  public String getSessionToken() {
    return sessionToken;
  }

  public String getSessionSecret() {
    return sessionSecret;
  }
}
