// Stand-in for Firebase Remote Config's ConfigContainer: a set of fetched config values.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
}
