package com.evtanix.lib.utils.data;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * 类似Hashtable，只是将键由Object型改为int型
 *
 */
public class IntHashtable {

	/**
	 * Selectors for enumerate.
	 */
	public static final int KEYS = 0;

	public static final int VALUES = 1;

	/** The hash table data. */
	public transient Entry2 table[];

	/** The total number of entries in the hash table. */
	public transient int count;

	/**
	 * Rehashes the table when count exceeds this threshold
	 */
	public int threshold;

	/**
	 * The load factor for the hashtable.
	 */
	public int loadFactor;

	/**
	 * Constructs a new, empty hashtable with the specified initial capacity and
	 * the specified load factor.
	 * 
	 * @param initialCapacity
	 *            the initial capacity of the hashtable
	 * @param loadFactor
	 *            the load factor of the hashtable 0-100
	 * @exception IllegalArgumentException
	 *                if the initial capacity is less than zero, or if the load
	 *                factor is negative.
	 */
	public IntHashtable(int initialCapacity, int loadFactor) {
		// loadFactor is a percentage: the table grows once count reaches that share of the
		// capacity.
		if (initialCapacity < 0 || loadFactor < 0)
			throw new IllegalArgumentException();
		if (initialCapacity == 0)
			initialCapacity = 1;

		this.loadFactor = loadFactor;
		table = new Entry2[initialCapacity];
		// Integer division, e.g. 11 buckets at 75 give a threshold of 8.
		threshold = (initialCapacity * loadFactor) / 100;
	}

	/**
	 * Constructs a new, empty hashtable with the specified initial capacity and
	 * default load factor.
	 * 
	 * @param initialCapacity
	 *            the initial capacity of the hashtable.
	 * @exception IllegalArgumentException
	 *                if the initial capacity is less than zero.
	 */
	public IntHashtable(int initialCapacity) {
		this(initialCapacity,75);
	}

	/**
	 * Constructs a new, empty hashtable with a default capacity and load
	 * factor.
	 */
	public IntHashtable() {
		this(11);
	}

