/* Stand-in for the device's EGL 1.0: only what libGDX's GLES 2.0 check calls. */
package javax.microedition.khronos.egl;

/**
 * Only four methods, unlike Android's full EGL10.
 */
public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;

    EGLDisplay eglGetDisplay(Object displayId);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

    boolean eglTerminate(EGLDisplay display);
}
