// Stand-in for gRPC's InternalSubchannel (app.io.TaskRunnable kinds 0 and 5): its transports, which
// a closed address drops, and the executor that runs its tasks.
package app.io;

import java.util.concurrent.Executor;

public class InternalSubchannel {
    public interface ManagedTransport {
        void shutdown(rpc.Status status);
    }

    public ManagedTransport activeTransport;
    public ManagedTransport reconnectTransport;
    public Executor executor;

    public InternalSubchannel(Executor executor) {
        this.executor = executor;
    }
}
