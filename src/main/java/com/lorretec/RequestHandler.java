/*
 * Contract for one route of a NanoHTTPD server: matches decides whether a request belongs to it,
 * and respond builds the reply.
 */
package com.lorretec;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public interface RequestHandler {
  boolean matches(NanoHTTPD.IHTTPSession httpSession, String uri);

  NanoHTTPD.Response respond(
      NanoHTTPD.IHTTPSession httpSession,
      String uri,
      Map<String, String> headers,
      Map<String, String> params);
}
