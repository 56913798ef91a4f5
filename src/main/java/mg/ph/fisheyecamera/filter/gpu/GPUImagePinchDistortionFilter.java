package mg.ph.fisheyecamera.filter.gpu;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Pulls the image in toward the centre inside a circle of the given radius and leaves texture
 * outside it unchanged.
 */
public class GPUImagePinchDistortionFilter extends GPUImageFilter {

    /**
     * The distance is measured with y scaled by the aspect ratio about the centre, so the circle
     * stays round. Inside the radius a point samples 1 + scale·(1 - dist/radius) times as far from
     * the centre as it lies, so texture from farther out is drawn closer in: most at the centre, not
     * at all at the rim, so no seam appears. Scale 0 leaves the image unchanged.
     */
    public static final String PINCH_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform highp vec2 center;\n" +
            "uniform highp float radius;\n" +
            "uniform highp float scale;\n" +
            "uniform highp float aspectRatio;\n" +
            "void main(){\n" +
            "\thighp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y - center.y) * aspectRatio + center.y);\n" +
            "\thighp float dist = distance(center, textureCoordinateToUse);\n" +
            "\ttextureCoordinateToUse = textureCoordinate;\n" +
            "\tif (dist < radius) {\n" +
            "\t\thighp float stretch = 1.0 + scale * (1.0 - dist / radius);\n" +
            "\t\ttextureCoordinateToUse = center + (textureCoordinate - center) * stretch;\n" +
            "\t}\n" +
            "\tgl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse);\n" +
            "}\n";

    private float mRadius;
    private float mScale;
    private PointF mCenter;
    private int mRadiusLocation;
    private int mScaleLocation;
    private int mCenterLocation;
    private int mAspectRatioLocation;

    public GPUImagePinchDistortionFilter() {
        this(1.0f, 0.5f, new PointF(0.5f, 0.5f));
    }

    public GPUImagePinchDistortionFilter(final float radius, final float scale, final PointF center) {
        super(NO_FILTER_VERTEX_SHADER, PINCH_FRAGMENT_SHADER);
        mRadius = radius;
        mScale = scale;
        mCenter = center;
    }

    @Override
    public void onInit() {
        super.onInit();
        mRadiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        mScaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        mCenterLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        mAspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The locations are only valid after onInit, so the stored values are sent again here.
        setRadius(mRadius);
        setScale(mScale);
        setCenter(mCenter);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Ratio is height over width, as in GPUImageStretchDistortionFilter.
        setFloat(mAspectRatioLocation, (float) height / width);
        super.onOutputSizeChanged(width, height);
    }

    public void setRadius(final float radius) {
        mRadius = radius;
        setFloat(mRadiusLocation, radius);
    }

    public void setScale(final float scale) {
        mScale = scale;
        setFloat(mScaleLocation, scale);
    }

    public void setCenter(final PointF center) {
        mCenter = center;
        setPoint(mCenterLocation, center);
    }
}
