package com.gsoft.mitv;

import com.forcetech.service.P2PService;

/** Stand-in for the mitv engine's service (bound as a service despite its name): it binds and does nothing more. */
public class MainActivity extends P2PService {
}
