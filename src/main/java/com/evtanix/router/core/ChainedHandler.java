/*
 * Keeps its children in a list sorted by descending priority. handleInternal walks a copy of that
 * list, using a callback whose onNext moves to the next child and whose onComplete ends the walk
 * with that code. A request that no child completes reaches the caller's onNext. Because
 * shouldHandle only checks for children, an empty chain passes every request on.
 */
package com.evtanix.router.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Offers a request to its child handlers in priority order (higher first, equal priorities in the
 * order added) until one completes it; if none does, the request goes on via onNext.
 */
public class ChainedHandler extends UriHandler {

    private static final class Entry {
        final UriHandler handler;
        final int priority;

        Entry(UriHandler handler, int priority) {
            this.handler = handler;
            this.priority = priority;
        }
    }

    private final List<Entry> children = new ArrayList<>();

    public ChainedHandler addChildHandler(UriHandler handler) {
        return addChildHandler(handler, 0);
    }

    public ChainedHandler addChildHandler(UriHandler handler, int priority) {
        if (handler != null) {
            int i = 0;
            // Skips every entry whose priority is at least the new one, so equal priorities keep
            // the order they were added in. With priorities 100 and 0, adding 50 gives 100, 50, 0,
            // and adding 0 puts the new entry after the old 0.
            while (i < children.size() && children.get(i).priority >= priority) {
                i++;
            }
            children.add(i, new Entry(handler, priority));
        }
        return this;
    }

    public List<UriHandler> getChildHandlers() {
        List<UriHandler> list = new ArrayList<>();
        for (Entry e : children) {
            list.add(e.handler);
        }
        return list;
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        return !children.isEmpty();
    }

    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        // getChildHandlers returns a fresh list, so children added during a run do not disturb
        // this iterator.
        next(getChildHandlers().iterator(), request, callBack);
    }

    private void next(final Iterator<UriHandler> iterator, final UriRequest request,
                      final UriCallBack callBack) {
        if (!iterator.hasNext()) {
            callBack.onNext();
            return;
        }
        // The next child is tried only when this one calls onNext, which may happen later on
        // another call stack.
        iterator.next().handle(request, new UriCallBack() {
            @Override
            public void onNext() {
                next(iterator, request, callBack);
            }

            @Override
            public void onComplete(int resultCode) {
                callBack.onComplete(resultCode);
            }
        });
    }
}
