/*
 * Creates a single GL texture object for the given target on unit 0. Its init binds the texture,
 * applies TextureSetup's parameters and unbinds it again.
 */
package gl.texture

import android.opengl.GLES11Ext
import android.opengl.GLES20

import graphics.GlUtils

class GlTexture(target: Int) {
    val target = target
    val activeUnit = GLES20.GL_TEXTURE0
    val textureId: Int

    init {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GlUtils.checkError("glGenTextures")
        textureId = textures[0]
        // Texture parameters act on whichever texture is bound, so the setup has to run between
        // bind and unbind.
        bind()
        TextureSetup(this).invoke()
        unbind()
    }

    fun bind() {
        GLES20.glActiveTexture(activeUnit)
        GLES20.glBindTexture(target, textureId)
        GlUtils.checkError("bind")
    }

    fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlUtils.checkError("unbind")
    }
}
