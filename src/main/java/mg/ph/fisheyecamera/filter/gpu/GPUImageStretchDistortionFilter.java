/*
 * Warps the image around a movable centre: the fragment shader magnifies the area near the centre
 * and leaves distant pixels in place. The centre given to the constructor is stored, then written
 * to its uniform in onInitialized, after onInit has resolved the locations. Later setCenter calls
 * update both the field and the uniform. onOutputSizeChanged derives height over width and pushes
 * it through the private aspect-ratio setter before the base class handles the new size.
 */
package mg.ph.fisheyecamera.filter.gpu;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageStretchDistortionFilter extends GPUImageFilter {

    /**
     * Take n as the distance from the centre per axis in [-1, 1] space. Up to 0.25, n samples
     * 0.5n, a 2x zoom; from 0.5 on, it samples n unchanged; smoothstep blends in between. For
     * example, n 0.2 reads 0.1, n 0.375 reads about 0.281 and n 0.8 reads 0.8. The sign is saved
     * and restored, so both sides of the centre mirror each other.
     */
    public static final String STRETCH_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform vec2 center;\n" +
            "void main(){\n" +
            "\thighp vec2 normCoord = 2.0 * textureCoordinate - 1.0;\n" +
            "\thighp vec2 normCenter = 2.0 * center - 1.0;\n" +
            "\tnormCoord -= normCenter;\n" +
            "\tmediump vec2 s = sign(normCoord);\n" +
            "\tnormCoord = abs(normCoord);\n" +
            "\tnormCoord = 0.5 * normCoord + 0.5 * smoothstep(0.25, 0.5, normCoord) * normCoord;\n" +
            "\tnormCoord = s * normCoord;\n" +
            "\tnormCoord += normCenter;\n" +
            "\tmediump vec2 textureCoordinateToUse = normCoord / 2.0 + 0.5;\n" +
            "\tgl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\n" +
            "}\n";

    private PointF mCenter;
    private int mCenterLocation;
    private int mAspectRatioLocation;
    private float mAspectRatio;

    public GPUImageStretchDistortionFilter() {
        // The default centre is the middle of the texture.
        this(new PointF(0.5f, 0.5f));
    }

    public GPUImageStretchDistortionFilter(final PointF center) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", STRETCH_FRAGMENT_SHADER);
        mCenter = center;
    }

    private void setAspectRatio(final float aspectRatio) {
        mAspectRatio = aspectRatio;
        setFloat(mAspectRatioLocation, mAspectRatio);
    }

    @Override
    public void onInit() {
        super.onInit();
        mCenterLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        mAspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setCenter(mCenter);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Height over width: 1080 wide by 1920 high gives about 1.78. Because height is cast to
        // float, a zero width yields Infinity, or NaN if height is also zero, rather than an
        // exception.
        mAspectRatio = (float) height / width;
        setAspectRatio(mAspectRatio);
        super.onOutputSizeChanged(width, height);
    }


    public void setCenter(final PointF center) {
        mCenter = center;
        // Storing the centre first lets onInitialized re-send it whenever the program is set up
        // again.
        setPoint(mCenterLocation, mCenter);
    }
}
