package com.forcetech.service;

/** Stand-in for the p6p engine's service: it binds and does nothing more. */
public class P6PService extends P2PService {
}
