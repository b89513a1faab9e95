package com.obdatro.business.opening.bean

class ProtocolInfoBean {
    /**
     * All three default to empty strings, never null.
     */
    var protocol_id = ""//协议Id
    var protocol_dcsign = ""//签章标识
    var summary = ""//协议名称
}
