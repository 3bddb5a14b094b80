// Stand-in for the Aviary SDK's credentials interface (the SDK is not served): the members the app calls.
package com.aviary.android.feather.sdk;

public interface IAviaryClientCredentials {
    String getBillingKey();

    String getClientID();

    String getClientSecret();
}
