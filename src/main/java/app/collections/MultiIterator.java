/*
 * Adapts two kinds of source to one Iterator. The Enumeration constructor stores the enumeration
 * as is. The array constructor wraps the array with ArrayIteratorKt.iterator. hasNext, next and
 * remove each switch on kind to decide how to cast and read source. Neither constructor's iterator
 * supports removal: kind 1 throws with a read-only message and kind 2 throws without one.
 */
package app.collections;

import kotlin.jvm.internal.ArrayIteratorKt;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Enumeration;
import java.util.Iterator;

public final class MultiIterator implements Iterator, KMappedMarker {
    /**
     * Tells every method which type source holds: 1 is an Enumeration and 2 an Iterator. If it
     * does not match the stored object, the casts below throw ClassCastException.
     */
    public final int kind;
    public final Object source;

    public MultiIterator(Enumeration source) {
        this.kind = 1;
        this.source = source;
    }

    public MultiIterator(Object[] array) {
        this.kind = 2;
        this.source = ArrayIteratorKt.iterator(array);
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                // Enumeration's hasMoreElements/nextElement pair maps one-to-one onto
                // hasNext/next, so the calls need no adapting.
                return ((Enumeration) this.source).hasMoreElements();
            default:
                return ((Iterator) this.source).hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return ((RemovableIterator) this.source).next();
            case 1:
                return ((Enumeration) this.source).nextElement();
            default:
                return ((Iterator) this.source).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                ((RemovableIterator)this.source).remove();
                break;
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }
}
