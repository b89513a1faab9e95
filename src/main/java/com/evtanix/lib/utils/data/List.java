package com.evtanix.lib.utils.data;

/**
 * An ordered list of objects backed by an array.
 *
 */
public class List {

    /**
     * The minimum capacity of a List. This is also the default capacity.
     */
    public static final int DEFAULT_CAPACITY = 3;

    /**
     * The factor by which the capacity of a List is multiplied when it is full.
     */
    public static final int GROWTH_FACTOR = 2;

    /**
     * elements holds size live entries; removeAt and clear null the slots they free. The array
     * length is never below DEFAULT_CAPACITY, so the doubling in add always enlarges it.
     */
    public Object[] elements;
    public int size;

    public List() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * Constructs a new List object with the specified initial capacity.
     *
     * @param theCapacity the initial capacity for the new object
     */
    public List(int theCapacity) {
        super();
        // Requests below the minimum, zero and negatives included, are raised to DEFAULT_CAPACITY.
        // A zero-length array therefore never reaches the doubling in add.
        if (theCapacity < DEFAULT_CAPACITY)
            theCapacity = DEFAULT_CAPACITY;
        elements = new Object[theCapacity];
        size = 0;
    }

    public void addAll(List l) {
        int i;
        // l must not be null; a null list throws NullPointerException here.
        for (i = 0; i < l.size; i++) {
            add(l.get(i));
        }
    }

    /**
     * Constructs a new List object - copied from the specified List.
     *
     * @param toCopy the list to copy, may be null
     */
    public List(List toCopy) {
        // A null source gives an empty list. Otherwise the capacity matches the source size,
        // clamped to the minimum, so copying needs no growth.
        this(toCopy == null ? DEFAULT_CAPACITY : toCopy.size());
        if (toCopy != null)
            addAll(toCopy);
    }

    /**
     * Returns the element at the given index without a bounds check against size.
     *
     * @param i the index
     * @return the element
     */
    public Object get(int i) {
        // Only the array bound is enforced. An index in [size, capacity) returns whatever sits in
        // that slot, usually null, and one at or past capacity throws
        // ArrayIndexOutOfBoundsException.
        return elements[i];
    }

    /**
     * Sets the element at the given index; ignored if the index is out of range.
     *
     * @param i the index
     * @param val the new value
     */
    public void set(int i, Object val) {
        if (i <= -1 || i >= size) {
            return;
        }

        elements[i] = val;
    }

    /**
     * @param i the index
     * @return the Boolean value at the index
     */
    public boolean getBoolean(int i) {
        // An out-of-range index yields null, which fails the instanceof test. It therefore
        // surfaces as ClassCastException rather than an index error, and the same holds for the
        // other typed getters.
        Object obj = getOrNull(i);
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        else {
            throw new ClassCastException("The index's value is not Boolean");
        }
    }

    /**
     * @param i the index
     * @return the Byte value at the index
     */
    public byte getByte(int i) {
        Object obj = getOrNull(i);
        if (obj instanceof Byte) {
            return ((Byte) obj).byteValue();
        }
        else {
            throw new ClassCastException("The index's value is not Byte");
        }
    }

    /**
     * @param i the index
     * @return the Integer, Short or Byte value at the index as an int
     */
    public int getInt(int i) {
        // Short and Byte widen to int; a Long is rejected even when its value would fit.
        Object obj = getOrNull(i);
        if (obj instanceof Integer) {
            return ((Integer) obj).intValue();
        }
        else if (obj instanceof Short) {
            return ((Short) obj).shortValue();
        }
        else if (obj instanceof Byte) {
            return ((Byte) obj).byteValue();
        }
        else {
            throw new ClassCastException("The index's value is not Int");
        }
    }

    /**
     * @param i the index
     * @return the Long, Integer, Short or Byte value at the index as a long
     */
    public long getLong(int i) {
        Object obj = getOrNull(i);
        if (obj instanceof Long) {
            return ((Long) obj);
        }
        else if (obj instanceof Integer) {
            return ((Integer) obj).longValue();
        }
        else if (obj instanceof Short) {
            return ((Short) obj).shortValue();
        }
        else if (obj instanceof Byte) {
            return ((Byte) obj).byteValue();
        }
        else {
            throw new ClassCastException("The index's value is not Long");
        }
    }

    /**
     * @param i the index
     * @return the Short or Byte value at the index as a short
     */
    public short getShort(int i) {
        Object obj = getOrNull(i);
        if (obj instanceof Short) {
            return ((Short) obj);
        }
        else if (obj instanceof Byte) {
            return ((short) ((Byte) obj).byteValue());
        }
        else {
            throw new ClassCastException("The index's value is not Short");
        }
    }

