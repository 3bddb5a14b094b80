// Stand-in for the Facebook SDK's audience setting (sign-in is not rebuilt here): the value the app uses.
package com.facebook;

public enum SessionDefaultAudience {
    FRIENDS
}
