// Stand-in for the ad SDK's waterfall audit; the exchange fallback only hands it on.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.AdUnit;
import com.fyber.fairbid.mediation.request.MediationRequest;

public final class WaterfallAuditResult {
    public WaterfallAuditResult(Placement placement, AdUnit adUnit, MediationRequest request, long startMillis, long endMillis) {
    }
}
