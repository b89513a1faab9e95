/*
 * Builds random bytes from motion-sensor readings, with a fallback generator. startSampling
 * registers the available accelerometer, magnetometer and gyroscope, and runs a SensorSampler on a
 * single-thread executor; onSensorChanged feeds each reading into the sampler's latest-value
 * fields. The sampler's call waits for fresh readings of all three sensors for each of 32 bytes,
 * scrambles the bytes and XORs them with Utils random bytes. randomBytes waits up to 250 ms for
 * that result and otherwise uses Utils.Companion.randomBytes; cancelSampling cancels the task and
 * unregisters the listener.
 */
package com.evtanix.lib.connection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.evtanix.lib.connection.util.Utils;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class GenerateRandomEngine implements SensorEventListener {

    public SensorManager sensorManager;

    public Sensor accelerometer;

    public Sensor magnetometer;

    public Sensor gyroscope;

    public FutureTask<byte[]> result;

    /**
     * Shared by all instances: one worker thread and up to 1024 queued tasks. AbortPolicy makes
     * submit throw RejectedExecutionException beyond that.
     */
    public static ExecutorService EXECUTOR =
            new ThreadPoolExecutor(1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(1024),
                    new ThreadPoolExecutor.AbortPolicy());

    public SensorSampler sampler;

    /**
     * cancel(true) interrupts the sampler thread, which ends call's wait loop with
     * InterruptedException.
     */
    public synchronized void cancelSampling() {
        if (result != null) {
            result.cancel(true);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void startSampling() {
        Context context = Utils.Companion.getContext();
        // Without a context nothing is registered and result stays null, so randomBytes always
        // uses the fallback.
        if (context == null) return;
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
            }
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magnetometer != null) {
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_FASTEST);
            }
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (gyroscope != null) {
                sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
        // The sampling task is created even when no sensor was found. A sensor that never reports
        // keeps call waiting until it is cancelled, and randomBytes then falls back after its 250
        // ms limit.
        sampler = new SensorSampler();
        result = new FutureTask<>(sampler);
        EXECUTOR.submit(result);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The values are copied, because the sampler keeps a reference to the array it is given.
        float[] values = Utils.Companion.copy(sensorEvent.values);
        if (sampler == null) return;
        Sensor sensor = sensorEvent.sensor;
        // Readings are routed by comparing the event's sensor reference with the sensors
        // registered in startSampling.
        if (sensor == accelerometer) {
            SensorSampler.feedAccel(sampler, values);
        } else if (sensor == magnetometer) {
            SensorSampler.feedMag(sampler, values);
        } else if (sensor == gyroscope) {
            SensorSampler.feedGyro(sampler, values);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public synchronized byte[] randomBytes(int size) {
        if (result == null) {
            // Without a sampling task, the size requested is honoured by the fallback. A finished
            // task instead returns the sampler's OUTPUT_SIZE array (or null), whatever size was
            // asked for.
            return Utils.Companion.randomBytes(size);
        }
        try {
            // Blocks the caller for at most 250 ms. A timeout, a failure or an interrupt all fall
            // back to Utils random bytes.
            return result.get(250, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            return Utils.Companion.randomBytes(size);
        }
    }

    public static class SensorSampler implements Callable<byte[]> {

        /**
         * Written by the sensor callback thread and read by the sampler thread; volatile makes
         * each new array reference visible across the two.
         */
        public volatile float[] lastAccel = new float[3];

        public volatile float[] lastMag = new float[3];

        public volatile float[] lastGyro = new float[3];

        /**
         * Readings used for the previous output byte, touched only by the thread running call.
         */
        public float[] prevAccel = new float[3];

        public float[] prevMag = new float[3];

        public float[] prevGyro = new float[3];

        public float[] zeroVector = new float[3];

        public static final int SAMPLE_SIZE = 32;

        public static final int OUTPUT_SIZE = 32;

        public SensorSampler() {}

        public static void feedAccel(SensorSampler sampler, float[] values) {
            sampler.updateAccel(values);
        }

        public static void feedMag(SensorSampler sampler, float[] values) {
            sampler.updateMag(values);
        }

        public static void feedGyro(SensorSampler sampler, float[] values) {
            sampler.updateGyro(values);
        }

        public final void updateAccel(float[] values) {
            // A reading identical to the last one is replaced by random floats, so call's change
            // check still sees new data.
            if (Arrays.equals(this.lastAccel, values)) {
                this.lastAccel = Utils.Companion.randomFloats(3);
            } else {
                this.lastAccel = values;
            }
        }

        public final void updateMag(float[] values) {
            if (Arrays.equals(this.lastMag, values)) {
                this.lastMag = Utils.Companion.randomFloats(3);
            } else {
                this.lastMag = values;
            }
        }

        public final void updateGyro(float[] values) {
            // For the gyroscope, an all-zero reading is also replaced with random floats.
            if (Arrays.equals(values, this.zeroVector) ||
                    Arrays.equals(this.lastGyro, values)) {
                this.lastGyro = Utils.Companion.randomFloats(3);
            } else {
                this.lastGyro = values;
            }
        }

        /**
         * 根据传感器采样值生成随机字节
         */
        @Override
        public byte[] call() throws Exception {
            byte[] before = new byte[OUTPUT_SIZE];
            byte[] basic = new byte[SAMPLE_SIZE];

            for (int i = 0; i < SAMPLE_SIZE; i++) {
                float[] currAccel = Utils.Companion.copy(this.lastAccel);
                float[] currMag = Utils.Companion.copy(this.lastMag);
                float[] currGyro = Utils.Companion.copy(this.lastGyro);

                // Busy-waits until all three sensors have moved since the previous byte. The
                // interrupt check is the only way out when a sensor stops changing.
                while (Arrays.equals(currAccel, this.prevAccel)
                        || Arrays.equals(currMag, this.prevMag)
                        || Arrays.equals(currGyro, this.prevGyro)) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    currAccel = Utils.Companion.copy(this.lastAccel);
                    currMag = Utils.Companion.copy(this.lastMag);
                    currGyro = Utils.Companion.copy(this.lastGyro);
                }

                this.prevAccel = Utils.Companion.copy(currAccel);
                this.prevMag = Utils.Companion.copy(currMag);
                this.prevGyro = Utils.Companion.copy(currGyro);

                int z = Utils.Companion.mix(currAccel, currMag, currGyro);
                // The cast keeps only the low 8 bits of the mixed value.
                basic[i] = (byte)z;
            }

            // A sample in which all 32 bytes are zero is rejected, and call returns null.
            if (Arrays.equals(new byte[SAMPLE_SIZE], basic)) {
                return null;
            }

            // SAMPLE_SIZE equals OUTPUT_SIZE, so the whole sample fills the buffer before
            // scrambling.
            System.arraycopy(basic, 0, before, 0, SAMPLE_SIZE);
            byte[] after = Utils.Companion.scramble(before);
            byte[] noise = Utils.Companion.randomBytes(OUTPUT_SIZE);
            byte[] buffer = new byte[OUTPUT_SIZE];
            // Each scrambled byte is XORed with a fresh random byte at the same index.
            for (int i = 0; i < OUTPUT_SIZE; i++) {
                byte b = after[i];
                byte r = noise[i];
                byte z = (byte)(b ^ r);
                buffer[i] = z;
            }
            return buffer;
        }
    }
}
