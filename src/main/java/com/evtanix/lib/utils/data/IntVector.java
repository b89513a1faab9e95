package com.evtanix.lib.utils.data;

import java.util.NoSuchElementException;

/**
 * Implements a vector of primitive int objects.
 *
 */
public class IntVector {

    /**
     * Unused slots of the array, both past size and in newly allocated capacity, are filled with
     * this value. Searches stop at size, so a stored -1 is never confused with filler.
     */
    public static final int EMPTY = -1;

    /**
     * The array buffer into which the elements of the vector are stored. The
     * capacity of the vector is the length of this array buffer, and is at
     * least large enough to contain all the vector's elements.
     */
    public int[] elements;

    /**
     * The number of valid elements in this vector.
     */
    public int size;

    /**
     * The amount by which the capacity of the vector is automatically
     * incremented when its size becomes greater than its capacity. If the
     * capacity increment is less than or equal to zero, the capacity of the
     * vector is doubled each time it needs to grow.
     */
    public int capacityIncrement;

    /**
     * Constructs an empty vector with the specified initial capacity and
     * capacity increment.
     *
     * @param initialCapacity the initial capacity of the vector.
     * @param capacityIncrement the amount by which the capacity is increased
     *            when the vector overflows.
     */
    public IntVector(final int initialCapacity, final int capacityIncrement) {
        super();

        // A negative capacity is rejected. Zero is allowed, and the first add then grows the array
        // through the minCapacity floor in grow.
        if (initialCapacity < 0)
            throw new IllegalArgumentException("Illegal Capacity: "
                    + initialCapacity);

        elements = new int[initialCapacity];
        // Every slot starts as EMPTY. This matches the rule, kept by grow, setSize and the
        // removals, that slots at or beyond size hold EMPTY.
        for (int i = 0; i < initialCapacity; i++) {
            elements[i] = EMPTY;
        }

        this.capacityIncrement = capacityIncrement;
    }

    /**
     * Constructs an empty vector with the specified initial capacity and with
     * its capacity increment equal to zero.
     *
     * @param initialCapacity the initial capacity of the vector.
     */
    public IntVector(final int initialCapacity) {
        this(initialCapacity, 0);
    }

    /**
     * Constructs an empty vector so that its internal data array has size 10
     * and its standard capacity increment is zero.
     */
    public IntVector() {
        this(10);
    }

    /**
     * Adds all elements in the specified Vector to the end of this Vector.
     * Does nothing if the specified vector is null.
     *
     * @param v <code>IntVector</code> whose elements are to be added to this
     *            vector.
     */
    public void addAll(final IntVector v) {
        if (v == null) {
            return;
        }

        // Each element goes through addElement, so any growth follows this vector's own
        // capacityIncrement rule.
        final int count = v.size;
        for (int i = 0; i < count; i++) {
            this.addElement(v.elements[i]);
        }

    }

    /**
     * Returns the current capacity of this vector.
     *
     * @return the length of the internal data array.
     */
    public int capacity() {
        return elements.length;
    }

    /**
     * Tests if the specified object is a component in this vector.
     *
     * @param elem an object.
     * @return <code>true</code> if and only if the specified object is the same
     *         as a component in this vector, as determined by the equals
     *         method; <code>false</code> otherwise.
     */
    public boolean contains(final int element) {
        return indexOfFrom(element, 0) >= 0;
    }

    /**
     * Increases the capacity of this vector, if necessary, to ensure that it
     * can hold at least the number of components specified by the minimum
     * capacity argument.
     *
     * @param minCapacity the desired minimum capacity.
     */
    public synchronized void ensureCapacity(final int minCapacity) {
        if (minCapacity > elements.length) {
            grow(minCapacity);
        }
    }

