// Stand-in for Google Mobile Ads ResponseInfo: which network served an ad (the stand-in itself).
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "StandInAdapter";
    }

    public String getResponseId() {
        return null;
    }
}
