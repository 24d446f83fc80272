// Stand-in for the ad SDK's tracking id helper; the exchange fallback only hands it on.
package com.fyber.fairbid.internal;

public class TrackingIdsUtils {
}
