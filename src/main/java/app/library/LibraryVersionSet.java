/*
 * Builds a description string of library versions. The fixed part is joined once in the
 * constructor. describe() adds whatever the registrar holds at the time it is called, in the same
 * "name/version" form.
 */
package app.library;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.util.Collections;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    /**
     * Computed once from the constructor's set. Later changes to that set do not show up here.
     */
    public final String description;

    public final GlobalLibraryVersionRegistrar registrar;

    public LibraryVersionSet(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.description = join(libraryVersions);
        this.registrar = registrar;
    }

    /**
     * Writes each entry as name/version and puts one space between entries, with none after the
     * last. For example, {a/1, b/2} gives "a/1 b/2" and an empty set gives "". The order is
     * whatever order the set iterates in.
     */
    public static String join(Set<LibraryVersion> libs) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = libs.iterator();
        while (it.hasNext()) {
            LibraryVersion lib = it.next();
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
        Set<LibraryVersion> components;
        // Locks on the registrar's set itself, which is the same monitor that getRegisteredVersions()
        // uses.
        synchronized (registrar.infos) {
            // The lock covers only the creation of this read-only view. The isEmpty check below
            // reads the set after the lock is released.
            components = Collections.unmodifiableSet(registrar.infos);
        }
        // With nothing registered, the fixed description is returned alone, with no trailing
        // space.
        if (components.isEmpty()) {
            return this.description;
        }
        return this.description + " " + join(registrar.getRegisteredVersions());
    }
}