	/**
	 * Returns true if this Hashtable maps one or more keys to this value.
	 */
	public synchronized boolean containsValue(Object value) {
		if (value == null) {
			throw new NullPointerException();
		}

		Entry2 tab[] = table;
		// Visits every bucket, so the cost grows with capacity as well as with entries.
		for (int i = tab.length; i-- > 0;) {
			for (Entry2 e = tab[i]; e != null; e = e.next) {
				if (e.value.equals(value)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns an enumeration of the values in this hashtable. Use the
	 * Enumeration methods on the returned object to fetch the elements
	 * sequentially.
	 * 
	 * @return an enumeration of the values in this hashtable.
	 * @see java.util.Enumeration
	 */
	public synchronized Enumeration<Object> elements() {
		return enumerate(VALUES);
	}

	/**
	 * Rehashes the contents of the hashtable into a hashtable with a larger
	 * capacity.
	 */
	public void rehash() {
		// Not synchronized itself; put calls it while holding the lock. Capacity grows 11, 23, 47
		// and so on.
		int oldCapacity = table.length;
		Entry2[] oldMap = table;

		int newCapacity = oldCapacity * 2 + 1;
		Entry2[] newMap = new Entry2[newCapacity];

		threshold = (newCapacity * loadFactor) / 100;
		table = newMap;		
		// Entries are relinked, not copied, and the order within each chain is reversed.
		for (int i = oldCapacity; i-- > 0;) {
			for (Entry2 old = oldMap[i]; old != null;) {
				Entry2 e = old;
				old = old.next;

				// Clearing the sign bit keeps the index non-negative.
				int index = (e.hash & 0x7FFFFFFF) % newCapacity;
				e.next = newMap[index];
				newMap[index] = e;
			}
		}
	}

	/**
	 * Returns a string representation of this <tt>Hashtable</tt> object in the
	 * form of a set of entries, enclosed in braces and separated by the ASCII
	 * characters "<tt>,&nbsp;</tt>" (comma and space). Each entry is rendered
	 * as the key, an equal sign <tt>=</tt>, and the associated element, where
	 * the <tt>toString</tt> method is used to convert the key and element to
	 * strings.
	 * 
	 * @return a string representation of this hashtable.
	 */
	@Override
	public synchronized String toString() {
		// Keys and values are paired by position, which holds because both enumerations walk the
		// same table in the same order.
		int max = size() - 1;
		StringBuffer buf = new StringBuffer();
		Enumeration<Object> k = enumerate(KEYS);
		Enumeration<Object> e = elements();
		buf.append("{");

		for (int i = 0; i <= max; i++) {
			String keyText = k.nextElement().toString();
			String valueText = e.nextElement().toString();
			buf.append(keyText + "=" + valueText);
			if (i < max) {
				buf.append(", ");
			}
		}
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Returns an enumeration of the keys or of the values in this hashtable.
	 * Use the Enumeration methods on the returned object to fetch the elements
	 * sequentially.
	 * 
	 * @param type
	 *            one of {@link #KEYS} or {@link #VALUES}
	 * @return an enumeration of the keys or values in this hashtable, or
	 *         <code>null</code> for any other type.
	 * @see java.util.Enumeration
	 * @see #elements()
	 * @see #keyArray()
	 */
	public final Enumeration<Object> enumerate(int type) {
		// The enumerator keeps the bucket array it was given. After a rehash it still walks the
		// old array, and changes made during enumeration are not detected.
		if (type == KEYS) {
			return new HashEnumerator(table, true);
		} else if (type == VALUES) {
			return new HashEnumerator(table, false);
		} else {
			return null;
		}
	}

	/**
	 * Tests if the specified object is a key in this hashtable.
	 * 
	 * @param key
	 *            possible key.
	 * @return <code>true</code> if the specified object is a key in this
	 *         hashtable; <code>false</code> otherwise.
	 * @see #containsValue(Object)
	 */
	public synchronized boolean containsKey(int key) {
		// Negative keys are rejected the same way put rejects them, so lookups match what put
		// accepts.
		if (key < 0) {
			throw new NullPointerException();
		}

		Entry2 tab[] = table;
		// The key itself is the hash.
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (Entry2 e = tab[index]; e != null; e = e.next) {
			if ((e.hash == hash) && (e.key == key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the value to which the specified key is mapped in this hashtable.
	 * 
	 * @param key
	 *            a key in the hashtable.
	 * @return the value to which the key is mapped in this hashtable;
	 *         <code>null</code> if the key is not mapped to any value in this
	 *         hashtable.
	 * @see #put(int, java.lang.Object)
	 */
	public synchronized Object get(int key) {
		if (key < 0) {
			throw new NullPointerException();
		}

		Entry2 tab[] = table;
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (Entry2 e = tab[index]; e != null; e = e.next) {
			if ((e.hash == hash) && (e.key == key)) {
				return e.value;
			}
		}
		return null;
	}

	/**
	 * Maps the specified <code>key</code> to the specified <code>value</code>
	 * in this hashtable. The key cannot be negative and the value cannot be
	 * <code>null</code>.
	 * 
	 * <p>
	 * The value can be retrieved by calling the <code>get</code> method with
	 * a key that is equal to the original key.
	 * 
	 * @param key
	 *            the hashtable key.
	 * @param value
	 *            the value.
	 * @return the previous value of the specified key in this hashtable, or
	 *         <code>null</code> if it did not have one.
	 * @exception NullPointerException
	 *                if the value is <code>null</code> or the key is negative.
	 * @see #get(int)
	 */
	public synchronized Object put(int key, Object value) {
		if (value == null) {
			throw new NullPointerException();
		} else if (key < 0) {
			throw new NullPointerException();
		}

		// Makes sure the key is not already in the hashtable.
		Entry2 tab[] = table;
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (Entry2 e = tab[index]; e != null; e = e.next) {
			if ((e.hash == hash) && (e.key == key)) {
				Object old = e.value;
				e.value = value;
				return old;
			}
		}

		// With 11 buckets and a threshold of 8, adding the ninth distinct key grows the table. put
		// is retried because index was computed for the old table.
		if (count >= threshold && loadFactor > 0) {
			// Rehash the table if the threshold is exceeded
			rehash();
			return put(key, value);
		}

		// Creates the new entry.
		tab[index] = new Entry2(hash, key, value, tab[index]);
		count++;
		return null;
	}

	/**
	 * Removes the key (and its corresponding value) from this hashtable. This
	 * method does nothing if the key is not in the hashtable.
	 * 
	 * @param key
	 *            the key that needs to be removed.
	 * @return the value to which the key had been mapped in this hashtable, or
	 *         <code>null</code> if the key did not have a mapping.
	 */
	public synchronized Object remove(int key) {
		if (key < 0) {
			throw new NullPointerException();
		}

		int hash = key;
		Entry2 tab[] = table;
		int index = (hash & 0x7FFFFFFF) % tab.length;

		Entry2 e = tab[index];
		for (Entry2 prev = null; e != null; prev = e, e = e.next) {
			if ((e.hash == hash) && (e.key == key)) {
				if (prev != null) {
					prev.next = e.next;
				} else {
					tab[index] = e.next;
				}
				// The table never shrinks when entries are removed.
				count--;
				return e.value;
			}
		}

		return null;
	}

	/**
	 * Clears this hashtable so that it contains no keys.
	 */
	public synchronized void clear() {
		Entry2 tab[] = table;
		// Keeps the current capacity and threshold.
		for (int index = tab.length; --index >= 0;) {
			tab[index] = null;
		}
		count = 0;
	}

	/**
	 * 转化成int数组
	 * 
	 * @return an int array
	 */
	public synchronized int[] keyArray() {
		if (size() <= 0) {
			// Returns null rather than an empty array, so callers must check for it; putAll checks
			// isEmpty first.
			return null;
		}
		int[] array = new int[size()];
		Enumeration<Object> keys = enumerate(KEYS);
		for (int i = 0; keys.hasMoreElements() && i < size(); i++) {
			// The enumerator returns keys as decimal strings, which are parsed back here.
			array[i] = Integer.parseInt((String) keys.nextElement());
		}
		return array;
	}

	/**
	 * Creates a shallow copy of this hashtable. The keys and values
	 * themselves are not cloned.
	 * 
	 * @return a clone of the hashtable.
	 */
	public IntHashtable copy() {
		IntHashtable hashCopy = new IntHashtable();
		hashCopy.count = this.count;
		hashCopy.loadFactor = this.loadFactor;
		hashCopy.threshold = this.threshold;
		if (this.table != null) {
			// The bucket array and its Entry2 chains are copied; keys and values are shared.
			hashCopy.table = new Entry2[this.table.length];
			for (int i = this.table.length; i-- > 0;) {
				hashCopy.table[i] = (this.table[i] != null) ? (Entry2) this.table[i].clone() : null;
			}
		}
		return hashCopy;
	}

	/**
	 * Returns <code>true</code> if this hashtable maps no keys to values.
	 * 
	 * @return <code>true</code> if this hashtable maps no keys to values;
	 *         <code>false</code> otherwise.
	 */
	public boolean isEmpty() {
		return count == 0;
	}

	/**
	 * Returns the number of keys in this hashtable.
	 * 
	 * @return the number of keys in this hashtable.
	 */
	public int size() {
		return count;
	}

	/**
	 * Puts all the key/value pairs in the given dictionary into this
	 * 
	 * hash table.
	 * 
	 * 
	 */
	public void putAll(IntHashtable t) {
		if (t == null || t.isEmpty()) {
			return;
		}
		int keys[] = t.keyArray();
		for (int i = 0; i < keys.length; i++) {
			int key = keys[i];
			// Values are read through get on the source, one lookup per key.
			put(key, t.get(key));
		}
	}

	/**
	 * Class Entry2 represents a key/value pair held in a Hashtable object.
	 * 
	 */
	public static class Entry2 {
		public int hash;

		public int key;

		public Object value;

		public Entry2 next;

		// Creates new Entry.
		public Entry2(int hash, int key, Object value, Entry2 next) {
			this.hash = hash;
			this.key = key;
			this.value = value;
			this.next = next;
		}

		// Overrides java.lang.Object
		@Override
		public Object clone() {
			// Copies the rest of the chain by recursion, one call per entry.
			return new Entry2(hash, key, value, (next == null ? null
					: (Entry2) next.clone()));
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Entry2)) {
				return false;
			}

			Entry2 e = (Entry2) o;
			// Equality uses key and value only. hashCode uses hash, which put always sets to the
			// key.
			if (key == e.getKey()) {
				return value == null ? e.getValue() == null : value
						.equals(e.getValue());
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			return hash
					^ (value == null ? 0 : value.hashCode());
		}

		@Override
		public String toString() {
			// put never stores a null value.
			return key + "=" + value.toString();
		}

		public int getKey() {
			return key;
		}

		public Object getValue() {
			return value;
		}
	}

	/**
	 * Class HashEnumerator (an inner class) is used as a Enumeration on
	 * the entries.
	 */
	public class HashEnumerator implements Enumeration<Object> {
		/**
		 * The entry to return next; null means the current chain is done and the scan moves on to
		 * lower buckets.
		 */
		public Entry2 next;

		public Entry2[] table;

		public int index;

		public boolean keys;

		/**
		 * Constructs a new HashtableEnumerator object.
		 */
		public HashEnumerator(Entry2[] table, boolean keys) {
			this.table = table;
			// Buckets are walked from the highest index down.
			this.index = table.length;
			this.keys = keys;
		}

		@Override
		public Object nextElement() {
			// nextElement can be called without hasMoreElements; it finds the next non-empty
			// bucket itself and throws once every bucket is used.
			if (next == null) {
				int old;
				do {
					old = index;
					index = old - 1;
				} while (old > 0 && (next = table[index]) == null);
			}
			Entry2 e = next;
			if (e == null) {
				throw new NoSuchElementException("HashtableEnumerator");
			}

			next = e.next;
			// Keys come back as strings, e.g. 42 gives "42".
			return keys ? (e.key + "") : (e.value);
		}

		/**
		 * Checks if the Enumeration has more elements.
		 * 
		 * @return <code>true</code> if the Enumeration has more elements;
		 *         <code>false</code> otherwise.
		 */
		@Override
		public boolean hasMoreElements() {
			if (next != null) {
				return true;
			}
			int old;
			do {
				old = index;
				index = old - 1;
				// index keeps falling below zero on later calls, and each of them still returns
				// false.
				if (old <= 0) {
					return false;
				}
			} while ((next = table[index]) == null);
			return true;
		}
	}
}
