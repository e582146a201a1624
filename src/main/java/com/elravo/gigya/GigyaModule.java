/*
 * Bridges the Gigya SDK to JavaScript under the name "GigyaBridge". Login, account fetch and
 * logout return nothing; results travel as device events through Utils.sendEvent, and each event
 * name is shared by its success and error payloads, so the payload keys, errorCode versus uid, are
 * what distinguish the outcome. An account payload carries the UID signature, its timestamp, the
 * UID and the profile email. setSession installs tokens and then fetches the account, so it
 * answers with a gigyaGetAccount event.
 */
package com.elravo.gigya;

import com.elravo.utils.Utils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaLoginCallback;
import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;

import java.util.HashMap;

public class GigyaModule extends ReactContextBaseJavaModule {
  private String errorCodeKey = "errorCode";
  private String errorMessageKey = "errorMessage";
  private String signatureKey = "signature";
  private String signatureTimestampKey = "signatureTimestamp";
  private String uidKey = "uid";
  private String emailKey = "email";
  private String gigyaLoginEvent = "gigyaLogin";
  private String gigyaLogoutEvent = "gigyaLogout";
  private String gigyaGetAccountEvent = "gigyaGetAccount";

  public GigyaModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "GigyaBridge";
  }

  private String getEmail(GigyaAccount account) {
    return account.getProfile().getEmail();
  }

  private void sendError(GigyaError error, String event) {
    WritableMap gigyaError = Arguments.createMap();
    // The numeric code is sent as a string, so a code of 400 arrives as "400", next to the
    // localized message.
    gigyaError.putString(errorCodeKey, String.valueOf(error.getErrorCode()));
    gigyaError.putString(errorMessageKey, error.getLocalizedMessage());
    Utils.sendEvent(getReactApplicationContext(), event, gigyaError);
  }

  private void sendAccount(GigyaAccount account, String event) {
    WritableMap gigyaAccount = Arguments.createMap();
    gigyaAccount.putString(signatureKey, account.getUIDSignature());
    gigyaAccount.putString(signatureTimestampKey, account.getSignatureTimestamp().toString());
    gigyaAccount.putString(uidKey, account.getUID());
    gigyaAccount.putString(emailKey, getEmail(account));
    Utils.sendEvent(getReactApplicationContext(), event, gigyaAccount);
  }

  @ReactMethod
  public void login(String regToken) {
    Gigya<GigyaAccount> gigya = Gigya.getInstance(GigyaAccount.class);

    // Any existing session is ended first, so the token login starts from a logged-out state.
    if (gigya.isLoggedIn()) {
      gigya.logout();
    }

    // The params map stays empty, so the login passes only the registration token.
    HashMap<String, Object> params = new HashMap<>();

    gigya.login(regToken, params, new GigyaLoginCallback<GigyaAccount>() {
      @Override
      public void onSuccess(GigyaAccount account) {
        sendAccount(account, gigyaLoginEvent);
      }

      @Override
      public void onError(GigyaError error) {
        sendError(error, gigyaLoginEvent);
      }
    });
  }

  @ReactMethod
  public void logout() {
    Gigya.getInstance().logout();
    // The logout event is emitted right after logout is called, carrying an empty map, without
    // waiting on any callback.
    Utils.sendEvent(getReactApplicationContext(), gigyaLogoutEvent, Arguments.createMap());
  }

  @ReactMethod
  public void setSession(String sessionToken, String secretToken) {
    // A SessionInfo built from the given token and secret replaces the SDK session before the
    // account is read with it.
    Gigya.getInstance(GigyaAccount.class).setSession(new SessionInfo(sessionToken, secretToken));
    getAccount();
  }

  @ReactMethod
  public void getAccount() {
    Gigya.getInstance(GigyaAccount.class).getAccount(true, new GigyaLoginCallback<GigyaAccount>() {
      @Override
      public void onSuccess(GigyaAccount account) {
        sendAccount(account, gigyaGetAccountEvent);
      }

      @Override
      public void onError(GigyaError error) {
        sendError(error, gigyaGetAccountEvent);
      }
    });
  }
}
