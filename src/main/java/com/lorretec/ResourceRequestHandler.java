/*
 * Serves one raw Android resource at a fixed path over NanoHTTPD. matches accepts only GET
 * requests whose URI equals uriPath, ignoring case. respond streams the resource with mimeType
 * plus a decoded suffix as its content type, and falls back to a text error response.
 */
package com.lorretec;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class ResourceRequestHandler implements RequestHandler {

  public final Context context;
  public final String uriPath;
  public final int resourceId;
  public final String mimeType;

  public ResourceRequestHandler(Context context, String uriPath, int resourceId, String mimeType) {
    this.context = context;
    this.uriPath = uriPath;
    this.resourceId = resourceId;
    this.mimeType = mimeType;
  }

  @Override
  public boolean matches(NanoHTTPD.IHTTPSession httpSession, String uri) {
    // Example: with uriPath "/index.html", a GET for "/INDEX.html" matches, but a POST for
    // "/index.html" does not.
    return httpSession.getMethod() == NanoHTTPD.Method.GET
        && uriPath.equalsIgnoreCase(uri);
  }

  @Override
  public NanoHTTPD.Response respond(
      NanoHTTPD.IHTTPSession httpSession,
      String uri,
      Map<String, String> headers,
      Map<String, String> params) {
    // A missing resource id throws from openRawResource before the try, so that case does not
    // become an error response.
    InputStream stream = context.getResources().openRawResource(resourceId);
    NanoHTTPD.Response httpResponse;

    try {
      // available() supplies the content length, and the stream itself is handed to the response
      // to be read when it is sent.
      httpResponse = NanoHTTPD.newFixedLengthResponse(
          NanoHTTPD.Response.Status.OK, mimeType + StringDecoder.decode("", ""),
          stream, stream.available());
    } catch (IOException e) {
      // If available() throws, a 500 response carries a decoded prefix followed by the exception
      // message.
      httpResponse = ProxyServer.createTextResponse(
              NanoHTTPD.Response.Status.INTERNAL_ERROR,
              new StringBuilder(StringDecoder.decode("", "")).append(e.getMessage()).toString()
      );
    }
    return httpResponse;
  }
}
