package app.collections;

import O8.a_2;

import java.util.Iterator;

/**
 * Without an override of remove, the Iterator default throws UnsupportedOperationException.
 */
public abstract class BaseIterator implements Iterator, a_2 {
}
