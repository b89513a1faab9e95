/*
 * Single callback through which a GRPCPushReply is delivered to its implementer.
 */
package com.evtanix.lib.communication;

import com.evtanix.lib.connection.reply.GRPCPushReply;

public interface IPushResponseCompact {
    void onPushReply(GRPCPushReply broadCastReply);
}