    /**
     * Returns the first component (the item at index <tt>0</tt>) of this
     * vector.
     *
     * @return the first component of this vector.
     */
    public synchronized int firstElement() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        return elements[0];
    }

    /**
     * Copies the components of this vector into the specified array.
     *
     * @param anArray the array into which the components get copied.
     */
    public synchronized void copyInto(final int[] anArray) {
        // anArray must hold at least size ints. A shorter array makes System.arraycopy throw
        // IndexOutOfBoundsException and leaves anArray unchanged.
        System.arraycopy(elements, 0, anArray, 0, size);
    }

    /**
     * Ensures that this vector can hold the specified number of elements
     * without growing.
     *
     * @param minCapacity the number of elements that can fit into this vector
     *            before it grows automatically.
     * @see #size()
     * @see #trimToSize()
     */
    public final void grow(final int minCapacity) {
        /* increase size of array to at least minCapacity */
        final int[] old = elements;

        // This always allocates a new array, even when minCapacity already fits; ensureCapacity is
        // the checked entry point. Growth is by capacityIncrement when it is positive, else by
        // doubling, but never below minCapacity. With capacity 10, increment 0 gives 20 and
        // increment 5 gives 15, and asking for 25 gives 25 in both cases. A zero capacity doubles
        // to zero, so the floor is what makes it grow.
        final int oldCapacity = old.length;
        int newCapacity;
        if (capacityIncrement <= 0) {
            newCapacity = oldCapacity * 2;
        }
        else {
            newCapacity = oldCapacity + capacityIncrement;
        }

        if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
        }

        this.elements = new int[newCapacity];

        // The new array is filled with EMPTY before the first size values are copied over. Slots
        // between size and the old capacity therefore come back as EMPTY, whatever they held.
        for (int i = 0; i < newCapacity; i++) {
            this.elements[i] = EMPTY;
        }

        System.arraycopy(old, 0, elements, 0, size);
    }

    /**
     * Returns the index of the last occurrence of the specified object in this
     * vector.
     *
     * @param elem the desired component.
     * @return the index of the last occurrence of the specified object in this
     *         vector; returns {@code -1} if the object is not found.
     */
    public int lastIndexOf(final int element) {
        if (size == 0) {
            return -1;
        }
        return lastIndexOfFrom(element, size - 1);
    }

    /**
     * Returns the index of the last occurrence of the specified object in this
     * vector, searching backwards from <code>index</code>, or returns
     * <code>-1</code> if the object is not found.
     *
     * @param elem the desired component.
     * @param index the index to start searching from.
     * @return the index of the last occurrence of the object.
     */
    public synchronized int lastIndexOfFrom(final int element, final int index) {
        // index must lie in [0, size). The search then runs down to 0 and returns -1 when nothing
        // matches.
        if (index >= size) {
            throw new IndexOutOfBoundsException(index + " >= " + size);
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        for (int i = index; i >= 0; i--) {
            if (element == elements[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the last component of this vector.
     *
     * @return the last component of this vector.
     */
    public synchronized int lastElement() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        return this.elements[size - 1];
    }

    /**
     * Removes the first (lowest-indexed) occurrence of the argument from this
     * vector. If the object is found in this vector, each component in the
     * vector with an index greater or equal to the object's index is shifted
     * downward to have an index one smaller than the value it had previously.
     * The size of this vector is decreased by 1.
     *
     * @param obj the component to be removed.
     * @return {@code true} if the argument was a component of this vector;
     *         {@code false} otherwise.
     */
    public synchronized boolean removeElement(final int element) {
        final int i = indexOf(element);
        if (i >= 0) {
            removeElementAt(i);
            return true;
        }
        return false;
    }

    /**
     * Sets the size of this vector. New slots within the current capacity keep
     * their value; slots beyond the new size are reset to {@link #EMPTY}.
     *
     * @param newSize the new size of this vector.
     */
    public synchronized void setSize(final int newSize) {
        // Growing past capacity reallocates, which leaves every new slot EMPTY. Growing within
        // capacity exposes slots as they stand, normally EMPTY because removals reset them.
        // Shrinking resets the dropped slots before size falls.
        if (newSize > size && newSize > elements.length) {
            grow(newSize);
        }
        else {
            for (int i = newSize; i < size; i++) {
                elements[i] = EMPTY;
            }
        }
        size = newSize;
    }

    /**
     * Trims the capacity of this vector to be the vector's current size. An
     * application can use this operation to minimize the storage of a vector.
     */
    public synchronized void trimToSize() {
        final int oldCapacity = elements.length;

        // The array shrinks to exactly size ints. An empty vector ends with a zero-length array,
        // which grow handles through its minCapacity floor.
        if (size < oldCapacity) {
            final int[] old = elements;

            elements = new int[size];
            System.arraycopy(old, 0, elements, 0, size);
        }
    }

    /**
     * Adds a component to the end of this vector, increasing its size by 1.
     *
     * @param obj the component to be added.
     */
    public synchronized void addElement(final int element) {
        // The array grows only when the new element would not fit, and then by capacityIncrement
        // or doubling rather than by one slot.
        final int newCount = size + 1;
        if (newCount > elements.length) {
            grow(newCount);
        }

        elements[size++] = element;
    }

    /**
     * Returns the index of the first occurrence of the specified object in this
     * vector.
     *
     * @param elem component to search for.
     * @return the index in this vector of the first occurrence of the specified
     *         object, or -1 if the object is not found.
     */
    public int indexOf(final int element) {
        return indexOfFrom(element, 0);
    }

    /**
     * Convert this vector to an array.
     *
     * @return the array.
     */
    public int[] toArray() {
        // Returns a new array of exactly size ints, so changes to it do not reach this vector.
        final int result[] = new int[size];
        System.arraycopy(elements, 0, result, 0, size);
        return result;
    }

    /**
     * Returns the index of the first occurrence of the specified object in this
     * vector, searching forwards from <tt>index</tt>, or returns -1 if the
     * object is not found.
     *
     * @param elem an object.
     * @param index the non-negative index to start searching from.
     * @return the index of the first occurrence of the object argument in this
     *         vector at position <tt>index</tt> or later in the vector; -1 if
     *         the object is not found. (Returns -1 if <tt>index</tt> &gt;= the
     *         current size of this vector.)
     */
    public synchronized int indexOfFrom(final int element, final int index) {
        // Only indexes below size are searched. An index at or past size returns -1 without
        // reading the array.
        for (int i = index; i < size; i++) {
            if (element == elements[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes all components from this vector and sets its size to zero.
     */
    public synchronized void removeAllElements() {
        for (int i = 0; i < size; i++) {
            elements[i] = EMPTY;
        }

        size = 0;
    }

    /**
     * Removes the component at the specified index. Each component in this
     * vector with an index greater or equal to the specified {@code index}
     * is shifted downward to have an index one smaller than the value it had
     * previously. The size of this vector is decreased by 1.
     *
     * @param index the index of the component to be removed.
     * @throws ArrayIndexOutOfBoundsException if the index was invalid.
     * @see IntVector#size()
     */
    public synchronized void removeElementAt(final int index) {
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + size);
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        // j counts the elements after index. For size 5 and index 1, j = 3, so slots 2..4 move
        // down to 1..3. Removing the last element gives j = 0, and nothing moves.
        final int j = size - index - 1;
        if (j > 0) {
            System.arraycopy(elements, index + 1, elements, index, j);
        }
        size--;
        // The freed last slot is reset so that slots at or past size stay EMPTY.
        elements[size] = EMPTY;
    }

    /**
     * Inserts the specified object as a component in this vector at the
     * specified <tt>index</tt>. Each component in this vector with an index
     * greater or equal to the specified {@code index} is shifted upward to
     * have an index one greater than the value it had previously.
     * <p>
     * The index must be a value greater than or equal to {@code 0} and less
     * than or equal to the current size of the vector. (If the index is equal
     * to the current size of the vector, the new component is appended to the
     * Vector.)
     *
     * @param obj the component to insert.
     * @param index where to insert the new component.
     * @throws ArrayIndexOutOfBoundsException if the index was invalid.
     */
    public synchronized void insertElementAt(final int element, final int index) {
        final int newCount = size + 1;
        // index may equal size, which appends. Anything above size or below zero is rejected
        // before the array is touched.
        if (index >= newCount) {
            throw new ArrayIndexOutOfBoundsException(index + " > " + size);
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index);
        }

        if (newCount > elements.length) {
            grow(newCount);
        }
        // System.arraycopy handles the overlap as if through a temporary copy, so shifting right
        // by one does not smear values. Inserting at size moves zero elements.
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = element;
        size++;
    }

    /**
     * Sets the component at the specified <tt>index</tt> of this vector to be
     * the specified value.
     *
     * @param element the value to be set.
     * @param index the index of the component to change.
     * @throws ArrayIndexOutOfBoundsException if the index was invalid.
     */
    public synchronized void setElementAt(final int element, final int index) {
        // Only existing elements can be set. An index equal to size is rejected; addElement
        // appends.
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + size);
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        elements[index] = element;
    }

    /**
     * Returns the component at the specified index.
     *
     * @param index an index into this vector.
     * @return the component at the specified index.
     * @throws ArrayIndexOutOfBoundsException if the <tt>index</tt> is
     *             negative or not less than the current size of this
     *             <tt>Vector</tt> object.
     */
    public synchronized int elementAt(final int index) {
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + size);
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return elements[index];
    }

    /**
     * Tests if this vector has no components.
     *
     * @return <code>true</code> if and only if this vector has no components,
     *         that is, its size is zero; <code>false</code> otherwise.
     */
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * @return the number of components in this vector.
     */
    public int size() {
        return size;
    }

}
