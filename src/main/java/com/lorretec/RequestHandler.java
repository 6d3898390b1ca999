package com.lorretec;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public interface RequestHandler {
  boolean matches(NanoHTTPD.IHTTPSession httpSession, String str);

  NanoHTTPD.Response respond(
      NanoHTTPD.IHTTPSession httpSession,
      String str,
      Map<String, String> map,
      Map<String, String> map2);
}
