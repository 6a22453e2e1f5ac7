/*
 * A read-only ListIterator driven by an index: a cursor between 0 and size moves forward and
 * backward, and subclasses supply each element through getElement. add and set always throw
 * UnsupportedOperationException.
 */
package app.support;

import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.r01;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class ImmutableListIterator extends r01 implements ListIterator {
    public final int size;
    public int cursor;

    public ImmutableListIterator(int size, int position) {
        super(2);
        // position may equal size, which starts the iterator at the end; a value outside 0..size
        // throws IndexOutOfBoundsException.
        if (position >= 0 && position <= size) {
            this.size = size;
            this.cursor = position;
        } else {
            throw new IndexOutOfBoundsException(kr0.k2("index", position, size));
        }
    }

    public final void unsupportedAdd(Object element) {
        throw new UnsupportedOperationException();
    }

    public final void unsupportedSet(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called only with an index in 0..size-1, because next and previous check the bounds first.
     */
    public abstract Object getElement(int index);

    @Override
    public final void add(Object element) {
        unsupportedAdd(element);
        throw null;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    /**
     * next returns the element at the cursor and then advances; previous steps back first, so
     * alternating the two returns the same element. Example: with size 3 and cursor 1, next gives
     * element 1 and sets the cursor to 2, and previous then gives element 1 again.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            int index = this.cursor;
            this.cursor = index + 1;
            return getElement(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int index = this.cursor - 1;
            this.cursor = index;
            return getElement(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start, as ListIterator requires.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        unsupportedSet(element);
        throw null;
    }
}
