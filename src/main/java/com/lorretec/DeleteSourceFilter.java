/*
 * Predicate that matches any live source whose source URL equals that of the source captured at
 * construction.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.LiveSourceBean;

public final class DeleteSourceFilter implements UnaryFunction<LiveSourceBean, Boolean> {
    public final LiveSourceBean deleteData;

    public DeleteSourceFilter(LiveSourceBean deleteData) {
        this.deleteData = deleteData;
    }

    @Override
    public final Boolean invoke(LiveSourceBean sources) {
        IntentLauncher.checkNotNull(sources, StringCipher.decode("", ""));
        // The result depends only on the two source URLs, not on object identity.
        return IntentLauncher.equalsCheck(sources.getSourceUrl(), deleteData.getSourceUrl());
    }
}
