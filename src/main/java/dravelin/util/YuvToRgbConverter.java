/*
 * Converts NV21 camera frames to ARGB bitmaps with the RenderScript YUV-to-RGB intrinsic. The
 * script and the input buffer are created once and reused, while an output allocation is built and
 * destroyed for each frame.
 */
package dravelin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class YuvToRgbConverter {

    private RenderScript renderScript;
    private ScriptIntrinsicYuvToRGB yuvToRgb;
    private Allocation inputAllocation;
    private Type.Builder inputTypeBuilder;

    public YuvToRgbConverter(Context context) {
        this.renderScript = RenderScript.create(context);
        this.yuvToRgb = ScriptIntrinsicYuvToRGB.create(this.renderScript, Element.U8_4(this.renderScript));
    }

    public Bitmap convert(byte[] imageYuv, int width, int height) {

        // Create the input allocation
        if(inputTypeBuilder == null){
            // The input allocation is sized from the first frame's byte length and then reused, so
            // each later frame must have the same length. For NV21 that is width*height*3/2 bytes;
            // 640x480 gives 460800.
            inputTypeBuilder = new Type.Builder(this.renderScript, Element.U8(this.renderScript)).setX(imageYuv.length);
            inputAllocation = Allocation.createTyped(this.renderScript, inputTypeBuilder.create(), Allocation.USAGE_SCRIPT);
        }

        // Create the output allocation
        Type.Builder rgbTypeBuilder = new Type.Builder(this.renderScript, Element.RGBA_8888(this.renderScript)).setX(width).setY(height);
        // width and height set the output size and must match the frame the bytes came from.
        Allocation outputAllocation = Allocation.createTyped(this.renderScript, rgbTypeBuilder.create(), Allocation.USAGE_SCRIPT);

        // Convert NV21 format YUV to RGB
        inputAllocation.copyFrom(imageYuv);
        yuvToRgb.setInput(inputAllocation);
        yuvToRgb.forEach(outputAllocation);

        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        outputAllocation.copyTo(ret);
        Type outputType = outputAllocation.getType();
        // The per-call allocation and its type are destroyed here, so only the input allocation
        // persists between calls.
        outputAllocation.destroy();
        outputType.destroy();

        return ret;
    }
}
