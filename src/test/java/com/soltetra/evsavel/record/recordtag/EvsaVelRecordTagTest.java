/*
 * Checks how AI results turn into recording tags and how the quality-item reader reads them back,
 * and also checks three SDK helpers: dialog message config, UI style colours and speech splitting.
 * The tag tests open a session on the EvsaVelRecordTag singleton and add tags that carry
 * expectations. They then update those tags by task id with results and parse what
 * completeRecordTag returns. The robot tests send results into EvsaVelAINewRobot through
 * onAiAbilityResult. The tag flag, BusinessData, the dialog config and the UI style are shared
 * singletons, so each test resets what it set.
 */
package com.soltetra.evsavel.record.recordtag;

import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogMessageConfig;
import com.evsavel.aiselfrecordsdk.config.UIStyleConfig;
import com.evsavel.aiselfrecordsdk.util.business.QualityItemUtil;
import com.evsavel.aiselfrecordsdk.util.speech.SplitSpeechUtil;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.ai.EvsaVelAI;
import com.soltetra.evsavel.ai.EvsaVelAIAFREvent;
import com.soltetra.evsavel.ai.newai.EvsaVelAINewRobot;
import com.soltetra.evsavel.ai.newai.NewAIAfrOpt;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G2: AI results become recording tags that the quality check reads back (1 = failed check). */
@RunWith(RobolectricTestRunner.class)
public class EvsaVelRecordTagTest {

    @Test
    public void answerAndFaceCompareTagsCarryTheirCheckResult() {
        EvsaVelRecordTag tags = EvsaVelRecordTag.getInstance();
        // Each test starts a fresh tag session, so completeRecordTag returns only the tags added
        // after this call.
        tags.startRecordTag(new StartRecordTagOpt());

        AnswerTagOpt answer = new AnswerTagOpt();
        answer.setTaskId("asr-1");
        answer.setTitle("回答");
        answer.setExpectAnswer(Arrays.asList("是", "对"));
        tags.addAnswerTag(answer);
        // The update carries only a task id and a result. It is matched to the tag added above by
        // "asr-1", so the title and expected answers come from the earlier add.
        AnswerTagOpt heard = new AnswerTagOpt();
        heard.setTaskId("asr-1");
        heard.setResult("是的我本人");
        tags.updateAnswerTag(heard);

        FaceCompareTagOpt compare = new FaceCompareTagOpt();
        compare.setTaskId("afr-1");
        compare.setTitle("人脸比对");
        compare.setPassScore(Collections.singletonList(80));
        tags.addFaceCompareTag(compare);
        FaceCompareTagOpt scored = new FaceCompareTagOpt();
        scored.setTaskId("afr-1");
        // The score of 61 is below the pass score of 80, so this tag fails its check (status 1).
        // The heard answer above contains the expected "是", so that tag passes (status 0).
        scored.setResult("{\"src1_score\":61}");
        tags.updateFaceCompareTag(scored);

        // jsonArrayToList reads an object, so the array from completeRecordTag is wrapped under a
        // "list" key.
        List<EvsaVelRecordTagData> read = QualityItemUtil.getInstance().jsonArrayToList(
                "{\"list\":" + tags.completeRecordTag() + "}");
        // Tags come back in the order they were added: the answer tag (type 1) first, then the
        // face compare tag (type 2).
        assertEquals(2, read.size());
        assertEquals(1, read.get(0).getType());
        assertEquals("回答", read.get(0).getTitle());
        assertEquals("是的我本人", read.get(0).getResult());
        assertEquals(0, read.get(0).getCheckStatus());
        assertEquals(2, read.get(1).getType());
        assertEquals(1, read.get(1).getCheckStatus());
    }

    @Test
    public void v3FaceCompareScoresAreCheckedAgainstTheTaskPassScores() {
        // The tag flag lets the robot write a tag from each result. EvsaVelAI is a singleton, so
        // the flag is cleared again at the end of the test.
        EvsaVelAI.getInstance().setTagFlag(true);
        EvsaVelRecordTag tags = EvsaVelRecordTag.getInstance();
        tags.startRecordTag(new StartRecordTagOpt());
        EvsaVelAINewRobot robot = aliveRobot();
        // There is one pass score per user. The v3 result below scores usera at 90 and userb at
        // 85, both at least 80, so the tag passes (status 0).
        String taskId = robot.startNewAFR(faceCompare("afr-v3", Arrays.asList(80, 80)), new Afr(null));

        // The result carries the task id that startNewAFR returned, which is how the robot pairs
        // it with its request.
        robot.onAiAbilityResult(new JSONObject().put("taskid", taskId).put("aitype", 4).put("status", 2)
                .put("version", "v3").put("result", "{\"usera_score\":90,\"userb_score\":85}"));

        List<EvsaVelRecordTagData> read = QualityItemUtil.getInstance().jsonArrayToList(
                "{\"list\":" + tags.completeRecordTag() + "}");
        assertEquals(1, read.size());
        assertEquals(0, read.get(0).getCheckStatus());
        robot.release();
        EvsaVelAI.getInstance().setTagFlag(false);
    }

