/*
 * Links decorators into a chain where each appended one becomes the inner binder of the previous,
 * and decorate hangs a base binder under the last and returns the outermost.
 */
package com.evtanix.android.inputmanager.base;

import com.evtanix.android.inputmanager.IKeyBinder;

public class HXKeyDecoratorSeries {

    /**
     * first 和 last 依次装饰
     */
    public HXBaseKeyDecorator first, last;

    public HXKeyDecoratorSeries() {
    }

    public HXKeyDecoratorSeries(HXBaseKeyDecorator base) {
        first = base;
        last = base;
    }

    public HXKeyDecoratorSeries append(HXBaseKeyDecorator decorator) {
        if (last == null) {
            last = decorator;
            first = decorator;
        } else {
            last.setKeyBinder(decorator);
            last = decorator;
        }
        return this;
    }

    /**
     * Example: append A then B gives A→B; decorate(base) sets B→base and returns A. An empty
     * series returns base.
     */
    public IKeyBinder decorate(IKeyBinder baseKeyBinder) {
        if (last != null) {
            last.setKeyBinder(baseKeyBinder);
        }
        return first != null ? first : baseKeyBinder;
    }
}
