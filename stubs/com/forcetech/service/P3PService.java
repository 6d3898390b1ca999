package com.forcetech.service;

/** Stand-in for the p3p engine's service: it binds and does nothing more. */
public class P3PService extends P2PService {
}
