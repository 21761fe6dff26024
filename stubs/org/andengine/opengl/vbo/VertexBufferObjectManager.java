// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
