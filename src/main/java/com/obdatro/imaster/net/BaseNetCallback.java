/*
 * No-op INetCallback whose onOk and onFail ignore the parser, so subclasses can override only the
 * outcome they care about.
 */
package com.obdatro.imaster.net;

import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;

public class BaseNetCallback<T extends IParser> implements INetCallback<T>{
    @Override
    public void onFail(T parser) {

    }

    @Override
    public void onOk(T parser) {

    }
}
