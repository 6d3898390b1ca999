/*
 * Runs a NanoHTTPD server that answers each request with the first registered handler that claims
 * its path. serve walks handlers in the order they were added and hands over the session, path,
 * headers and parameters. If no handler claims the path, it returns a plain-text 404. The
 * constructor registers one handler, which serves the raw index page at "/". getAddress builds the
 * loopback URL from the port the socket is bound to.
 */
package com.lorretec;

import android.content.Context;

import com.V6TV.tvbox0.livg.R;

import java.util.ArrayList;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/** The local server: its page, for the live-source dialog's web button. */
public class ProxyServer extends NanoHTTPD {
    public static int port = 9978;

    public MarkerInterface markerCallback;
    /**
     * Order matters: serve stops at the first match, so a handler added later never sees a path
     * that an earlier one accepts.
     */
    public final List<RequestHandler> handlers = new ArrayList<>();

    public ProxyServer(int port, Context context) {
        super(port);
        handlers.add(new ResourceRequestHandler(context, "/", R.raw.index, MIME_HTML));
    }

    public String getAddress() {
        // Uses the bound port, not the constructor argument, so a server started on port 0 still
        // reports its real port.
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    public static Response createTextResponse(Response.Status status, String text) {
        // The body has a fixed length and is sent as plain text.
        return newFixedLengthResponse(status, MIME_PLAINTEXT, text);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        for (RequestHandler handler : handlers) {
            if (handler.matches(session, uri)) {
                return handler.respond(session, uri, session.getHeaders(), session.getParms());
            }
        }
        return createTextResponse(Response.Status.NOT_FOUND, "Not Found: " + uri);
    }
}
