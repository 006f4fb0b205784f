/*
 * Lets the user read a text aloud while holding the microphone image. An iFlytek SpeechEvaluator
 * scores the reading, and the score is animated on a dial. On start, the activity loads the text,
 * the current and maximum scores and the full score for the id given to start. When the evaluator
 * delivers its last result, onEvaluated scales the engine's total to the full score, submits it
 * and starts ScoreTicker on a scheduled executor. The ticker thread raises displayedScore under
 * the activity's lock and posts message 0 to tickHandler, which updates the number and dial
 * background on the main thread.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.entity.SpeechResult;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.response.SpeechDetailResponse;
import com.velroza.kkmy.merchants.response.result.SpeechDetailResult;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.RotateImageView;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.utils.SpeechUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 开口说标准朗读，语音识别
 */
public class SpeechActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Upper bounds used by scoreLevel: a full score up to 9 gives level 1, 10 to 99 gives level 2,
     * anything larger gives level 3. The last bound keeps the loop from running past the array.
     */
    static final int[] SCORE_LEVELS = new int[] { 9, 99, Integer.MAX_VALUE };

    private Button backButton;

    private TextView titleText;

    private TextView hintText;

    private TextView contentText;

    private ImageView micImage;

    /**
     * Reading item id from the launching intent, 0 when missing; it is sent with both requests.
     */
    private int speakId;

    /**
     * Created anew by each startScoreAnimation and shut down by stopTicker; ScoreTicker checks it
     * before each step.
     */
    private ScheduledExecutorService ticker;

    // 动画
    private AnimationDrawable micAnimation;

    /**
     * Value currently shown, counted up by ScoreTicker toward score in steps of scoreStep. The
     * ticker and resetScore both write it under the activity's lock.
     */
    private int displayedScore = 0;

    private int score;

    /**
     * Dial rotation, with score mapped onto 0 to 180 degrees of fullScore.
     */
    private int dialAngle;

    private int scoreStep;

    // results
    private TextView scoreText;

    private TextView fullScoreText;

    private TextView maxScoreText;

    private RotateImageView scoreDial;

    private ImageView dialBackgroundImage;

    private RelativeLayout dialLayout;

    private MerchantInfoStore accountManager;

    private SpeechEvaluator evaluator = null;

    private String recognizedText;

    private float screenWidth;

    /**
     * Full score from the detail response. It stays 0 until that loads, and onEvaluated then skips
     * scoring so nothing divides by it.
     */
    private int fullScore;

    private EvaluatorListener evaluatorListener = new EvaluatorListener() {

        @Override
        public void onBeginOfSpeech() {
            hintText.setText(R.string.speech_listening);
        }

        @Override
        public void onEndOfSpeech() {
            hintText.setText(R.string.speech_touch_to_hear);
        }

        // Two groups of engine error codes get different toasts, one about network trouble and one
        // asking the user to speak louder; any other code is only logged.
        @Override
        public void onError(SpeechError error) {
            Logger.debug("com.velroza.kkmy", "error=" + error);
            int errorCode = error.getErrorCode();
            if (errorCode == 10114 || errorCode == 20001 || errorCode == 20002 || errorCode == 20003) {
                Toast.makeText(SpeechActivity.this, "好像网络故障，稍后继续哦", Toast.LENGTH_SHORT).show();
            } else if (errorCode == 10118 || errorCode == 11401) {
                Toast.makeText(SpeechActivity.this, "康康没听到，大声再说一次吧", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Logger.debug("speech", " result = " + result + "  isLast =" + isLast);
            // Partial results are ignored; only the last one is kept and scored.
            if (isLast) {
                String text = result.getResultString();
                recognizedText = "" + text;
                onEvaluated();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Logger.debug("speech", " volume = " + volume);
        }
    };

    /**
     * Created with the activity on the main thread, so messages posted from the ticker thread run
     * here, where views may be touched. It clamps displayedScore because the last step can
     * overshoot: score 50 with step 3 reaches 51, which is shown as 50.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (displayedScore >= score) {
                        displayedScore = score;
                    }
                    scoreText.setText("" + displayedScore);
                    setLevelImage(displayedScore * 180 / fullScore); // 显示对应分数等级的背景
                    break;
                default:
                    break;
            }
        }
    };

    // number of digits of the full score: 1, 2 or 3
    private int scoreLevel(int fullScore) {
        // Worked example: fullScore 100 passes the bounds 9 and 99, stops at the third and returns
        // 3. Zero or a negative value stops at once and returns 1.
        int level = 0;
        while (fullScore > SCORE_LEVELS[level]) {
            level += 1;
        }
        return level + 1;
    }

    public static void start(Context context, int requestCode, int id) {
        // Requires an Activity context, since it is cast to start for a result; readSpeakId reads
        // the id extra.
        Intent intent = new Intent(context, SpeechActivity.class);
        intent.putExtra("id", id);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        screenWidth = DensityUtils.getScreenWidth(this);
        accountManager = new MerchantInfoStore(this);
        readSpeakId();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_speech);
        backButton = (Button) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);

        contentText = (TextView) findViewById(R.id.content);
        micImage = (ImageView) findViewById(R.id.speaker_mic);
        scoreText = (TextView) findViewById(R.id.score_num);
        maxScoreText = (TextView) findViewById(R.id.max_score);

        scoreDial = (RotateImageView) findViewById(R.id.score_dial);
        dialBackgroundImage = (ImageView) findViewById(R.id.score_dial_bottom);
        dialLayout = (RelativeLayout) findViewById(R.id.score_dial_layout);
        fullScoreText = (TextView) findViewById(R.id.max_score_text);

        hintText = (TextView) findViewById(R.id.speaker_hint);
    }

    @Override
    protected void initListeners() {
        titleText.setText(R.string.speaker_title);
        backButton.setOnClickListener(this);
        micImage.setOnTouchListener(this);

        // The dial takes three sevenths of the screen width less 16dp. On a 1080px screen where
        // 16dp is 48px, that is 1032 * 3 / 7, rounded to 442px, and the rotating image is 40dp
        // narrower.
        int dialSize = Math.round((screenWidth - DensityUtils.dip2px(this, 16)) * 3 / 7);

        dialBackgroundImage.getLayoutParams().width = dialSize;
        scoreDial.getLayoutParams().width = Math.round(dialSize - DensityUtils.dip2px(this, 40));
        dialLayout.getLayoutParams().height = dialSize;

        loadSpeakDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker, then cancels and releases the evaluator created in startEvaluating.
        stopTicker();
        if (evaluator != null) {
            evaluator.cancel();
            evaluator.destroy();
            evaluator = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down finishes, so a held key does not repeat setResult and
                // finish.
                if (event.getRepeatCount() == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press and hold: down starts evaluating the shown text and the mic animation, and up or
        // cancel stops both. Returning true for down keeps the later up and cancel events coming
        // to this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startEvaluating(contentText.getText().toString().trim());
                startMicAnimation();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hintText.setText(R.string.speech_touch_to_hear);
                stopMicAnimation();
                stopEvaluating();
                return true;
        }
        return false;
    }

    private void startEvaluating(String text) {
        // Empty text only gets a toast. Any running evaluation is stopped first, and the evaluator
        // is created and configured once, then reused by later presses.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, getString(R.string.error_speaker_content_missing), Toast.LENGTH_SHORT).show();
            return;
        }

        stopEvaluating();
        if (evaluator == null) {
            evaluator = SpeechEvaluator.createEvaluator(this, null);
            SpeechUtils.configEvaluator(evaluator);
        }

        evaluator.startEvaluating(text, null, evaluatorListener);
    }

    private void stopEvaluating() {
        if (evaluator != null && evaluator.isEvaluating()) {
            evaluator.stopEvaluating();
        }
    }

    private void onEvaluated() {
        // An unparseable result leaves the screen as it is. Otherwise the previous score and dial
        // are cleared first, and while fullScore is still 0 nothing more happens.
        SpeechResult result = SpeechUtils.parseResult(recognizedText);
        if (result == null) {
            return;
        }

        resetScore();
        if (fullScore == 0) {
            return;
        }

        // result.totalScore is treated as out of 5: 4.2 with fullScore 100 gives round(84.0) = 84,
        // and dialAngle is 84 * 180 / 100 = 151 in integer arithmetic.
        score = Math.round(result.totalScore / 5.0F * fullScore);
        dialAngle = score * 180 / fullScore;

        // a score of at most 40% of the full score counts as zero
        if (score <= (int) (fullScore * 0.4)) {
            score = 0;
            Toast.makeText(this, "再清晰的说一次才能获得高分哦", Toast.LENGTH_LONG).show();
            stopDial();
            dialBackgroundImage.setImageResource(R.drawable.score_dial_1);
        }

        // After the cut to zero, the zero is what gets submitted. computeTickStep then returns at
        // once, leaving the dial on its first background.
        submitScore();
        computeTickStep();
    }

    private void startMicAnimation() {
        // The drawable is read back after setting the animation resource, so that resource must
        // yield an AnimationDrawable or the cast fails.
        stopMicAnimation();
        micImage.setImageResource(R.drawable.speaker_animation);
        micAnimation = (AnimationDrawable) micImage.getDrawable();
        micAnimation.start();
    }

    private void stopMicAnimation() {
        // Restores the static mic image; does nothing before the first animation has started.
        if (micAnimation != null) {
            micAnimation.stop();
            micImage.setImageResource(R.drawable.img_speaker_mic);
        }
    }

    private void readSpeakId() {
        Intent intent = getIntent();
        if (intent != null) {
            speakId = intent.getIntExtra("id", 0);
        }
    }

    public void startScoreAnimation() {
        // Replaces any running ticker with a new single-thread executor that steps every 150 ms
        // after a first 150 ms delay, and rotates the dial to dialAngle at once.
        stopTicker();
        ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleWithFixedDelay(new ScoreTicker(), 150, 150, TimeUnit.MILLISECONDS);
        scoreDial.rotateTo(dialAngle);
    }

    public void stopDial() {
        stopTicker();
        scoreDial.reset();
    }

    public void stopTicker() {
        // A run already waiting for the activity's lock when this is called finds the ticker shut
        // down and returns.
        if (ticker != null && !ticker.isShutdown()) {
            ticker.shutdown();
        }
    }

    // 计算每tick长度
    private void computeTickStep() {
        // A zero score means no animation. Otherwise the step is a thirteenth of the score, at
        // least 1: 84 gives 6, reached in 14 ticks of 150 ms, and 10 gives 1, taking 10 ticks.
        if (score == 0) {
            return;
        }

        scoreStep = score / 13;
        if (scoreStep < 1) {
            scoreStep = 1;
        }
        startScoreAnimation();
    }

    private void resetScore() {
        // Uses the same lock as ScoreTicker, so a tick waiting on it sees the shut-down ticker
        // instead of stepping the old score; the shown number and dial rotation are then zeroed.
        synchronized (this) {
            stopTicker();
            displayedScore = 0;
            score = 0;
            displayedScore = 0;
            dialAngle = 0;
        }
        scoreText.setText("" + score);
        scoreDial.resetRotation();
    }

    private void loadSpeakDetail() {
        // Posts the id and account id to getSpeakById behind a progress dialog. The reply goes to
        // handleDetail with isResult false, which fills the text, the scores and the full score.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_invalid_tips, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);

            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("id", speakId);
            paramsMap.put("accountid", accountManager.getAccountId());

            Map<String, String> signedMap = RequestSigner.signParams(this, paramsMap);
            String url = UrlBuilder.buildUrl(this, "/speak/getSpeakById.do");
            Logger.warn("com.velroza.kkmy.merchants", "获取开口说详情：" + UrlBuilder.buildUrlWithParams(this, "/speak/getSpeakById.do", paramsMap));
            RequestCallback listener = new RequestCallback(SpeechActivity.this) {
                public void handleResponse(SpeechDetailResponse response) {
                    handleDetail(response, false);
                }

                @Override
                public void onCompleted() {
                    SpeechActivity.this.dismissProgress();
                }

                @Override
                public void onError(String code, String message) {
                    SpeechActivity.this.dismissProgress();
                    Toast.makeText(SpeechActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((SpeechDetailResponse) response);
                }
            };

            ApiRequest request = new ApiRequest(Request.Method.POST, url, SpeechDetailResponse.class,
                    listener, listener);
            executeRequest(request.setParams(signedMap));
        }
    }

    private void submitScore() {
        // Posts the final score for this item and account to insertSpeakRecord. The reply is read
        // as a detail response with isResult true, so only the maximum-score label changes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_invalid_tips, Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("id", speakId);
            paramsMap.put("accountid", accountManager.getAccountId());
            paramsMap.put("getscore", score);

            Map<String, String> signedMap = RequestSigner.signParams(this, paramsMap);
            String url = UrlBuilder.buildUrl(this, "/speak/insertSpeakRecord.do");
            Logger.warn("com.velroza.kkmy.merchants", "上传开口说分数：" + UrlBuilder.buildUrlWithParams(this, "/speak/insertSpeakRecord.do", paramsMap));

            RequestCallback listener = new RequestCallback(SpeechActivity.this) {
                public void handleResponse(SpeechDetailResponse response) {
                    handleDetail(response, true);
                }

                @Override
                public void onCompleted() {
                    SpeechActivity.this.dismissProgress();
                }

                @Override
                public void onError(String code, String message) {
                    SpeechActivity.this.dismissProgress();
                    Toast.makeText(SpeechActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((SpeechDetailResponse) response);
                }
            };

            ApiRequest request = new ApiRequest(Request.Method.POST, url, SpeechDetailResponse.class,
                    listener, listener);
            executeRequest(request.setParams(signedMap));
        }
    }

    private void handleDetail(SpeechDetailResponse response, boolean isResult) {
        // A missing response or body gets an error toast; a missing result is ignored.
        if (response == null || response.getBody() == null) {
            Toast.makeText(this, R.string.error_get_speaker_info, Toast.LENGTH_SHORT).show();
            return;
        }

        SpeechDetailResult result = response.getBody().getResult();
        if (result == null) {
            return;
        }

        // Only the initial load sets the reading text, the current score, the full score and its
        // label margin; both paths refresh the maximum score.
        if (!isResult) {
            contentText.setText(result.getContent());
            scoreText.setText("" + result.getGetscore());
            fullScore = result.getProjectfullscore(); // 满分
            int level = scoreLevel(fullScore);
            applyMargin(fullScoreText, level);
            fullScoreText.setText("" + fullScore);
        }
        maxScoreText.setText("" + result.getMaxscore());
    }

    private void applyMargin(TextView label, int level) {
        // Keeps a 3dp top margin and narrows the right margin as the full score gains digits: 8dp,
        // then 4dp, then none.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        if (level == 1) {
            params.setMargins(0, DensityUtils.dip2px(this, 3), DensityUtils.dip2px(this, 8), 0);
        } else if (level == 2) {
            params.setMargins(0, DensityUtils.dip2px(this, 3), DensityUtils.dip2px(this, 4), 0);
        } else {
            params.setMargins(0, DensityUtils.dip2px(this, 3), DensityUtils.dip2px(this, 0), 0);
        }
    }

    /**
     * Runs on the ticker thread holding the activity's lock. It stops the ticker once
     * displayedScore has reached score; otherwise it adds scoreStep and posts message 0 so the
     * main thread shows the new value.
     */
    private class ScoreTicker implements Runnable {

        @Override
        public void run() {
            synchronized (SpeechActivity.this) {
                if (ticker.isShutdown()) {
                    return;
                }
                if (displayedScore >= score) {
                    stopTicker();
                } else {
                    displayedScore += scoreStep;
                    tickHandler.obtainMessage(0).sendToTarget();
                }
            }
        }
    }

    // 设置不同分数的背景
    private void setLevelImage(int angle) {

        // Seven backgrounds in 30-degree bands of the 0 to 180 range: 84 of 100 gives angle 151
        // and the sixth image, and a full score gives 180 and the seventh.
        if (angle < 30) {
            dialBackgroundImage.setImageResource(R.drawable.score_dial_1);
        } else if (angle < 60) {
            dialBackgroundImage.setImageResource(R.drawable.score_dial_2);
        } else if (angle < 90) {
            dialBackgroundImage.setImageResource(R.drawable.score_dial_3);
        } else if (angle < 120) {
            dialBackgroundImage.setImageResource(R.drawable.score_dial_4);
        } else if (angle < 150) {
            dialBackgroundImage.setImageResource(R.drawable.score_dial_5);
        } else if (angle < 180) {
            dialBackgroundImage.setImageResource(R.drawable.score_dial_6);
        } else {
            dialBackgroundImage.setImageResource(R.drawable.score_dial_7);
        }
    }

}
