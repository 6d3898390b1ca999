/*
 * Names one live source by display name and URL; it is Serializable so LivePlayActivity can read
 * it back from Hawk.
 */
package com.github.tvbox.osc.bean;

import java.io.Serializable;

public class LiveSourceBean implements Serializable {
    private String sourceName;
    private String sourceUrl;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * A null name gives "null@" followed by the URL.
     */
    public String getUniKey() {
        return sourceName + "@" + sourceUrl;
    }

    @Override
    public String toString() {
        // Falls back to the URL when there is no usable name.
        return sourceName == null || sourceName.isEmpty() ? sourceUrl : sourceName;
    }
}
