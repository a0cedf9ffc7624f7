/*
 * Makes remove() abstract, so every concrete subclass must supply its own removal.
 */
package app.collections;

public abstract class RemovableIterator extends BaseIterator {
    @Override
    public abstract void remove();
}
