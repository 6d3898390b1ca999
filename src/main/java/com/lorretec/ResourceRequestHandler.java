package com.lorretec;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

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
  public boolean matches(HttpServer.HttpSession httpSession, String str) {
    return ((HttpServer.DefaultHttpSession) httpSession).method == HttpServer.HttpMethod.GET
        && uriPath.equalsIgnoreCase(str);
  }

  @Override
  public HttpServer.HttpResponse respond(
      HttpServer.HttpSession httpSession,
      String str,
      Map<String, String> map,
      Map<String, String> map2) {
    InputStream stream = context.getResources().openRawResource(resourceId);
    HttpServer.HttpResponse httpResponse;

    try {
      httpResponse = HttpServer.createResponse(
          HttpServer.HttpResponse.Status.OK, mimeType + StringDecoder.decode("", ""),
          stream, stream.available());
    } catch (IOException e) {
      httpResponse = ProxyServer.createTextResponse(
              HttpServer.HttpResponse.Status.INTERNAL_ERROR,
              new StringBuilder(StringDecoder.decode("", "")).append(e.getMessage()).toString()
      );
    }
    return httpResponse;
  }
}
