package com.soltetra.evsavel.ai;

import com.soltetra.evsavel.ai.newai.EvsaVelAINewRobot;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the AI robots of this session by robot id and routes the core's AI events (type 102) to
 * them: cmd 1 reports a created robot, cmd 2 a destroyed one, anything else is an ability result
 * for the robot named by "robotid". Also holds the record-tag switch read by the robots.
 */
public class EvsaVelAI {

    private static final EvsaVelAI INSTANCE = new EvsaVelAI();

    private final Map<String, EvsaVelAIRobot> robots = new ConcurrentHashMap<>();
    private volatile boolean tagFlag;

    public static EvsaVelAI getInstance() {
        return INSTANCE;
    }

    public boolean isTagFlag() {
        return tagFlag;
    }

    public void setTagFlag(boolean tagFlag) {
        this.tagFlag = tagFlag;
    }

    public EvsaVelAIRobot createRobot(EvsaVelAIEvent eventBack) {
        return keep(EvsaVelAIRobot.createRobot(eventBack));
    }

    public EvsaVelAIRobot createRobot(String extraInfo, EvsaVelAIEvent eventBack) {
        return keep(EvsaVelAIRobot.createRobot(extraInfo, eventBack));
    }

    public EvsaVelAINewRobot createNewRobot(EvsaVelAIEvent eventBack) {
        return keep(EvsaVelAINewRobot.createNewRobot(eventBack));
    }

    public EvsaVelAINewRobot createNewRobot(String userId, EvsaVelAIEvent eventBack) {
        return keep(EvsaVelAINewRobot.createNewRobot(userId, eventBack));
    }

    public List<EvsaVelAIRobot> getAllRobot() {
        return new ArrayList<>(robots.values());
    }

    public void destroyRobot(String robotId) {
        if (robotId == null) return;
        EvsaVelAIRobot robot = robots.remove(robotId);
        if (robot != null) {
            robot.destroyRobot();
        }
    }

    public void destroyAllRobot() {
        for (String id : new ArrayList<>(robots.keySet())) {
            destroyRobot(id);
        }
    }

    /** Routes one AI event text from the core to its robot. */
    public void onAIEvent(String json) {
        JSONObject event;
        try {
            event = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        String robotId = event.optString("robotid");
        EvsaVelAIRobot robot = robots.get(robotId);
        if (robot == null) return;
        int cmd = event.optInt("cmd");
        if (cmd == 1) {
            if (event.optInt("errorcode") == 0) {
                robot.setAlive(true);
                if (event.has("userid")) {
                    robot.setRobotUserId(event.optInt("userid"));
                }
                if (robot.getEvsaVelAIEvent() != null) robot.onRobotCreate(robotId);
            }
        } else if (cmd == 2) {
            robot.setAlive(false);
            robots.remove(robotId);
            if (robot.getEvsaVelAIEvent() != null) robot.onRobotDestroy(robotId);
        } else {
            robot.onAiAbilityResult(event);
        }
    }

    private <T extends EvsaVelAIRobot> T keep(T robot) {
        if (robot != null && robot.getRobotId() != null) {
            robots.put(robot.getRobotId(), robot);
        }
        return robot;
    }
}
