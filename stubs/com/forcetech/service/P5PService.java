package com.forcetech.service;

/** Stand-in for the p5p engine's service: it binds and does nothing more. */
public class P5PService extends P2PService {
}
