package com.mobvista.sdk;

/**
 * Where ad requests go. By default the stand-in ad server of stubs/adserver on this machine.
 */
public final class ApiConfig {
    public static String adUrl = "http://localhost:8765/ad";
}
