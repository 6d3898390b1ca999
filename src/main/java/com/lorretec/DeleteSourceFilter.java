package com.lorretec;

import com.github.tvbox.osc.bean.LiveSourceBean;

public final class DeleteSourceFilter extends rr<Boolean> implements yq<LiveSourceBean, Boolean> {
    public final LiveSourceBean deleteData;

    public DeleteSourceFilter(LiveSourceBean deleteData) {
        super(1);
        this.deleteData = deleteData;
    }

    @Override
    public final Boolean invoke(LiveSourceBean sources) {
        qr.OooO0o(sources, StringCipher.decode("", ""));
        return qr.OooO00o(sources.getSourceUrl(), deleteData.getSourceUrl());
    }
}
