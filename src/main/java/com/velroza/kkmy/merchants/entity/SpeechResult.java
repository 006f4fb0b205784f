package com.velroza.kkmy.merchants.entity;

/**
 * One speech evaluation result, read from the evaluator's XML by SpeechUtils.parseResult.
 * totalScore is the evaluator's overall score of the reading, on its 0 to 5 scale for Chinese.
 */
public class SpeechResult {

    public float totalScore;

}
