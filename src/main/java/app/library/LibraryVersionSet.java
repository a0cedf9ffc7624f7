package app.library;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.util.Collections;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    public final String description;

    public final GlobalLibraryVersionRegistrar holder;

    public LibraryVersionSet(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar holder) {
        this.description = join(libraryVersions);
        this.holder = holder;
    }

    /**
     * Produces "name/version" entries joined by single spaces, with no trailing space, in the
     * set's iteration order. An empty set yields an empty string.
     */
    public static String join(Set<LibraryVersion> libs) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = libs.iterator();
        while (it.hasNext()) {
            LibraryVersion lib = (LibraryVersion) it.next();
            sb.append(lib.libraryName);
            sb.append('/');
            sb.append(lib.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        GlobalLibraryVersionRegistrar holder = this.holder;
        Set components;
        // Locks on the holder's set itself, which is the same monitor that getRegisteredVersions()
        // uses.
        synchronized ((Set) holder.infos) {
            components = Collections.unmodifiableSet((Set) holder.infos);
        }
        // With no extra components, only the fixed description is returned, so no trailing space
        // is added.
        if (components.isEmpty()) {
            return this.description;
        }
        return this.description + " " + join(holder.getRegisteredVersions());
    }
}
