package graphics;

import android.opengl.GLES20;

/** The GL error check after each GL step of the video texture. */
public final class GlUtils {
    private GlUtils() {
    }

    /** Throws when the last GL call left an error, naming the step. */
    public static void checkError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
