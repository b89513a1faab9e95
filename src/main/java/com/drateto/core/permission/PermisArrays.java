/*
 * A linked list that ignores duplicate adds and re-sorts itself after every add, so it stays in
 * natural order. The overridden methods synchronize on the list itself.
 */
package com.drateto.core.permission;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.ListIterator;

public class PermisArrays<E> extends LinkedList<E> {

	public PermisArrays() {
		super();
	}

	@Override
	public synchronized boolean add(E e) {
		if(super.contains(e)) {
			return true;
		}

		super.add(e);

		// 添加后保持列表有序
		Object[] objects = toArray();
		Arrays.sort(objects);
		ListIterator<E> iterator = listIterator();
		int i = 0;
		while (iterator.hasNext()) {
			iterator.next();
			iterator.set((E) objects[i++]);
		}

		return true;
	}

	@Override
	public synchronized void clear() {
		super.clear();
	}

	@Override
	public synchronized boolean contains(Object o) {
		return super.contains(o);
	}

	@Override
	public synchronized E get(int index) {
		return super.get(index);
	}

	@Override
	public synchronized boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public synchronized E remove(int index) {
		return super.remove(index);
	}

	@Override
	public synchronized boolean remove(Object o) {
		return super.remove(o);
	}
}
