/*
 * Stand-in for the Xiaomi GetApps install-referrer listener, which no registry used here serves.
 * AppsFlyer implements it in a class that the JVM verifies at start; AppsFlyer itself asks for the
 * GetApps client by name first and, finding none, never uses the referrer.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
}
