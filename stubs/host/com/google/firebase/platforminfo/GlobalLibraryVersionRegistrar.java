/*
 * Stand-in for Firebase's GlobalLibraryVersionRegistrar (firebase-common is served, but the members read
 * here are private or package-private there): the set of extra library versions that the user agent appends.
 */
package com.google.firebase.platforminfo;

import app.library.LibraryVersion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GlobalLibraryVersionRegistrar {
    public final Set<LibraryVersion> infos = new HashSet<>();

    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (infos) {
            return Collections.unmodifiableSet(infos);
        }
    }
}
