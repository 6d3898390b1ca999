/*
 * Keeps one local proxy server for the player and hands out its address. getProxyAddress starts
 * the server on first use. startProxy tries ports upward from ProxyServer.port until one starts,
 * then passes that port to IjkMediaPlayer.
 */
package com.lorretec;

import com.github.tvbox.osc.base.App;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ProxyServerManager {

    public static ProxyServerManager instance;
    public ProxyServer proxyServer = null;

    public static ProxyServerManager getInstance() {
        if (instance == null) {
            synchronized (ProxyServerManager.class) {
                if (instance == null) {
                    instance = new ProxyServerManager();
                }
            }
        }
        return instance;
    }

    /**
     * With hardware acceleration, the address is assembled from decrypted parts around the static
     * port; otherwise the server reports its own address.
     */
    public String getProxyAddress(boolean isHardwareAccelerationOpen) {
        if (proxyServer == null) {
            startProxy();
        }
        String result;
        if (isHardwareAccelerationOpen) {
            result = StringCipher.decrypt("", "") + ProxyServer.port
                    + StringCipher.decrypt("", "");
        } else {
            result = proxyServer.getAddress();
        }
        return result;
    }

    public void startProxy() {
        if (proxyServer != null) {
            return;
        }
        // Example: if the starting port 9978 is taken, start throws, the server is stopped and the
        // loop retries on 9979. It gives up once the port reaches 9999.
        do {
            proxyServer = new ProxyServer(ProxyServer.port, App.instance);
            proxyServer.markerCallback = new MarkerInterface() {
            };
            try {
                proxyServer.start(5000, true);
                // The flag passed is whether a Hawk value stored under a decrypted key is above
                // zero, with 0 as the default.
                IjkMediaPlayer.setDotPort(
                        Hawk.get(StringCipher.decrypt("", ""), 0)
                                > 0, ProxyServer.port);
                break;
            } catch (IOException handle) {
                ProxyServer.port = ProxyServer.port + 1;

                // shut down the server that failed to start before trying the next port
                proxyServer.stop();
            }
        } while (ProxyServer.port < 9999);
    }
}
