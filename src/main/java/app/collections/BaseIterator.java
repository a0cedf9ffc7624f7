/*
 * Abstract base that joins java.util.Iterator with Kotlin's KMappedMarker and declares no members.
 */
package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class BaseIterator implements Iterator, KMappedMarker {
}
