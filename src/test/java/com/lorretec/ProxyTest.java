/*
 * Checks the local proxy server that ProxyServerManager starts, and HttpClient.createCall against
 * it and against the test server. The first test keeps port 9500 busy, so startup must pick a
 * higher port, and then reads that port back from the address, from the bare-port form and from
 * IjkMediaPlayer.dotPort. It stops the server while the busy socket is still open.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.ServerSocket;

import okhttp3.Headers;
import okhttp3.Response;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The local server and HttpClient. */
public class ProxyTest extends LiveTestSupport {
    @Test
    public void proxyStartsOnTheFirstFreePortAndServesItsPage() throws Exception {
        try (ServerSocket busy = new ServerSocket(9500)) {
            // Sets the starting port to the one this socket holds, so the first attempt fails and
            // startup must move on.
            ProxyServer.port = busy.getLocalPort();
            ProxyServerManager manager = new ProxyServerManager();
            String address = manager.getProxyAddress(false);
            int port = ProxyServer.port;
            assertTrue(port > busy.getLocalPort());
            assertEquals("http://127.0.0.1:" + port + "/", address);
            // Passing true gives only the port number, as text.
            assertEquals(String.valueOf(port), manager.getProxyAddress(true));
            assertEquals(port, IjkMediaPlayer.dotPort);

            try (Response page = HttpClient.createCall(address, Headers.of()).execute()) {
                assertEquals("text/html", page.header("Content-Type"));
                assertTrue(page.body().string().contains("<html>"));
            }
            try (Response missing = HttpClient.createCall(address + "missing", Headers.of()).execute()) {
                // Any path other than the page must answer 404.
                assertEquals(404, missing.code());
            }
            manager.proxyServer.stop();
        }
    }

    @Test
    public void createCallSendsTheGivenHeaders() throws Exception {
        // The echo path sends back the X-Test header's value as its body.
        try (Response echo = HttpClient.createCall(url("/echo"), Headers.of("X-Test", "1")).execute()) {
            assertEquals("1", echo.body().string());
        }
    }
}
