/*
 * Sets up process-wide state when the application starts. It fills the static instance and context
 * that other classes read, initialises Hawk storage without encryption, and creates the database
 * manager and the cache DAO. It then registers activity lifecycle tracking and starts the local
 * proxy server. Android runs this before any activity, so later code can rely on these being set.
 */
package com.github.tvbox.osc.base;

import android.app.Application;
import android.content.Context;

import com.lorretec.AppCache;
import com.lorretec.CacheDao;
import com.lorretec.DatabaseManager;
import com.lorretec.LifecycleUtils;
import com.lorretec.ProxyServerManager;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

public class App extends Application {
    public static App instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        DatabaseManager.instance = new DatabaseManager();
        AppCache.Holder.dao = new CacheDao(this);
        registerActivityLifecycleCallbacks(new LifecycleUtils());
        ProxyServerManager.getInstance().startProxy();
    }
}
