package com.mobvista.sdk;

/**
 * The ad types the server knows. toString() is the lower-case name sent as "adtype".
 */
public enum AdType {
    appwall, full_screen, overlay, floatwall, banner, text
}
