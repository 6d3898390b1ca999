package com.forcetech.service;

/** Stand-in for the p9p engine's service: it binds and does nothing more. */
public class P9PService extends P2PService {
}
