// Stand-in for the ad SDK's screen helper; the exchange fallback only hands it on.
package com.fyber.fairbid.internal.utils;

public class ScreenUtils {
}
