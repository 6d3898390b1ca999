package com.forcetech.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** Stand-in for the p2p engine's service (native, not available here): it binds and does nothing more. */
public class P2PService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
