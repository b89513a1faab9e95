// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.ai;

import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * Progress of one AI task (face, speech, OCR, TTS ...): prepared, a result, an error, finished.
 * The first argument is the task (or request) id.
 */
public interface EvsaVelAIAbilityEvent {

    void onAIPrepare(String taskId);

    void onAIResult(String taskId, JSONObject result);

    void onAIError(String taskId, EvsaVelResult result);

    void onAIFinish(String taskId);
}
