/*
 * Contract for a named stock search source that offers both blocking and LiveData-based searches
 * by pattern.
 */
package com.evtanix.fun.database.source;

import androidx.lifecycle.LiveData;

import com.evtanix.fun.database.vo.Result;

public interface Source<T> {
  String getSourceName();

  LiveData<Result<T>> searchAsync(String s);

  Result<T> search(String s);
}
