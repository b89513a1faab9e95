package standin;

import java.io.File;

/**
 * Stand-ins for the broker's servers, started beside the app: the SDK's link 0 (quotes and OEM trading over TCP) and
 * the host app's HTTP servers. Both answer from one data folder that the tester writes (link0/ and http/ in it);
 * the default is the example folder stubs/servers/data.
 */
public final class StandIns {
    private StandIns() {
    }

    /** The data folder of this run: -Ddata=<folder>, else the example folder. */
    public static File dataFolder() {
        return new File(System.getProperty("data", "stubs/servers/data"));
    }

    /** Starts (or points at a new data folder) both stand-ins. */
    public static void start(File data) throws Exception {
        standin.link0.Link0Server.start(new File(data, "link0"));
        standin.http.HttpStandIn.start(new File(data, "http"));
        standin.chat.ChatStandIn.start(new File(data, "chat"));
        standin.rpc.RpcServer.start(new File(data, "rpc"));
        standin.push.PushServer.start(new File(data, "push"));
    }
}
