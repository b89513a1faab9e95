/*
 * Pairs one connection with the Future of its main task and an optional Future of a timeout task,
 * so the timeout can be cancelled apart from the main task.
 */
package unnamed;

import com.evtanix.lib.connection.IConnection;

import java.util.concurrent.Future;

public class ConnectionHolder<C extends IConnection> {

    public C connection;
    public Future<?> future;
    public Future<?> timeoutFuture;

    public ConnectionHolder(C c) {
        this.connection = c;
    }

    public void cancelTimeout() {
        // Read once into a local so the null check and the cancel act on the same reference;
        // cancel(true) also interrupts the timeout task if it is running.
        Future<?> timeoutFuture = this.timeoutFuture;
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
        }
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public C getConnection() {
        return this.connection;
    }

    public void setTimeoutFuture(Future<?> future) {
        this.timeoutFuture = future;
    }

    public Future<?> getFuture() {
        return this.future;
    }
}