    @Test
    public void aResultCancelsTheTimeoutOfTheRequestBeforeIt() {
        EvsaVelAINewRobot robot = aliveRobot();
        NewAIAfrOpt opt = faceCompare("afr-t", null);
        List<Integer> errors = new ArrayList<>();
        String taskId = robot.startNewAFR(opt, new Afr(errors));

        robot.onAiAbilityResult(new JSONObject().put("taskid", taskId).put("aitype", 4).put("status", 2)
                .put("result", "{\"src1_score\":90}"));
        // The result came first and the stop comes after it. The main looper is then moved 11 s
        // ahead, so a timeout still pending would reach onAIError and leave a code in errors.
        robot.stopNewAFR(opt);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        assertEquals(Collections.<Integer>emptyList(), errors);
        robot.release();
    }

    /**
     * The robot is marked alive before any request is started, and each test that makes one
     * releases it at the end.
     */
    private static EvsaVelAINewRobot aliveRobot() {
        EvsaVelAINewRobot robot = EvsaVelAINewRobot.createNewRobot(null);
        robot.setAlive(true);
        return robot;
    }

    /**
     * The SDK option is set with the given id before the request options are built.
     */
    private static NewAIAfrOpt faceCompare(String taskId, List<Integer> passScore) {
        EvsaVelCoreSDK.SetSDKOptionString(29, taskId);
        NewAIAfrOpt opt = new NewAIAfrOpt();
        opt.setMode(NewAIAfrOpt.BRAC_AI_AFR_MODE_IMAGE_FACE_COMPARE);
        opt.setRequest(new JSONObject().put("src_image", "a").put("tar_image", "b"));
        NewAIAfrOpt.AfrTagOpt tagOpt = new NewAIAfrOpt.AfrTagOpt();
        // The pass score list may be null, as in the timeout test, which checks no tag.
        tagOpt.setPassScore(passScore);
        opt.setTagOpt(tagOpt);
        return opt;
    }

    /**
     * Records only the error codes, into a list that is null when a test does not look at errors.
     */
    private static class Afr implements EvsaVelAIAFREvent {
        private final List<Integer> errors;

        Afr(List<Integer> errors) {
            this.errors = errors;
        }

        @Override public void onAIPrepare(String taskId) {}
        @Override public void onAIResult(String taskId, JSONObject result) {}
        @Override public void onAIError(String taskId, EvsaVelResult result) {
            if (errors != null) errors.add(result.errCode);
        }
        @Override public void onAIFinish(String taskId) {}
    }

    @Test
    public void dialogConfigKeepsDefaultsForUnreadableEntries() {
        // Both singletons are released first, so the config is built from the parameters below and
        // not from an earlier test.
        BusinessData.getInstance().release();
        BusinessDialogMessageConfig.getInstance().release();
        JSONObject params = new JSONObject();
        params.put("answerNoPass", "回答错误");
        // answerNoPass is a plain string rather than a JSON entry, so its default message must
        // stay. faceDetectOut has a readable title but a showType of "x", and its title must still
        // be taken.
        params.put("faceDetectOut", "{\"title\":\"请正对镜头\",\"showType\":\"x\"}");
        BusinessData.getInstance().setComponentParam(params);

        BusinessDialogMessageConfig config = BusinessDialogMessageConfig.getInstance();
        assertEquals("尊敬的客户您好！请您再次确认一下您的回答，重新提问请点击相应按钮",
                config.getBusinessMessageInfo("answerNoPass").getMessage());
        assertEquals("请正对镜头", config.getBusinessMessageInfo("faceDetectOut").getTitle());
        config.release();
        BusinessData.getInstance().release();
    }

    @Test
    public void uiStyleTakesOnlyColoursThatParse() {
        BusinessData.getInstance().release();
        UIStyleConfig.resetData();
        JSONObject params = new JSONObject();
        // "0xFF2E2E2" has only seven hex digits, so the navbar background keeps its default.
        // "0xAA00FF00" has eight, so it is stored as "#AA00FF00".
        params.put("uiConfigJsonStr",
                "{\"navbarBgColor\":\"0xFF2E2E2\",\"navbarTextColor\":\"0xAA00FF00\"}");
        BusinessData.getInstance().setComponentParam(params);

        UIStyleConfig.configUIStyle();
        assertEquals(UIStyleConfig.NAVBAR_BG_COLOR_DEFAULT_COLOR, UIStyleConfig.NAVBAR_BG_COLOR);
        assertEquals("#AA00FF00", UIStyleConfig.NAVBAR_TEXT_COLOR);
        UIStyleConfig.resetData();
        BusinessData.getInstance().release();
    }

    @Test
    public void speechPiecesStayWithinTheSynthesisLimit() {
        StringBuilder line = new StringBuilder();
        // One 150-character line is followed by a second sentence after a newline. Every piece the
        // split returns must stay at 150 characters or fewer.
        for (int i = 0; i < 150; i++) {
            line.append('请');
        }
        List<String> pieces = SplitSpeechUtil.getSpeechContentSplits(line + "\n确认本人办理业务");
        for (String piece : pieces) {
            assertTrue(piece.length() + " chars: " + piece, piece.length() <= 150);
        }
    }
}
