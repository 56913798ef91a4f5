/*
 * A single-pass filter whose fragment shader folds the middle horizontal band of the frame. Rows
 * with y from 0.375 to 0.625 sample the source forward, backward and forward again, so that band
 * repeats in mirrored strips. Rows outside the band pass through unchanged. The constructor only
 * stores a direction and an offset; onInit resolves uniform locations from the built program, and
 * onInitialized then pushes the stored values to them.
 */
package mg.ph.fisheyecamera.filter.gpu;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageSixEyesFilter extends GPUImageFilter {

    /**
     * The y mapping joins up at every band edge. For example, y 0.4 samples 0.425, y 0.5 samples
     * 0.625, y 0.53 samples 0.565, y 0.5625 samples 0.5 and y 0.6 samples 0.575. The 0.375 to
     * 0.625 output band therefore reads source 0.375 up to 0.625, back down to 0.5, then up to
     * 0.625.
     */
    public static final String SIX_EYES_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform vec2 center;\n" +
            "uniform vec2 center2;\n" +
            "uniform float radius;\n" +
            "uniform float aspectRatio;\n" +
            "uniform float offset;\n" +
            "void main(){\n" +
            "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
            "   highp float dist = distance(center, textureCoordinateToUse);\n" +
            "   textureCoordinateToUse = textureCoordinate;\n" +
            "   if (textureCoordinateToUse.y < 0.375) {\n" +
            "     textureCoordinateToUse.y = textureCoordinateToUse.y;\n" +
            "   } else if (textureCoordinateToUse.y < 0.5) {\n" +
            "     textureCoordinateToUse.y = textureCoordinateToUse.y * 2.0 - 0.375;\n" +
            "   } else if (textureCoordinateToUse.y < 0.5625) {\n" +
            "     textureCoordinateToUse.y = textureCoordinateToUse.y * -2.0 + 1.625;\n" +
            "   } else if (textureCoordinateToUse.y < 0.625) {\n" +
            "     textureCoordinateToUse.y = textureCoordinateToUse.y * 2.0 - 0.625;\n" +
            "   } else {\n" +
            "     textureCoordinateToUse.y = textureCoordinateToUse.y;\n" +
            "   }\n" +
            "   lowp vec4 outputColor = texture2D (inputImageTexture, textureCoordinateToUse);\n" +
            "   gl_FragColor = outputColor;\n" +
            "}\n";

    /**
     * Only these two values pass the check in setDirection.
     */
    public static final int DIRECTION_HORIZONTAL = 1;
    public static final int DIRECTION_VERTICAL = 2;

    private int mDirection;
    private float mOffset;
    private int mOffsetLocation;
    private int mDirectionLocation;

    public GPUImageSixEyesFilter() {
        // Defaults to the horizontal direction and an offset of 0.5.
        this(DIRECTION_HORIZONTAL, .5f);
    }

    public GPUImageSixEyesFilter(final int direction, final float offset) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", SIX_EYES_FRAGMENT_SHADER);
        // Values are only stored here; they reach the shader in onInitialized, once the program
        // and uniform locations exist.
        mOffset = offset;
        mDirection = direction;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Uniform locations must be looked up from the linked program before any setter can target
        // them.
        mOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "offset");
        mDirectionLocation = GLES20.glGetUniformLocation(getProgram(), "direction");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored values through the setters so they land on the locations resolved in
        // onInit. setDirection also validates the stored direction here, so an invalid constructor
        // argument throws at this point.
        setDirection(mDirection);
        setOffset(mOffset);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Only delegates to the base class; no size-dependent uniform is set.
        super.onOutputSizeChanged(width, height);
    }

    public void setDirection(final int direction) {
        // Any value other than 1 or 2 throws IllegalArgumentException before the field is touched,
        // leaving mDirection unchanged.
        if (direction != DIRECTION_HORIZONTAL && direction != DIRECTION_VERTICAL)
            throw new IllegalArgumentException("direction must be horizontal or vertical");

        mDirection = direction;
        setInteger(mDirectionLocation, mDirection);
    }

    public void setOffset(final float offset) {
        // Storing the value first lets onInitialized re-send it after a later re-init.
        mOffset = offset;
        setFloat(mOffsetLocation, mOffset);
    }
}
