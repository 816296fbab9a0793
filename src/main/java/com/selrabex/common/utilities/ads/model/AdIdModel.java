package com.selrabex.common.utilities.ads.model;

/** A placement's ad unit ids: the first one, and the back id tried when the first fails. */
public class AdIdModel {
    private final String firstId;
    private final String backId;

    public AdIdModel(String firstId, String backId) {
        this.firstId = firstId;
        this.backId = backId;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getBackId() {
        return backId;
    }
}
