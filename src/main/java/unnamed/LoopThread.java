package unnamed;

/**
 * A named thread that calls dispatchState() over and over until quit() is called; dispatchState
 * usually blocks on a queue, and quit() interrupts it.
 */
public abstract class LoopThread extends Thread {

    private volatile boolean running;

    public LoopThread(String name) {
        super(name);
    }

    /** One round of work; may block. */
    public abstract void dispatchState() throws InterruptedException;

    /** Starts the loop once; later calls do nothing. */
    public synchronized void startLoop() {
        if (running || isAlive() || getState() != Thread.State.NEW) {
            return;
        }
        running = true;
        start();
    }

    /** Ends the loop after the current round. */
    public void quit() {
        running = false;
        interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        while (running) {
            try {
                dispatchState();
            } catch (InterruptedException e) {
                if (!running) {
                    break;
                }
            }
        }
    }
}
