// Stand-in for the ad SDK's privacy store; the exchange fallback only hands it on.
package com.fyber.fairbid;

public class PrivacyStore {
}
