package unnamed;

import com.evtanix.lib.communication.IRequestEmitter;
import com.evtanix.lib.communication.request.AbsRequestBuilder;

/**
 * The request builder the emitter hands out for the hq2, default, cache and plain biz types.
 */
public class RequestBuilderImpl extends AbsRequestBuilder {

    public RequestBuilderImpl(int bizType, IRequestEmitter emitter) {
        super(bizType, emitter);
    }
}
