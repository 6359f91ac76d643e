/*
 * Creates an OpenGL array buffer and uploads the eight floats of VertexBufferBase.vertices into it
 * once.
 */
package app.gl;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class VertexBufferObject extends VertexBufferBase {
	public VertexBufferObject() {
		int[] buffers = new int[1];
		GLES20.glGenBuffers(1, buffers, 0);
		int id = buffers[0];
		this.bufferId = id;
		if (id == 0) {
			Log.e("libCGE_java", "Invalid VertexBuffer!");
		}
		// 34962 is GL_ARRAY_BUFFER, left bound after construction.
		GLES20.glBindBuffer(34962, this.bufferId);
		FloatBuffer vertexData = FloatBuffer.allocate(8);
		float[] verticesArr = VertexBufferBase.vertices;
		FloatBuffer filled = vertexData.put(verticesArr);
		((Buffer) filled).position(0);
		// 32 bytes is 8 floats of 4 bytes; the buffer was rewound to position 0 so the upload
		// starts at the first float.
		GLES20.glBufferData(34962, 32, filled, GLES20.GL_STATIC_DRAW);
	}
}
