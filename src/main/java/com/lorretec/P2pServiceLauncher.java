/*
 * Starts a local streaming service for pNp-scheme URLs and turns those URLs into local addresses.
 * resolveStreamUrl binds the protocol's service through bindProtocolService and waits until the
 * shared ServiceConnection records it in connectedServices. It then sends one HTTP request to the
 * local service naming the remote host, port and path, and returns a local URL for the player. On
 * any failure the input URL comes back unchanged.
 */
package com.lorretec;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.forcetech.service.P2PService;
import com.forcetech.service.P3PService;
import com.forcetech.service.P4PService;
import com.forcetech.service.P5PService;
import com.forcetech.service.P6PService;
import com.forcetech.service.P7PService;
import com.forcetech.service.P8PService;
import com.forcetech.service.P9PService;
import com.github.tvbox.osc.base.App;
import com.gsoft.mitv.MainActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Headers;

public class P2pServiceLauncher {

    /**
     * The holder creates the single instance when the class is first loaded.
     */
    public static class InstanceHolder {
        public static volatile P2pServiceLauncher instance = new P2pServiceLauncher();
    }

    /**
     * Holds keys of the currently bound services, from ProtocolUtils.getServiceKey. The connection
     * callbacks write it on the main thread while resolveStreamUrl reads it on its own thread,
     * hence the synchronized set.
     */
    public final Set<String> connectedServices = Collections.synchronizedSet(new HashSet<>());
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            connectedServices.add(ProtocolUtils.getServiceKey(componentName));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            connectedServices.remove(ProtocolUtils.getServiceKey(componentName));
        }
    };

    public String resolveStreamUrl(String uri) {
        try {
            String protocol = ProtocolUtils.getProtocol(uri);
            bindProtocolService(uri);
            // wait until the service for this protocol is bound
            while (!connectedServices.contains(protocol)) {
                SystemClock.sleep(10);
            }
            Uri parsedUri = Uri.parse(uri);
            protocol = ProtocolUtils.getProtocol(uri);
            int port;
            // The protocols p2p to p9p map in order to local ports 9906 to 9913; any other
            // protocol uses 9002.
            switch (protocol) {
                case "p2p":
                    port = 9906;
                    break;
                case "p3p":
                    port = 9907;
                    break;
                case "p4p":
                    port = 9908;
                    break;
                case "p5p":
                    port = 9909;
                    break;
                case "p6p":
                    port = 9910;
                    break;
                case "p7p":
                    port = 9911;
                    break;
                case "p8p":
                    port = 9912;
                    break;
                case "p9p":
                    port = 9913;
                    break;
                default:
                    port = 9002;
                    break;
            }
            // Only the last path segment is passed on; Uri.getPort returns -1 when the URL gives
            // no port.
            String path = parsedUri.getLastPathSegment();
            String localhost = StringCipher.decrypt("", "") + port +
                    StringCipher.decrypt("", "") + parsedUri.getHost() +
                    StringCipher.decrypt("", "") + parsedUri.getPort() +
                    StringCipher.decrypt("", "") + path;
            String clientUrl = StringCipher.decrypt("", "") + port +
                    StringCipher.decrypt("", "") + path;
            // The request to the local service must finish before the client URL is returned; its
            // response body is read and dropped.
            HttpClient.createCall(localhost, Headers.of(StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""))).execute().body().string();
            return clientUrl;
        } catch (Exception e) {
            // Toast needs a Looper thread, so the error message is posted to the main looper
            // instead of being shown from the calling thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.instance, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Binds through the application context with BIND_AUTO_CREATE, so the service is created if
     * needed; each call binds again with the same connection object.
     */
    public final void bindProtocolService(String uri) {
        Application application = App.instance;
        Class clazz = null;
        switch (ProtocolUtils.getProtocol(uri)) {
            case "p2p":
                clazz = P2PService.class;
                break;
            case "p3p":
                clazz = P3PService.class;
                break;
            case "p4p":
                clazz = P4PService.class;
                break;
            case "p5p":
                clazz = P5PService.class;
                break;
            case "p6p":
                clazz = P6PService.class;
                break;
            case "p7p":
                clazz = P7PService.class;
                break;
            case "p8p":
                clazz = P8PService.class;
                break;
            case "p9p":
                clazz = P9PService.class;
                break;
            default:
                clazz = MainActivity.class;
                break;
        }
        Intent intent = new Intent(application, clazz);
        application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
