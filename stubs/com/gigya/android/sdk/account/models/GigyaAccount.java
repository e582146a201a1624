// Stand-in for the Gigya SDK: the sign-in service is not rebuilt here. Its UID and
// email come from the session's token, its signature from the secret.
package com.gigya.android.sdk.account.models;

import com.gigya.android.sdk.session.SessionInfo;

public class GigyaAccount {
  private final String UID;
  private final String UIDSignature;
  private final Long signatureTimestamp = System.currentTimeMillis() / 1000;
  private final Profile profile;

  public GigyaAccount(SessionInfo session) {
    UID = "UID-" + session.getSessionToken();
    // A local hash, not a signature issued by the Gigya service.
    UIDSignature = Integer.toHexString((UID + session.getSessionSecret() + signatureTimestamp).hashCode());
    profile = new Profile(session.getSessionToken() + "@example.org");
  }

  public String getUID() {
    return UID;
  }

  public String getUIDSignature() {
    return UIDSignature;
  }

  public Long getSignatureTimestamp() {
    return signatureTimestamp;
  }

  public Profile getProfile() {
    return profile;
  }

  public static class Profile {
    private final String email;

    Profile(String email) {
      this.email = email;
    }

    public String getEmail() {
      return email;
    }
  }
}
