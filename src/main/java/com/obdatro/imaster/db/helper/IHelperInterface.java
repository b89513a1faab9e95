/*
 * Generic contract for a store of T objects keyed by a string id: single and batch
 * insert-or-update, plain insert and update, lookup by id, count, deletion of one or all, and an
 * untyped getAll list.
 */
package com.obdatro.imaster.db.helper;

import java.util.List;

public interface IHelperInterface<T> {
	public abstract boolean hasKey(String key);
	public abstract void insert(T t);
	public abstract void insertOrUpdate(T t);
	public abstract void insertOrUpdate(List<T> l);
	public abstract void update(T t);
	public abstract List getAll();
	public abstract T getOneById(String client_id);
	public abstract long getTotalCount();
	public abstract void delete(String client_id);
	public abstract void deleteAll();
}
