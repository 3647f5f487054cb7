/* Stand-in for the Google Mobile Ads SDK (no usable version is served): loads succeed, shows run the callbacks in the SDK order. */
package com.google.android.gms.ads;

public class AdError {
}
