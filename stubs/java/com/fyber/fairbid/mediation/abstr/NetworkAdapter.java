// Stand-in for the ad SDK's network adapter: only the fallback provider it is told about shows.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.internal.Constants;

public interface NetworkAdapter {
    interface FallbackProvider {
        void onShow(Constants.AdType adType, String instanceId);
    }
}