    /**
     * @param i the index
     * @return the String at the index, or "--" if there is none
     */
    public String getString(int i) {
        Object obj = getOrNull(i);
        // A null element and an out-of-range index both return "--"; only a non-String value
        // throws.
        if (obj == null)
            return "--";
        if (obj instanceof String) {
            return (String) obj;
        }
        else {
            throw new ClassCastException("The index's value is not String");
        }
    }

    /**
     * @param i the index
     * @return the element at the index, or null if the index is out of range
     */
    public Object getOrNull(int i) {
        if (i <= -1 || i >= size)
            return null;
        else
            return elements[i];
    }

    /**
     * Removes all elements.
     */
    public void clear() {
        for (int i = size - 1; i >= 0; i--) {
            // Nulling the slots lets the removed objects be collected, while the capacity is kept.
            elements[i] = null;
        }
        size = 0;
    }

    /**
     * @return the number of elements
     */
    public int size() {
        return size;
    }

    /**
     * @return true if the list has no elements
     */
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * @param obj the element to search for, may be null
     * @return the index of the first equal element, or -1
     */
    public int indexOf(Object obj) {
        int i;
        if (obj != null) {
            for (i = 0; i < size; i++) {
                // equals is called on the argument, not on the stored element. A null argument
                // matches by identity.
                if (obj.equals(elements[i]))
                    return i;
            }
        }
        else {
            for (i = 0; i < size; i++) {
                if (null == elements[i])
                    return i;
            }
        }
        return -1;
    }

    /**
     * Appends an element, doubling the capacity when full.
     *
     * @param obj the element to add
     */
    public void add(Object obj) {
        int s = size;
        if (s == elements.length) {
            Object old[] = elements;
            // Starting from the minimum of 3, doubling gives 6, 12, 24 and so on.
            elements = new Object[s * GROWTH_FACTOR];
            System.arraycopy(old, 0, elements, 0, s);
        }
        elements[s] = obj;
        size = s + 1;
    }

    /**
     * Inserts an element at the given index; ignored if the index is out of range.
     *
     * @param obj the element to insert
     * @param i the index
     */
    public void addAt(Object obj, int i) {
        if (i < 0 || i > size)
            return;

        int s = size;
        if (s == elements.length) {
            Object old[] = elements;
            elements = new Object[s * GROWTH_FACTOR];

            // When the array is full, the new array is filled in two pieces around i, so the tail
            // moves once instead of twice. An i equal to size appends.
            System.arraycopy(old, 0, elements, 0, i);
            elements[i] = obj;
            System.arraycopy(old, i, elements, i + 1, size - i);
            size++;
        }
        else {
            System.arraycopy(elements, i, elements, i + 1, s - i);
            elements[i] = obj;
            size++;
        }
    }

    /**
     * @param obj the element to remove
     * @return true if the element was found and removed
     */
    public boolean remove(Object obj) {
        int index = indexOf(obj);

        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    /**
     * @param i the index
     * @return the removed element, or null if the index is out of range
     */
    public Object removeAt(int i) {
        // null is returned both for a bad index and for a stored null, so the result alone cannot
        // tell them apart.
        if (i < 0 || i > size - 1)
            return null;

        Object old;
        old = elements[i];
        int len = size - i - 1;
        if (len > 0) {
            System.arraycopy(elements, i + 1, elements, i, len);
        }
        size--;
        // Clears the vacated slot so the array does not keep the removed object reachable.
        elements[size] = null;

        return old;
    }

    /**
     * @param i the index
     * @param obj the new element
     * @return the previous element at the index
     */
    public Object replace(int i, Object obj) {
        // There is no check against size; only the array bound applies.
        Object old = elements[i];
        elements[i] = obj;

        return old;
    }

    /**
     * Replaces the last element equal to the given one with it.
     *
     * @param obj the element
     * @return true if an equal element was found
     */
    public boolean refresh(Object obj) {
        int i = -1;
        // The search runs from the end, and the matching entry is replaced with the argument
        // itself, so an equal but distinct instance takes its place. When nothing matches, the
        // loop leaves i at -1.
        for (i = size - 1; i >= 0; i--) {
            if (obj == elements[i] || (null != obj && obj.equals(elements[i])))
                break;
        }
        if (-1 != i) {
            elements[i] = obj;
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        StringBuffer buffer;
        int i;

        buffer = new StringBuffer("{");
        for (i = 0; i < size; i++) {
            if (i != 0)
                buffer.append(", ");
            buffer.append("value ").append(i);
            buffer.append(" = ");
            // Strings are wrapped in double quotes. Other values, null included, go through
            // String.valueOf.
            if (elements[i] instanceof String) {
                String value = (String) elements[i];
                buffer.append('\"');
                buffer.append(value);
                buffer.append('\"');
            }
            else {
                buffer.append(String.valueOf(elements[i]));
            }
        }
        buffer.append('}');

        return buffer.toString();
    }

}
