// Stand-in for the Gigya SDK: the sign-in service is not rebuilt here.
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaLoginCallback<T> {
  /**
   * Lacks the SDK's other cases, such as pending registration.
   */
  public abstract void onSuccess(T account);

  public abstract void onError(GigyaError error);
}
