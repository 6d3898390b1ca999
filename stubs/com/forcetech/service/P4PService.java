package com.forcetech.service;

/** Stand-in for the p4p engine's service: it binds and does nothing more. */
public class P4PService extends P2PService {
}
