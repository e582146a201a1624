// Stand-in for the Gigya SDK: the sign-in service is not rebuilt here.
package com.gigya.android.sdk.network;

public class GigyaError {
  private final int errorCode;
  private final String localizedMessage;

  public GigyaError(int errorCode, String localizedMessage) {
    this.errorCode = errorCode;
    this.localizedMessage = localizedMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getLocalizedMessage() {
    return localizedMessage;
  }
}
