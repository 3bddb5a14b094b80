// Stand-in for Simple Facebook (sign-in is not rebuilt here): it keeps the configuration; nothing signs in.
package com.sromku.simple.fb;

public class SimpleFacebook {
    private static SimpleFacebookConfiguration configuration;

    public static void setConfiguration(SimpleFacebookConfiguration configuration) {
        SimpleFacebook.configuration = configuration;
    }
}
