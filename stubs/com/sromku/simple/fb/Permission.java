// Stand-in for Simple Facebook's permissions (sign-in is not rebuilt here): the values the app uses.
package com.sromku.simple.fb;

public enum Permission {
    PUBLIC_PROFILE, PUBLISH_ACTION, USER_FRIENDS
}
