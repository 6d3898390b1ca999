package com.lorretec;

import java.util.Map;

public interface RequestHandler {
  boolean matches(HttpServer.HttpSession httpSession, String str);

  HttpServer.HttpResponse respond(
      HttpServer.HttpSession httpSession,
      String str,
      Map<String, String> map,
      Map<String, String> map2);
}
