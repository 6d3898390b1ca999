package com.forcetech.service;

/** Stand-in for the p8p engine's service: it binds and does nothing more. */
public class P8PService extends P2PService {
}
