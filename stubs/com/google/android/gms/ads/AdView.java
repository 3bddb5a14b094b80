// Stand-in for Google ads' AdView (the ad service is not rebuilt here): only a field type in the app.
package com.google.android.gms.ads;

public class AdView {
}
