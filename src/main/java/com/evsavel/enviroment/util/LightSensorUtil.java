/*
 * Static helpers for the ambient light sensor: obtain the SensorManager from a context, then
 * register or unregister a listener. Registration uses the default light sensor at normal delay,
 * and silently does nothing on null arguments or when no such sensor exists.
 */
package com.evsavel.enviroment.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorUtil {

    private LightSensorUtil() {

    }

    public static SensorManager getSensorManager(Context context){
        return (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static void registerLightSensor(SensorManager sensorManager, SensorEventListener l){
        if(sensorManager == null || l == null) return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if(sensor != null){
            sensorManager.registerListener(l, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void unregisterLightSensor(SensorManager sensorManager, SensorEventListener l){
        if(sensorManager == null || l == null) return;
        // Removes the listener from every sensor it was registered for.
        sensorManager.unregisterListener(l);
    }
}
