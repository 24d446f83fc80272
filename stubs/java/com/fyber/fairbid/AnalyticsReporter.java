// Stand-in for the ad SDK's analytics reporter; the exchange fallback only hands it on.
package com.fyber.fairbid;

public class AnalyticsReporter {
}
