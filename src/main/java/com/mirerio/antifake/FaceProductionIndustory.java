/*
 * Maps a mode constant to a new FaceProduction handler: 0 gives AntifakeHandler, 1 gives
 * VerifyHandler and 2 gives ComplexHandler.
 */
package com.mirerio.antifake;

public class FaceProductionIndustory {

    public static final int FACE_ANTIFAKE = 0;
    public static final int FACE_WITHOUT_ANTIFAKE = 1;
    public static final int FACE_COMPLEX_ANTIFAKE = 2;

    public static FaceProduction createFaceProduction(int mode) {
        if (FACE_ANTIFAKE == mode) {
            return new AntifakeHandler();
        }else if (FACE_WITHOUT_ANTIFAKE == mode) {
            return new VerifyHandler();
        }else if (FACE_COMPLEX_ANTIFAKE == mode) {
            return new ComplexHandler();
        }
        else {
            // Any other mode yields null, so callers must check the result.
            return null;
        }
    }
}
