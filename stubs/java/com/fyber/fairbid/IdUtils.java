// Stand-in for the ad SDK's id helper; the exchange fallback only hands it on.
package com.fyber.fairbid;

public class IdUtils {
}
