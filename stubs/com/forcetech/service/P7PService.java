package com.forcetech.service;

/** Stand-in for the p7p engine's service: it binds and does nothing more. */
public class P7PService extends P2PService {
}
