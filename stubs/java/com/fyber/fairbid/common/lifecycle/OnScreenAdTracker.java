// Stand-in for the ad SDK's on-screen ad tracker; the exchange fallback only hands it on.
package com.fyber.fairbid.common.lifecycle;

public class OnScreenAdTracker {
}
