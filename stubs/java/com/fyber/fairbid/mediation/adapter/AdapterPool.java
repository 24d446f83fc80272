// Stand-in for the ad SDK's pool of network adapters; the exchange fallback only hands it on.
package com.fyber.fairbid.mediation.adapter;

public class AdapterPool {
}
