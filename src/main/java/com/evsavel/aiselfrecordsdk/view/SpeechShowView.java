/*
 * Shows a speech script and colors it character by character while it is spoken, teleprompter
 * style, scrolling so the colored part stays in view. When a SpeechPlayHelper is set, its status
 * callbacks drive speechPlay, speechResume and speechFinish and feed per-character timing; without
 * one, startPlay runs speechPlay directly and the view finishes itself at the end of the text.
 * Each tick is textMoveRunnable posted on the handler every textMoveTime milliseconds, so the
 * handler, the index fields and the space and newline maps are shared state. setSpeechQuestion
 * must run before playback, since it builds those maps and the alias wait map. An optional Timer
 * snapshots the view every 300 ms into an image whose path is passed to the core SDK.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.util.interf.PlayStatusEvent;
import com.evsavel.aiselfrecordsdk.util.speech.SpeechPlayHelper;
import com.evsavel.aiselfrecordsdk.util.speech.SpeechRuleUtil;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.util.json.JSONException;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechShowView extends RelativeLayout {
    private SpeechScrollView speechShowScrollView;
    private SpeechTextView questionContentView;
    private TextView clientAnswerContentView;
    private String speechContent;
    private String speechAnswer;
    private SpeechPlayHelper speechPlayHelper;

    private PlayEvent playEvent;


    /**
     * The scroll offset is lineHeight * (dyLine - MOVE_LINE), so the current line stays two lines
     * below the top; for example, lineHeight 50 and dyLine 5 give scrollTo 150.
     */
    private static final int MOVE_LINE = 2;//移动因子
    /**
     * Delay between ticks; speechAdjust replaces it with the helper's per-character time, and
     * ttsSpeed sets it directly.
     */
    private long textMoveTime = 163;//一次移动的时间  毫秒
    /**
     * Line index of the current highlight, runTextIndex / lineNum; createBitmap also reads it to
     * decide whether to apply the scroll offset.
     */
    private int dyLine = 0;
    private int spaceCount = 0;
    private boolean isPause;//是否暂停
    private boolean isFinish;//是否播放完成
    private boolean openRecordSpeech;
    private String defaultTextColor = "#000000";
    private String changeTextColor = "#068BEA";
    private int textSize = 18;
    private String backgroundColor = "#FFFFFFFF";


    /**
     * Message code that the record timer sends; the handler turns each one into a snapshot.
     */
    private final int SAVE_SPEECH = 18;
    private int mScrollY = 0; // 滑动的距离
    /**
     * Number of colored characters: the end of the highlight span, and the position checked
     * against the alias, space and newline maps.
     */
    private int textIndex = 0;
    /**
     * Character position reported by the helper; while it is positive, moveText resynchronizes
     * textIndex to it.
     */
    private int currentPlayTextIndex;//当前播放文字
    /**
     * textIndex plus lineRemainderAll, that is, the position counted as if each newline filled the
     * rest of its visual line.
     */
    private int runTextIndex;//一共滚动文字
    private Timer insertTimer;
    private TimerTask insertTimerTask;

    private int lineRemainderAll;//一共跳动行的字段数
    private int lineHeight;//一行所占高度

    /**
     * Keys are the start offsets of every space in speechContent, values the end offsets; only the
     * keys are read.
     */
    private LinkedHashMap<Integer, Integer> punctuationMap;//所有空格
    private LinkedHashMap<Integer, Integer> punctuation2Map;//所有换行
    /**
     * Keys are character positions and values the number of ticks to hold there; filled by
     * SpeechRuleUtil.
     */
    private HashMap<Integer, Integer> aliasNumberIndexMap;//别名中数字与索引的map集合
    private final String TAG = getClass().getSimpleName();
    private int allSpaceCount = 0;

    /**
     * Ticks left to hold: while it is >= 0, moveText decrements it and reschedules without
     * advancing. Its starting value of 0 makes the first tick only move it to -1.
     */
    private int waitIndex;


    /**
     * Makes startPlay register the helper callbacks once per helper; setSpeechPlayHelper clears
     * it.
     */
    private boolean isInit;

    public SpeechShowView(Context context) {
        this(context, null);
    }

    public SpeechShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Removes any existing children so a repeated call cannot stack a second copy of the
        // layout.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.aiselfrecord_view_speech_show, null, false);
        speechShowScrollView = view.findViewById(R.id.speechShowScrollView);
        questionContentView = view.findViewById(R.id.questionContentView);
        questionContentView.setTextColor(Color.parseColor(defaultTextColor));
        questionContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        clientAnswerContentView = view.findViewById(R.id.answerContentView);
        clientAnswerContentView.setTextColor(Color.parseColor(defaultTextColor));
        clientAnswerContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        addView(view);
    }

    /***
     * 说的话分段
     */
    private final int ruleSpeechCount = 0;

    /**
     * Maps each single space to its end offset, in text order; "a b  c" gives {1=2, 3=4, 4=5}.
     */
    public static LinkedHashMap<Integer, Integer> getGreaterPunctuationNumIndex(String str) {
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
        String symbol = " ";
        Pattern pattern = Pattern.compile(symbol, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            map.put(matcher.start(), matcher.end());
        }
        return map;
    }

    /**
     * Same for line feeds; "ab\ncd" gives {2=3}.
     */
    public static LinkedHashMap<Integer, Integer> getGreaterPunctuationNum2Index(String str) {
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
        String symbol = "\n";
        Pattern pattern = Pattern.compile(symbol, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            map.put(matcher.start(), matcher.end());
        }
        return map;
    }

    public void setSpeechQuestion(String speechContent) {
        // The argument must not be null, since trim is called on it. The alias map comes from the
        // raw text, but the wait indexes are computed on the display text.
        this.speechContent = SpeechRuleUtil.getShowSpeech(speechContent.trim());
        HashMap<String, String> aliasMap = SpeechRuleUtil.getAliasMap(speechContent.trim());
        this.aliasNumberIndexMap = SpeechRuleUtil.getAliasNumIndex(this.speechContent, aliasMap);
        Set<Map.Entry<Integer, Integer>> sets = this.aliasNumberIndexMap.entrySet();
        for (Map.Entry<Integer, Integer> entry : sets) {
            LogUtils.e(TAG, "第" + entry.getKey() + "个等待：" + entry.getValue());
        }

        char[] speechChars = this.speechContent.toCharArray();
        punctuationMap = getGreaterPunctuationNumIndex(this.speechContent);
        punctuation2Map = getGreaterPunctuationNum2Index(this.speechContent);

        // Set through the view's queue after 100 ms, like every text update here.
        questionContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionContentView.setText(SpeechShowView.this.speechContent);
            }
        }, 100);

    }

    /**
     * Values 0 and 1 clear and hide the answer view, 2 shows it with speechAnswer after 100 ms,
     * and any other value leaves it unchanged. moveText counts the answer's height only when its
     * text is non-empty.
     */
    public void setSpeechType(int openSpeechAnswer) {
        if (questionContentView == null) {
            return;
        }
        questionContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionContentView.setText(speechContent);
            }
        }, 100);
        if (openSpeechAnswer == 1) {
            clientAnswerContentView.setText("");
            clientAnswerContentView.setVisibility(GONE);
        } else if (openSpeechAnswer == 2) {
            clientAnswerContentView.setVisibility(VISIBLE);
            clientAnswerContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clientAnswerContentView.setText(speechAnswer);
                }
            }, 100);
        } else if (openSpeechAnswer == 0) {
            clientAnswerContentView.setText("");
            clientAnswerContentView.setVisibility(GONE);
        }
    }

    /**
     * Resets progress counters and drops every pending tick and SAVE_SPEECH message, so no tick
     * from the old helper keeps running. It clears isInit so the next startPlay registers
     * callbacks on the new helper. currentPlayTextIndex and isFinish are reset later by
     * speechPlay.
     */
    public void setSpeechPlayHelper(SpeechPlayHelper speechPlayHelper) {
        this.speechPlayHelper = speechPlayHelper;
        textIndex = 0;
        mScrollY = 0;
        lineRemainderAll = 0;
        allSpaceCount = 0;
        dyLine = 0;
        spaceCount = 0;
        isPause = false;
        isInit = false;
        runTextIndex = 0;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setDefaultTextColor(String defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        // Color.parseColor throws IllegalArgumentException for an unparseable string; this color
        // applies only to the uncolored part of the text.
        questionContentView.setTextColor(Color.parseColor(defaultTextColor));
        clientAnswerContentView.setTextColor(Color.parseColor(defaultTextColor));
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        questionContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        clientAnswerContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * With a helper, its onPlay callback runs speechPlay once playback has really started; without
     * one, the view starts ticking at once.
     */
    public void startPlay() {
        if (!isInit) {
            initSpeechPlayHelper();
            isInit = true;
        }
        if (speechPlayHelper != null) {
            speechPlayHelper.startPlay();
        } else {
            speechPlay();
        }
    }

    /**
     * A position of 0 keeps the previous index, and a lookup result of -1 means no match, which
     * also leaves the index unchanged.
     */
    private void speechAdjust(long textMoveTime) {
        this.textMoveTime = textMoveTime;
        LogUtils.e("onSingleTextTime", "textMoveTime" + this.textMoveTime);
        if (speechPlayHelper.getPlayPosition() != 0) {
            int currentPlayTextNum = speechPlayHelper.getCurrentPlayTextNum(speechPlayHelper.getPlayPosition());
            if (currentPlayTextNum == -1) {
                return;
            }
            this.currentPlayTextIndex = currentPlayTextNum;
        }
        LogUtils.e("currentPlayTextIndex", "==" + this.currentPlayTextIndex);

    }

    /**
     * Resets all progress, turns setScroll off for the run (speechFinish turns it back on),
     * scrolls to the top and queues the first tick.
     */
    private void speechPlay() {
        textIndex = 0;
        mScrollY = 0;
        dyLine = 0;
        spaceCount = 0;
        isPause = false;
        isFinish = false;
        lineRemainderAll = 0;
        allSpaceCount = 0;
        runTextIndex = 0;
        currentPlayTextIndex = 0;
        speechShowScrollView.setScroll(false);
        if (playEvent != null) {
            playEvent.onPlay();
        }
        speechShowScrollView.scrollTo(0, mScrollY);
        delayMoveText();
        if (openRecordSpeech) {
            startRecordSpeech();
        }
    }

    /**
     * Colors the whole text and clears all queued ticks and snapshots before telling the listener,
     * so no late tick repaints a partial highlight.
     */
    private void speechFinish() {
        SDKLogUtils.log("TTS播放", "speechFinish");
        setFinishText();
        isFinish = true;
        speechShowScrollView.setScroll(true);
        if (handler != null) {
            handler.removeMessages(SAVE_SPEECH);
            handler.removeCallbacksAndMessages(null);
        }
        LogUtils.e("onFinish", "===" + isFinish);
        if (playEvent != null) {
            playEvent.onFinish();
        }
    }


    public void resumePlay() {
        if (speechPlayHelper != null) {
            speechPlayHelper.resumePlay();
        }
        speechResume();
    }

    /**
     * Clears the pause flag and queues a tick; because a paused moveText returns without
     * rescheduling, this is what restarts the chain.
     */
    private void speechResume() {
        isPause = false;
        if (playEvent != null) {
            playEvent.onResume();
        }
        LogUtils.e("onResume", "===");
        delayMoveText();
    }


    public void pausePlay() {
        LogUtils.e("pausePlay", "===");
        if (speechPlayHelper != null) {
            speechPlayHelper.pausePlay();
        }
        speechPause();

    }

    /**
     * Only sets the flag; the next tick sees it and ends the chain.
     */
    private void speechPause() {
        isPause = true;
        LogUtils.e("onPause", "===");
        if (playEvent != null) {
            playEvent.onPause();
        }
    }

    private void stopPlay() {
        if (speechPlayHelper != null) {
            speechPlayHelper.stopPlay();
        }
        speechFinish();
    }

    public void destroyTts() {
        if (speechPlayHelper != null) {
            speechPlayHelper.destroyTts();
        }
    }

    /**
     * Created without a Looper, so it uses the constructing thread's looper; SAVE_SPEECH messages
     * sent from the Timer thread are therefore handled there, where the view is drawn.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SAVE_SPEECH) {
                saveSpeech();
            }
            return false;
        }
    });

    private void initSpeechPlayHelper() {
        if (speechPlayHelper == null) {
            return;
        }
        // Maps helper events onto the view; onPause and onError only set isPause, so the
        // listener's onPause is not called for them, though onError still forwards the error.
        speechPlayHelper.initSpeechPlay(new PlayStatusEvent() {
            @Override
            public void onPlay() {
                speechPlay();
            }

            @Override
            public void onSingleTextTime(long totalTime) {
                speechAdjust(totalTime);
            }

            @Override
            public void onPause() {
                isPause = true;
            }

            @Override
            public void onStop() {
                LogUtils.e("onStop", "===");
                if (playEvent != null) {
                    playEvent.onStop();
                }
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                isPause = true;
                LogUtils.e("onError", "===" + errorDesc);
                if (playEvent != null) {
                    playEvent.onError(errorCode, errorDesc);
                }
            }

            @Override
            public void onResume() {
                speechResume();
            }

            @Override
            public void onFinish() {
                speechFinish();
            }

        });
    }

    /**
     * Draws the view into an RGB_565 bitmap of its current size, after filling it with
     * backgroundColor; the view needs a non-zero width and height, or Bitmap.createBitmap throws.
     * The scroll offset is applied only when the highlight is past the view height: lineHeight 50,
     * dyLine 12 and height 400 give 500 > 400.
     */
    private Bitmap createBitmap(View view) {
        if (view == null) {
            return null;
        }
        if (questionContentView == null) {
            return null;
        }
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor(backgroundColor));
        if (lineHeight * (dyLine - 2) > view.getHeight()) {
            canvas.translate(view.getScrollX(), -view.getScrollY());
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the file on a new thread under a random name from 0 to 89999999; an empty path ends
     * the work, otherwise the path and ids go to the core SDK as JSON.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int filename = new Random().nextInt(90000000);
                String path = FileUtils.saveBitmap(FileUtils.getDiskCacheDir(getContext()), "SpeechImage" + filename, bitmap);
                if (StringUtil.isNullOrEmpty(path)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("recordindex", 1);
                    jsonObject.put("filename", path);
                    jsonObject.put("userid", EvsaVelSDK.getInstance().myUserid);
                    jsonObject.put("streamindex", 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EvsaVelCoreSDK.SetSDKOptionString(146, jsonObject.toString());
            }
        }).start();
    }

    /**
     * Task and timer are each created only once, so repeated speechPlay calls add no timers. The
     * first snapshot is at once, then one every 300 ms, and each goes through the handler instead
     * of drawing on the timer thread.
     */
    private void startRecordSpeech() {
        if (insertTimerTask == null)
            insertTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.sendEmptyMessage(SAVE_SPEECH);
                    }
                }
            };

        if (insertTimer == null) {
            insertTimer = new Timer();
            insertTimer.schedule(insertTimerTask, 0, 300);
        }
    }

    /**
     * Clears the text and queued work but keeps the handler, so playback can start again; isPause
     * makes any tick that still runs return.
     */
    public void stop() {
        questionContentView.setText("");
        if (insertTimerTask != null) {
            insertTimerTask.cancel();
            insertTimerTask = null;
        }
        if (insertTimer != null) {
            insertTimer.cancel();
            insertTimer = null;
        }
        if (handler != null) {
            handler.removeMessages(SAVE_SPEECH);
            handler.removeCallbacksAndMessages(null);
        }
        isPause = true;

    }

    /**
     * Also nulls the handler, after which delayMoveText and timer posts do nothing, and deletes
     * the EvsaVel/image folder in the disk cache.
     */
    public void release() {
        if (insertTimerTask != null) {
            insertTimerTask.cancel();
            insertTimerTask = null;
        }
        if (insertTimer != null) {
            insertTimer.cancel();
            insertTimer = null;
        }
        if (handler != null) {
            handler.removeMessages(SAVE_SPEECH);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        isPause = true;
        FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(getContext()) + "/EvsaVel/image");
    }

    private void saveSpeech() {
        saveBitmap(createBitmap(this));
    }

    private void moveText() {
        if (isPause) {
            return;
        }
        if (speechContent == null) {
            return;
        }
        // End of text: stop ticking. Only without a helper does the view finish itself; with one,
        // the helper's onFinish does it.
        if (textIndex >= speechContent.length()) {
            if (handler != null) {
                handler.removeCallbacks(textMoveRunnable);
            }
            if (speechPlayHelper == null && !isFinish) {
                speechFinish();
            }
            return;
        }
        // After finishing, jump to the last character so the next increment reaches the end.
        if (isFinish) {
            textIndex = speechContent.length() - 1;
        }


        // Helper behind the view: hold for the difference. textIndex 40 and currentPlayTextIndex
        // 35 give waitIndex 5, which holds 6 ticks (5 down to 0, then -1). Helper ahead or level:
        // jump to its position.
        if (currentPlayTextIndex > 0) {
            if (currentPlayTextIndex < textIndex) {
                if (waitIndex <= 0) {
                    waitIndex = textIndex - currentPlayTextIndex;
                    currentPlayTextIndex = 0;
                    LogUtils.e(TAG, "当前话术文字大于分段字数，进行等待");
                    if (waitIndex < 0) {
                        textIndex += Math.abs(waitIndex);
                    }
                }

            } else {
                textIndex = currentPlayTextIndex;
                LogUtils.e(TAG, "当前话术文字比分段文字慢，使用分段话术字数");
            }
        }

        if (waitIndex >= 0) {
            waitIndex--;
            delayMoveText();
            return;
        }


        textIndex++;
        // Fires when the index equals length / 2 in integer division; for a length of 9, that is
        // index 4.
        if (textIndex == speechContent.length() / 2) {
            if (playEvent != null) {
                playEvent.onPlayCenter();
            }
        }

        // When the new index is an alias key, hold there; a value of 3 holds 4 ticks because of
        // the >= 0 rule above.
        if (waitIndex <= 0) {
            if (aliasNumberIndexMap != null && !aliasNumberIndexMap.isEmpty()) {
                if (aliasNumberIndexMap.containsKey(textIndex)) {
                    waitIndex = aliasNumberIndexMap.get(textIndex) - 0;
                    LogUtils.e(TAG, "waitIndex" + waitIndex);
                }
            }
        }


        // The array lets this Runnable hand the height to the one posted after it on the UI queue.
        final int[] scrollViewHeight = new int[1];
        speechShowScrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollViewHeight[0] = speechShowScrollView.getHeight();
            }
        });


        questionContentView.post(new Runnable() {
            @Override
            public void run() {
                int questionHeight = questionContentView.getHeight();
                int contentHeight = questionHeight;

                if (clientAnswerContentView.getText().length() != 0)
                    contentHeight += clientAnswerContentView.getHeight();
                // Characters per line, estimated as width / text size in pixels: 1080 / 54 gives
                // 20.
                int lineNum = (int) Math.ceil(questionContentView.getWidth() / questionContentView.getTextSize());//一行可以显示的最大字符数
                LogUtils.e("lineNum", "==" + lineNum);
                LogUtils.e("newLineNum", "==" + questionContentView.getLineMaxNumber());

                int currentLineNum = questionContentView.getLineCount();//当前行数
                lineHeight = questionHeight / currentLineNum;//一行多高
                runTextIndex = textIndex + lineRemainderAll;


                if (punctuationMap != null && !punctuationMap.isEmpty()) {
                    // Skips any run of spaces at the index so it is colored in the same tick. This
                    // changes textIndex after the span below has already been built with the old
                    // value.
                    spaceCount = oneLineSpace(textIndex);//该行是否有多余空格,有的话跳过
                    LogUtils.e(TAG, "单行空格数" + spaceCount);
                    LogUtils.e(TAG, "跳过空格数前" + textIndex);
                    allSpaceCount += spaceCount;
                    textIndex += spaceCount;
                    LogUtils.e(TAG, "跳过空格数后" + textIndex);


                }

                if (punctuation2Map != null && !punctuation2Map.isEmpty()) {
                    if (punctuation2Map.containsKey(textIndex)) {
                        LogUtils.e("换行", textIndex + "==" + punctuation2Map.get(textIndex));
                        int remainder = lineNum - (runTextIndex) % lineNum;
                        lineRemainderAll = lineRemainderAll + remainder - spaceCount;// 当前行剩余字数
                        LogUtils.e("换行", "==" + (lineNum - (runTextIndex) % lineNum - spaceCount));

                    }
                    runTextIndex = textIndex + lineRemainderAll;

                }
                // Scrolls only when the content is taller than the scroll view and the highlight
                // is past the second line.
                dyLine = (int) Math.ceil(runTextIndex / lineNum);
                if (contentHeight > scrollViewHeight[0] && (dyLine - MOVE_LINE) > 0) {
                    speechShowScrollView.scrollTo(0, Math.abs(lineHeight * (dyLine - MOVE_LINE)));
                }


            }
        });

        // Colors [0, textIndex); textIndex never exceeds the length, because the increment happens
        // only after the end check.
        final SpannableString spannableString = new SpannableString(speechContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(changeTextColor)), 0, textIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        questionContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionContentView.setText(spannableString);
            }
        }, 100);

        delayMoveText();
    }

    /**
     * Counts consecutive space keys from index; in "a   b", index 1 gives 3.
     */
    private int oneLineSpace(int index) {//该行是否有多余空格
        int spaceCount = 0;
        if (punctuationMap != null && !punctuationMap.isEmpty()) {
            while ((hasLineSpace(index))) {
                index++;
                spaceCount++;
            }

        }
        return spaceCount;
    }

    //判断是否有多余空格
    private boolean hasLineSpace(int index) {
        return punctuationMap.containsKey(index);
    }

    private void setFinishText() {
        final SpannableString spannableString = new SpannableString(speechContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(changeTextColor)), 0, speechContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionContentView.setText(spannableString);
            }
        }, 100);

    }

    /**
     * A single instance, so removeCallbacks can find and replace the pending tick.
     */
    Runnable textMoveRunnable = new Runnable() {
        @Override
        public void run() {
            moveText();
        }
    };

    /**
     * Removing before posting keeps at most one tick queued.
     */
    private void delayMoveText() {
        if (handler != null) {
            handler.removeCallbacks(textMoveRunnable);
            handler.postDelayed(textMoveRunnable, textMoveTime);
        }
    }


    /***
     * 获取是否播放完成
     */
    public boolean getIsFinish() {
        return isFinish;
    }



    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    public void setChangeTextColor(String changeTextColor) {
        this.changeTextColor = changeTextColor;
    }



    public void setOpenRecordSpeech(boolean openRecordSpeech) {
        this.openRecordSpeech = openRecordSpeech;
    }




    public void setPlayEvent(PlayEvent playEvent) {
        this.playEvent = playEvent;
    }

    public void setSpeechAnswer(String speechAnswer) {
        this.speechAnswer = speechAnswer;
    }

    /**
     * Moves the highlight directly; the next tick continues from this index.
     */
    public void ttsCover(int index) {
        textIndex = index;
    }

    /**
     * The value is used as milliseconds per tick.
     */
    public void ttsSpeed(int speed) {
        this.textMoveTime = speed;
    }


    /**
     * onPlay, onResume, onPause and onFinish come from the matching speech methods; onStop and
     * onError come from the helper; onPlayCenter fires at the midpoint.
     */
    public interface PlayEvent {

        void onPlay();

        void onResume();

        void onPause();

        void onStop();

        void onError(int code, String msg);

        void onFinish();

        void onPlayCenter();
    }
}
