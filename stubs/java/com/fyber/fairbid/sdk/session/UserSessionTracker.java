// Stand-in for the ad SDK's user session tracker; the exchange fallback only hands it on.
package com.fyber.fairbid.sdk.session;

public class UserSessionTracker {
}
