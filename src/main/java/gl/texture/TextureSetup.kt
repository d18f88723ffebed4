/*
 * Sets nearest minification, linear magnification and clamp-to-edge wrapping on both axes for the
 * texture's target. It relies on that texture already being bound, as GlTexture's init arranges.
 */
package gl.texture

import android.opengl.GLES20

import graphics.GlUtils

class TextureSetup(val textureReference: GlTexture) : () -> Unit {
    override fun invoke() {
        val textureType = textureReference.target
        GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(textureType, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GlUtils.checkError("glTexParameter")
    }
}
