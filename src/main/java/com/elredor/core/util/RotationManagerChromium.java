package com.elredor.core.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RotationManagerChromium extends ActivityAdapter implements SensorEventListener {

    // Event type. Currently, only device orientation is supported.
    private static final int DEVICE_ORIENTATION_EVENT = 0;

    // Event type for the absolute device orientation.
    private static final int DEVICE_ORIENTATION_ABSOLUTE_EVENT = 1;

    private static Object sSingletonLock = new Object();

    // The possible combinations of rotation sensors.
    static final Set<Integer> DEVICE_ORIENTATION_SENSORS_A = CollectionUtil.newHashSet(Sensor.TYPE_GAME_ROTATION_VECTOR);
    static final Set<Integer> DEVICE_ORIENTATION_SENSORS_B = CollectionUtil.newHashSet(Sensor.TYPE_ROTATION_VECTOR);
    static final Set<Integer> DEVICE_ORIENTATION_SENSORS_C = CollectionUtil.newHashSet(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
    static final Set<Integer> DEVICE_ORIENTATION_ABSOLUTE_SENSORS = CollectionUtil.newHashSet(Sensor.TYPE_ROTATION_VECTOR);
    static final Set<Integer> DEVICE_ORIENTATION_SENSORS_D = CollectionUtil.newHashSet(Sensor.TYPE_ORIENTATION);

    // The app's Sensor manager proxy.
    private SensorManagerProxy mSensorManagerProxy;

    // List of currently active sensors. This may be greater than the union of
    // active event types because some event type sensors overlap.
    final Set<Integer> mActiveSensors = new HashSet<Integer>();

    // List of possible sets of sensors to be used with the DEVICE_ORIENTATION_EVENT type.
    List<Set<Integer>> mOrientationSensorSets;

    boolean mDeviceLightIsActive = false;
    boolean mDeviceMotionIsActive = false;
    boolean mDeviceOrientationIsActive = false;
    boolean mDeviceOrientationIsActiveWithBackupSensors = false;
    boolean mDeviceOrientationAbsoluteIsActive = false;
    boolean mOrientationNotAvailable = false;
    
    // Current sensors being used with the DEVICE_ORIENTATION_EVENT type.
    Set<Integer> mDeviceOrientationSensors;

    private Context mAppContext;

    // Used to store the orientation values as a rotation matrix.
    private float[] mDeviceRotationMatrix;
    
    // Used to store the orientation values as a rotation vector.
    private float[] mTruncatedRotationVector;
    
    // Used to store the orientation values as rotation angles around the three axes.
    private double[] mRotationAngles;
    
    private float[] mMagneticFieldVector;
    
    private Timer orientationUpdateTimer = new Timer();
    private double updateIntervalInSeconds = 1.0/30.0;

    private ArrayList<RotationListener> rotationListeners = new ArrayList<RotationListener>();
    
    private boolean activityStoppedListening = false;
    
    /**
     * Finds the most appropriate set of sensors for the current event type
     * and registers for it.
     * 
     * The sensor sets are tried in the order in which they appear in mOrientationSensorSets.
     * @return true if there was a set of sensors that could be registered, false otherwise.
     */
    protected boolean registerOrientationSensorsWithFallback() {        
        // Returns false without retrying once a previous call found no usable sensor set; that
        // flag is never cleared.
        boolean successfulRegister = false;
        if (mOrientationNotAvailable) {
            return successfulRegister;    
        }
        
        // The first call walks the candidate sets. Later calls re-register whichever set is
        // already chosen, including one forced in by gotOrientation. init must have run first,
        // since the loop reads mOrientationSensorSets.
        if (mDeviceOrientationSensors == null) {
            
            ensureRotationStructuresAllocated();
            
            int i = 0;
            for (Set<Integer> sensorSet:mOrientationSensorSets) {
                // The field is set before registering, so on success it already names the winning
                // set. A failed set is overwritten by the next one, or cleared below.
                mDeviceOrientationSensors = sensorSet;
                // Registration is all-or-nothing per set. Set C only counts if both the
                // accelerometer and the magnetic field sensor register.
                if (registerSensors(mDeviceOrientationSensors, true)) {
                    System.out.println("RotationManagerChromium.registerOrientationSensorsWithFallback: sensor set " + i + " was successfully registered!");
                    return true;    
                }
                i++;
            }

            //None of the sensor sets could be registered. Log the error, make sure
            //we're not trying to use any of those sensor sets anymore, and clean up.
            System.err.println("RotationManagerChromium.registerOrientationSensorsWithFallback: None of the specified sensor sets were able to be registered. Rotation handling will be deactivated!");
            // This latches. From now on every call returns false at the top.
            mOrientationNotAvailable = true;
            mDeviceOrientationSensors = null;
            mDeviceRotationMatrix = null;
            mRotationAngles = null;
        } else {
            successfulRegister = registerSensors(mDeviceOrientationSensors, true);
        }
        
        return successfulRegister;
    }
    
    public void startListening() {
        boolean success = false;
        switch (DEVICE_ORIENTATION_EVENT) {
        // We use the same sensor inputs for both dom event
        // types with just slightly different conversions to
        // angles.
        case DEVICE_ORIENTATION_EVENT:
            // Both event types use the same sensors and differ only in how readings become angles.
            success = registerOrientationSensorsWithFallback();
            break;
        case DEVICE_ORIENTATION_ABSOLUTE_EVENT:
            ensureRotationStructuresAllocated();
            
            success = registerSensors(DEVICE_ORIENTATION_ABSOLUTE_SENSORS, true);
            break;
        default:
            break;
        }
        if (success) {
            // Only marked active when registration worked, so a failed start leaves the event
            // inactive.
            setEventTypeActive(DEVICE_ORIENTATION_EVENT, true);
        }
    }
    
    public int getOrientationSensorTypeUsed() {
        //Default case is we actually tried, but failed, to get retrieve an appropriate set of sensors.
        int sensorTypeUsed = 0;
        // Codes: 0 = no usable set, 1..4 = sets A..D. The comparison is by reference, which works
        // because the field only ever holds one of the static sets or null.
        if (!mOrientationNotAvailable) {
            if (mDeviceOrientationSensors == DEVICE_ORIENTATION_SENSORS_A) {
                sensorTypeUsed = 1;
            } else if (mDeviceOrientationSensors == DEVICE_ORIENTATION_SENSORS_B) {
                sensorTypeUsed = 2;
            } else if (mDeviceOrientationSensors == DEVICE_ORIENTATION_SENSORS_C) {
                sensorTypeUsed = 3;
            } else if (mDeviceOrientationSensors == DEVICE_ORIENTATION_SENSORS_D) {
                sensorTypeUsed = 4;
            } else {
                assert false;
            }
        }
        return sensorTypeUsed;
    }

    public void stopListening() {
        Set<Integer> sensorsToRemainActive = new HashSet<Integer>();

        if (mDeviceOrientationIsActive) {
            // No sensors need to remain active for the plain device orientation event.
        }
        // Keeps the absolute-orientation sensors registered while that event is still active. This
        // applies even if they overlap the set used by the plain event.
        if (mDeviceOrientationAbsoluteIsActive) {
            sensorsToRemainActive.addAll(DEVICE_ORIENTATION_ABSOLUTE_SENSORS);
        }

        Set<Integer> sensorsToDeactivate = new HashSet<Integer>(mActiveSensors);
        sensorsToDeactivate.removeAll(sensorsToRemainActive);

        unregisterSensors(sensorsToDeactivate);

        // Only the plain orientation event is marked inactive; the absolute flag is left as it
        // was.
        setEventTypeActive(DEVICE_ORIENTATION_EVENT, false);
    }

    /**
     * Required by the SensorEventListener interface, but not used here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Called by SensorManager when a new sensor value is available.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        sensorChanged(event.sensor.getType(), event.values);
    }

    /**
     * Handler for sensor value changes.
     */
    void sensorChanged(int sensorType, float[] values) {
        switch (sensorType) {
        case Sensor.TYPE_ACCELEROMETER:
            if (mDeviceMotionIsActive) {
            }
            if (mDeviceOrientationIsActiveWithBackupSensors) {
                // mMagneticFieldVector is still null until the first magnetic reading arrives.
                // Accelerometer readings before that are dropped.
                getOrientationFromGeomagneticVectors(values, mMagneticFieldVector);
            }
            break;
        case Sensor.TYPE_MAGNETIC_FIELD:
            if (mDeviceOrientationIsActiveWithBackupSensors) {
                if (mMagneticFieldVector == null) {
                    // Copied rather than kept by reference, so the last magnetic reading stays
                    // available until the next accelerometer event.
                    mMagneticFieldVector = new float[3];
                }
                System.arraycopy(values, 0, mMagneticFieldVector, 0, mMagneticFieldVector.length);
            }
            break;
        // These readings are already in degrees, so no radian conversion happens here. Example:
        // azimuth 90 gives alpha 270.
        case Sensor.TYPE_ORIENTATION: {
            // Convert this orientation reading to values expected by the listeners.
            double alpha = 360.0f - values[0];
            
            //Gamma and beta have the inverse sign.
            double beta = -values[1];
            double gamma = -values[2];
            gotOrientation(alpha, beta, gamma);
            break;
        }
        case Sensor.TYPE_GYROSCOPE:
            if (mDeviceMotionIsActive) {
            }
            break;
        case Sensor.TYPE_LINEAR_ACCELERATION:
            if (mDeviceMotionIsActive) {
            }
            break;
        case Sensor.TYPE_ROTATION_VECTOR:
            if (mDeviceOrientationAbsoluteIsActive) {
                convertRotationVectorToAngles(values, mRotationAngles);
                
                gotOrientation(mRotationAngles[0], mRotationAngles[1], mRotationAngles[2]);
            }
            // When both events are active on set B, the angles computed for the absolute event are
            // reused instead of converted twice.
            if (mDeviceOrientationIsActive && mDeviceOrientationSensors == DEVICE_ORIENTATION_SENSORS_B) {
                if (!mDeviceOrientationAbsoluteIsActive) {
                    convertRotationVectorToAngles(values, mRotationAngles);
                }
                gotOrientation(mRotationAngles[0], mRotationAngles[1], mRotationAngles[2]);
            }
            break;
        case Sensor.TYPE_GAME_ROTATION_VECTOR:
            if (mDeviceOrientationIsActive) {
                convertRotationVectorToAngles(values, mRotationAngles);
                gotOrientation(mRotationAngles[0], mRotationAngles[1], mRotationAngles[2]);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Expects a 3x3 row-major rotation matrix in matrixR. Any other length leaves values
     * untouched. Results are written into values and are in radians.
     */
    public static double[] computeDeviceOrientationFromRotationMatrix(float[] matrixR, double[] values) {
        if (matrixR.length == 9) {
            // The sign of R[8] selects the solution branch. This keeps gamma within (-pi/2, pi/2).
            if (matrixR[8] > 0) { // cos(beta) > 0
                values[0] = Math.atan2(-matrixR[1], matrixR[4]);
                values[1] = Math.asin(matrixR[7]);               // beta (-pi/2, pi/2)
                values[2] = Math.atan2(-matrixR[6], matrixR[8]); // gamma (-pi/2, pi/2)
            } else if (matrixR[8] < 0) { // cos(beta) < 0
                values[0] = Math.atan2(matrixR[1], -matrixR[4]);
                values[1] = -Math.asin(matrixR[7]);
                // Moves beta into the outer half-ranges. Example: R[7] = 0.5 gives asin 0.524,
                // negated -0.524, plus pi gives 2.618.
                values[1] += (values[1] >= 0)? -Math.PI : Math.PI; // beta
                values[2] = Math.atan2(matrixR[6], -matrixR[8]);   // gamma (-pi/2, pi/2)
            } else { // == 0
                if (matrixR[6] > 0) {  // sin(gamma) > 0
                    values[0] = Math.atan2(-matrixR[1], matrixR[4]);
                    values[1] = Math.asin(matrixR[7]);
                    values[2] = -Math.PI/2;
                } else if (matrixR[6] < 0) { // sin(gamma) < 0
                    values[0] = Math.atan2(matrixR[1], -matrixR[4]);
                    values[1] = -Math.asin(matrixR[7]);
                    values[1] += (values[1] >= 0)? -Math.PI : Math.PI; // beta
                    values[2] = -Math.PI/2;
                } else { // sin(gamma) == 0, case when gamma is undefined.
                    // Assuming that gamma is a minimum
                    values[0] = Math.atan2(matrixR[3], matrixR[0]); // alpha
                    // Gimbal-lock case. Beta is pinned to +/-pi/2 and gamma is taken as 0, with
                    // alpha absorbing the whole rotation.
                    values[1] = (matrixR[7] > 0)? Math.PI/2 : -Math.PI/2; // beta
                    values[2] = 0;   
                }
            }

            // alpha is in the range [-pi, pi]
            if (values[0] < 0) 
                values[0] += 2*Math.PI; // alpha
            // alpha in the range [0, 2*pi]
        }
        return values;
    }
    
    /**
     * Gets the rotation matrix from the rotation vector using SensorManager.getRotationMatrixFromVector and then
     *   converts this matrix to the rotation angles, in degrees, around the three relevant axes.
     * <p>
     * Only the first four components of the rotation vector are used.
     * </p>
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void convertRotationVectorToAngles(float[] rotationVector, double[] values) {
        // Requires ensureRotationStructuresAllocated to have run, since both target arrays are
        // used without null checks.
        if (rotationVector.length > 4) {
            System.arraycopy(rotationVector, 0, mTruncatedRotationVector, 0, 4);
            SensorManager.getRotationMatrixFromVector(mDeviceRotationMatrix, mTruncatedRotationVector);
        } else {
            SensorManager.getRotationMatrixFromVector(mDeviceRotationMatrix, rotationVector);
        }

        computeDeviceOrientationFromRotationMatrix(mDeviceRotationMatrix, values);
        
        // Converted here so callers receive degrees, matching the TYPE_ORIENTATION path.
        for(int i = 0; i < 3; ++i) {
            values[i] = Math.toDegrees(values[i]);
        }
    }

    /**
     * Takes the magnetic field and accelerometer vectors to form the DeviceOrientation.
     * <p>
     * We get the rotation matrix from the vectors and then convert that to the rotation angles.
     * </p>
     */
    private void getOrientationFromGeomagneticVectors(float[] acceleration, float[] magneticField) {
        if (acceleration == null || magneticField == null) {
            return;
        }
        
        // getRotationMatrix returns false when the matrix cannot be formed, for example in free
        // fall. No update is sent for that reading.
        boolean haveRotationMatrix = SensorManager.getRotationMatrix(mDeviceRotationMatrix, null, acceleration, magneticField);
        if (!haveRotationMatrix) {
            return;
        } else {
            computeDeviceOrientationFromRotationMatrix(mDeviceRotationMatrix, mRotationAngles);
            // computeDeviceOrientationFromRotationMatrix yields radians, so they are converted to
            // degrees here.
            gotOrientation(Math.toDegrees(mRotationAngles[0]), Math.toDegrees(mRotationAngles[1]), Math.toDegrees(mRotationAngles[2]));
        }
    }

    private SensorManagerProxy getSensorManagerProxy() {
        // Created lazily and cached. Stays null when the context offers no SensorManager, and
        // registerForSensorType treats that as failure.
        if (this.mSensorManagerProxy != null) return mSensorManagerProxy;
        
        SensorManager sensorManager =
                (SensorManager) mAppContext.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            this.mSensorManagerProxy = new SensorManagerProxyImpl(sensorManager);
        }
        
        return mSensorManagerProxy;
    }

    /**
     * Hook to replace the proxy to the device's SensorManager.
     */
    void setSensorManagerProxy(SensorManagerProxy sensorManager) {
        this.mSensorManagerProxy = sensorManager;
    }

    /**
     * Marks the given event type as active or inactive.
     */
    private void setEventTypeActive(int eventType, boolean active) {
        switch (eventType) {
        case DEVICE_ORIENTATION_EVENT:
            mDeviceOrientationIsActive = active;
            // If we weren't able to get "the best" sensors, we fallback, we can still use the device orientation event except we iterate through values differently.
            mDeviceOrientationIsActiveWithBackupSensors = active && (mDeviceOrientationSensors == DEVICE_ORIENTATION_SENSORS_C);
            break;
        case DEVICE_ORIENTATION_ABSOLUTE_EVENT:
            mDeviceOrientationAbsoluteIsActive = active;
            break;
        default:
            break;
        }
    }
    
    /**
     * Allocates those matrices and vectors which might be needed before being used.
     */
    private void ensureRotationStructuresAllocated() {
        if (mDeviceRotationMatrix == null) {
            mDeviceRotationMatrix = new float[9];
        }
        if (mRotationAngles == null) {
            mRotationAngles = new double[3];    
        }
        if (mTruncatedRotationVector == null) {
            mTruncatedRotationVector = new float[4];
        }
    }

    /**
     * Starts listening to changes in the given sensors.
     * @return true if registration succeeded for at least one sensor.
     */
    private boolean registerSensors(Set<Integer> sensorsToReg, boolean stopRegisteringOnFailure) {
        // Sensors already active for another event are skipped. If all requested sensors are
        // already active, the call counts as success.
        Set<Integer> sensorsToRegister = new HashSet<Integer>(sensorsToReg);
        sensorsToRegister.removeAll(mActiveSensors);

        if (sensorsToRegister.isEmpty()) {
            return true;
        } else {
            boolean atLeastOneSensorWasRegistered = false;
            for (int sensorType : sensorsToRegister) {
                boolean successfulRegister = registerForSensorType(sensorType);
                if (!successfulRegister && stopRegisteringOnFailure) {
                    // Rolls back only the sensors registered in this call. Sensors that were
                    // active beforehand stay registered.
                    unregisterSensors(sensorsToRegister);
                    return false;
                } else if (successfulRegister) {
                    mActiveSensors.add(sensorType);
                    atLeastOneSensorWasRegistered = true;
                }
            }
            
            return atLeastOneSensorWasRegistered;
        }
    }

    /**
     * Stops listening for changes in the given sensors, if we're currently registered.
     */
    private void unregisterSensors(Iterable<Integer> sensorsToUnreg) {
        for (int sensorType : sensorsToUnreg) {
            if (mActiveSensors.contains(sensorType)) {
                // Reached only for sensors that were registered, which needed a proxy.
                getSensorManagerProxy().unregisterListener(this, sensorType);
                mActiveSensors.remove(sensorType);
            }
        }
    }

    /**
     * Registers ourselves for updates from the device's sensors of the given type.
     * 
     * @return <code>true</code> if sensors of the given type are available and we registered ourselves for updates, <code>false</code> otherwise.
     */
    private boolean registerForSensorType(int sensorType) {
        SensorManagerProxy sensorManager = getSensorManagerProxy();
        return sensorManager == null ? false : sensorManager.registerListener(this, sensorType);
    }

    /**
     * Notifies the rotation listeners that the orientation of the device changed.
     */
    private void gotOrientation(double alpha, double beta, double gamma) {
        // Throttles delivery. Readings arrive at SENSOR_DELAY_FASTEST, but listeners get at most
        // one per updateIntervalInSeconds. Example: 1/30 gives about 33 ms between notifications.
        orientationUpdateTimer.update();
        Time elapsed = orientationUpdateTimer.getAccumTime();
        if (elapsed.getTimeInSeconds() >= updateIntervalInSeconds) {
            // Fall back to the simplest sensor possible when NaN values show up.
            if (Double.isNaN(alpha) || Double.isNaN(beta)|| Double.isNaN(gamma)) {
                System.err.println("ERROR: RotationManagerChromium.gotOrientation(" + alpha + ", " + beta + ", " + gamma 
                                    + "): A NaN angle was detected. The current sensor set does not seem to be correct "
                                    + "so the system will automatically fallback to the simplest sensor there is: Sensor.TYPE_ORIENTATION");
                // Since mDeviceOrientationSensors is then non-null, startListening re-registers
                // set D directly instead of walking the candidate list.
                stopListening();
                mDeviceOrientationSensors = DEVICE_ORIENTATION_SENSORS_D;
                startListening();
                // The NaN angles are not passed on, and the timer keeps running for the next reading.
                return;
            }
            // Argument order maps beta to pitch, gamma to roll and alpha to heading.
            notifyRotationChanged((float)beta, (float)gamma, (float)alpha);
            
            // The timer restarts only after a delivered update, so skipped readings keep
            // accumulating time.
            orientationUpdateTimer.reset();
        }
    }
    
    private synchronized RotationListener[] toRotationListenerArray() {
        // Copies the list under the lock, so listeners may add or remove listeners during
        // notification without disturbing the loop.
        RotationListener[] listenerArr = new RotationListener[rotationListeners.size()];
        listenerArr = rotationListeners.toArray(listenerArr);
        return listenerArr;
    }
    
    private void notifyRotationChanged(float pitch, float roll, float heading) {
        
        RotationListener[] listenerArr = toRotationListenerArray();
        
        for (RotationListener rotationListener : listenerArr) {
            rotationListener.rotationChanged(pitch, roll, heading);
        }
    }
    
    public synchronized void addRotationListener(RotationListener rotationListener) {
        if (rotationListener == null) {
            throw new NullPointerException("The given listener cannot be null.");
        }
        // Duplicates are ignored, so a listener is notified at most once per update.
        if (!rotationListeners.contains(rotationListener)) {
            rotationListeners.add(rotationListener);
        }
    }

    public synchronized void removeRotationListener(RotationListener rotationListener) {
        rotationListeners.remove(rotationListener);
    }
    
    public synchronized void removeAllRotationListeners() {
        rotationListeners.clear();
    }

    /**
     * Initializes the manager with the application context and the sensor sets to try, in order.
     */
    public void init(Context context) {
 
        mAppContext = context.getApplicationContext();
        
        // Order is priority. The rotation vector is tried first, then accelerometer plus magnetic
        // field, then the orientation sensor.
        mOrientationSensorSets = CollectionUtil.newArrayList(DEVICE_ORIENTATION_SENSORS_B, DEVICE_ORIENTATION_SENSORS_C, DEVICE_ORIENTATION_SENSORS_D);
    }
    
    public void end() { }
    
    public void setContext(Context context) {

        this.mAppContext = context.getApplicationContext();
    }
    
    public void setUpdateIntervalInSeconds(double updateIntervalInSeconds) {
        this.updateIntervalInSeconds = updateIntervalInSeconds;    
    }
    
    public double getUpdateIntervalInSeconds() {
        return updateIntervalInSeconds;    
    }
    
    @Override
    public void onStop() {
        super.onStop();
        
        // onPause and onStop may both run. The flag set by the first stays true even though the
        // second sees the event already inactive.
        if (mDeviceOrientationIsActive) {
            activityStoppedListening = true;
        }
        
        stopListening();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        if (mDeviceOrientationIsActive) {
            activityStoppedListening = true;
        }
        
        stopListening();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Restarts only if orientation was active when the activity paused or stopped. The flag is
        // then cleared.
        if (activityStoppedListening) {
            startListening();
            activityStoppedListening = false;
        }
    }
    
    public boolean isInitialized() {
        return mOrientationSensorSets != null;
    }
    
    public boolean isSupported() {
        return true;
    }
    
    private native void nativeGotAccelerationIncludingGravity(long pNativePointer, double x, double y, double z);
    private native void nativeGotAcceleration(long pNativePointer, double x, double y, double z);
    private native void nativeGotRotationRate(long pNativePointer, double x, double y, double z);
    private native void nativeGotOrientation(long pNativePointer, double x, double y, double z);
    private native void nativeGotOrientationAbsolute(long pNativePointer, double x, double y, double z);

    static class SensorManagerProxyImpl implements SensorManagerProxy {

        private final SensorManager mSensorManager;

        SensorManagerProxyImpl(SensorManager sensorManager) {
            mSensorManager = sensorManager;
        }

        @Override
        public boolean registerListener(SensorEventListener listener, int sensorType) {
            // Only the first sensor of the type is used. Unregistering looks up the same first
            // sensor.
            List<Sensor> sensors = mSensorManager.getSensorList(sensorType);
            return sensors.isEmpty()
                ? false
                : mSensorManager.registerListener(listener, sensors.get(0), SensorManager.SENSOR_DELAY_FASTEST);
        }

        @Override
        public void unregisterListener(SensorEventListener listener, int sensorType) {
            List<Sensor> sensors = mSensorManager.getSensorList(sensorType);
            if (!sensors.isEmpty()) {
                mSensorManager.unregisterListener(listener, sensors.get(0));
            }
        }
    }
    
    //Abstraction over the SensorManager used for registering and unregistering sensors.
    interface SensorManagerProxy {
        public boolean registerListener(SensorEventListener listener, int sensorType);
        public void unregisterListener(SensorEventListener listener, int sensorType);
    }
}

/*
 * Notes to Add new sensor set. Making a new set of sensors is pretty straight-forward now using this interface.
 * First, you add a new static member that refers to the set of sensors you want to implement. You add that sensor
 * set to the list of sensorSets in the init() method and then you're good to go. Notice that the order in which
 * you insert them in here matters because that will be the order in which we attemp to register them with the
 * sensor manager in case the ones you initially asked for failed. So second, you should go modify the startListening()
 * method to take the new sensor set into account.
 */
