/*
 * Remaps texture coordinates in a fragment shader so that parts of the frame are mirrored or
 * repeated; the integer direction uniform picks the mapping, and each fragment samples the input
 * at the remapped point. The vertex stage passes positions and texture coordinates through
 * unchanged. The direction is taken in the constructor, its uniform location is looked up in
 * onInit, and onInitialized uploads the stored value, so the order of these callbacks matters. A
 * direction outside 1 to 4 leaves the coordinates untouched.
 */
package mg.ph.fisheyecamera.filter.gpu;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageMirrorFilter extends GPUImageFilter {
    /**
     * Direction 1 keeps the right half and mirrors it onto the left: x 0.2 samples x 0.8, while x
     * 0.7 samples itself.
     */
    public static final int DIRECTION_HORIZONTAL = 1;
    /**
     * Direction 2 does the same along y: y 0.1 samples y 0.9, and any y above 0.5 is kept.
     */
    public static final int DIRECTION_VERTICAL = 2;
    /**
     * Direction 3 maps both halves of y into the middle band 0.25 to 0.75 and flips x in two
     * diagonal quarters, e.g. (0.7, 0.8) samples (0.7, 0.55) while (0.7, 0.3) samples (0.3, 0.55).
     */
    public static final int DIRECTION_HORIZONTAL_TWO = 3;
    /**
     * Direction 4 repeats the middle band four times along y and flips alternate strips: y 0.1 and
     * y 0.4 both sample 0.35, and y 0.6 and y 0.9 both sample 0.65.
     */
    public static final int DIRECTION_VERTICAL_TWO = 4;

    // Mirrors or repeats parts of the input image depending on the "direction" uniform
    public static final String MIRROR_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform vec2 center;\n" +
            "uniform float radius;\n" +
            "uniform float scale;\n" +
            "uniform float aspectRatio;\n" +
            "uniform int direction;\n" +
            "void main(){\n" +
            "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
            "   highp float dist = distance(center, textureCoordinateToUse);\n" +
            "   textureCoordinateToUse = textureCoordinate;\n" +
            "   if (direction == 1) {\n" +
            "       if (textureCoordinateToUse.x > 0.5) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "       } else {\n" +
            "           textureCoordinateToUse.x =  1.0 - textureCoordinateToUse.x;\n" +
            "       }\n" +
            "   } else if (direction == 2) {\n" +
            "       if (textureCoordinateToUse.y > 0.5) {\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y;\n" +
            "       } else {\n" +
            "           textureCoordinateToUse.y =  1.0 - textureCoordinateToUse.y;\n" +
            "       }\n" +
            "   } else if (direction == 3) {\n" +
            "       if (textureCoordinateToUse.x > 0.5) {\n" +
            "           if (textureCoordinateToUse.y > 0.5) {\n" +
            "               textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
            "           } else {\n" +
            "               textureCoordinateToUse.x = 1.0 - textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
            "           }\n" +
            "       } else {\n" +
            "           if (textureCoordinateToUse.y > 0.5) {\n" +
            "               textureCoordinateToUse.x = 1.0 - textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
            "           } else {\n" +
            "               textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
            "           }\n" +
            "       }\n" +
            "   } else if (direction == 4) {\n" +
            "       if (textureCoordinateToUse.y < 0.25) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
            "       } else if (textureCoordinateToUse.y < 0.50) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y * -1.0 + 0.75;\n" +
            "       } else if (textureCoordinateToUse.y < 0.75) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y * -1.0 + 1.25;\n" +
            "       } else {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
            "       }\n" +
            "   }\n" +
            "   lowp vec4 outputColor = texture2D (inputImageTexture, textureCoordinateToUse);\n" +
            "   gl_FragColor = outputColor;\n" +
            "}\n";

    /**
     * Holds the last direction requested, so it can be uploaded once the shader program exists.
     */
    private int mDirection;
    /**
     * The uniform handle for direction, which is only valid after onInit has run.
     */
    private int mDirectionLocation;

    public GPUImageMirrorFilter() {
        this(DIRECTION_HORIZONTAL);
    }

    public GPUImageMirrorFilter(final int direction) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", MIRROR_FRAGMENT_SHADER);
        // Only stored here, because no program or uniform location exists yet; onInitialized
        // applies it.
        mDirection = direction;
    }

    @Override
    public void onInit() {
        super.onInit();
        mDirectionLocation = GLES20.glGetUniformLocation(getProgram(), "direction");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-applies the stored value now that mDirectionLocation is known, so the direction given
        // to the constructor takes effect.
        setDirection(mDirection);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
    }

    /**
     * Stores the value and sends it to the shader through the base class's setInteger, using the
     * handle from onInit; values other than 1 to 4 give an unmirrored frame.
     */
    public void setDirection(final int direction) {
        mDirection = direction;
        setInteger(mDirectionLocation, direction);
    }
}
