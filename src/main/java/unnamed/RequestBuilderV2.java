package unnamed;

import com.evtanix.lib.communication.IRequestEmitter;
import com.evtanix.lib.communication.request.AbsRequestBuilder;

/**
 * The request builder of biz type 2 (the v2 builder); it fills params like the default builder.
 */
public class RequestBuilderV2 extends AbsRequestBuilder {

    public RequestBuilderV2(int bizType, IRequestEmitter emitter) {
        super(bizType, emitter);
    }
}
