// Stand-in for the Aviary SDK's ImageInfo (the SDK is not served): what DecodeUtils.decode is handed.
package com.aviary.android.feather.sdk.internal.utils;

public class ImageInfo {
}
