// Stand-in for the ad SDK's mediation request; a copy does not carry the fallback-fill-replacer flag.
package com.fyber.fairbid.mediation.request;

public final class MediationRequest {
    private boolean fallbackFillReplacer;

    public MediationRequest() {
    }

    public MediationRequest(MediationRequest original) {
    }

    public boolean isFallbackFillReplacer() {
        return fallbackFillReplacer;
    }

    public void setFallbackFillReplacer() {
        fallbackFillReplacer = true;
    }
}
