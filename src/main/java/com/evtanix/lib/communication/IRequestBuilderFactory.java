/*
 * Creates an AbsRequestBuilder from an int preset, a builder that may be replaced, and an
 * IRequestEmitter.
 */
package com.evtanix.lib.communication;

import com.evtanix.lib.communication.request.AbsRequestBuilder;

public interface IRequestBuilderFactory {
    /**
     * 创建request构造器
     */
    AbsRequestBuilder createBuilder(int presetInt, AbsRequestBuilder replaceableBuilder, IRequestEmitter staticBuilder);
}
