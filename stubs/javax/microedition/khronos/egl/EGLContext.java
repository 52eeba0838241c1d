/* Stand-in for the device's EGL, whose real classes need its GL driver: a device with one GLES 2.0 config. */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    /**
     * One fixed fake whose every call succeeds with one config, while Android's getEGL reaches the
     * device driver.
     */
    private static final EGL10 DEVICE = new EGL10() {
        public EGLDisplay eglGetDisplay(Object displayId) { return new EGLDisplay() {}; }

        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) { return true; }

        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
            configs[0] = new EGLConfig() {};
            numConfig[0] = 1;
            return true;
        }

        public boolean eglTerminate(EGLDisplay display) { return true; }
    };

    public static EGL getEGL() { return DEVICE; }

    public abstract GL getGL();
}
