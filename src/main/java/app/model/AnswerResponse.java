/*
 * Carries a question ID, a result code and answer text; the constructor fills some fields and JSON
 * parsing fills the rest.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import common.Logger2;

public final class AnswerResponse {
    public static final Logger2 logger = Logger2.forClass(AnswerResponse.class);
    public String questionId;
    public int code;
    public String answerText;

    public AnswerResponse(String questionId, int code) {
        this.questionId = questionId;
        this.code = code;
    }

    public AnswerResponse() {
    }

    public AnswerResponse(int i) {
    }

    /**
     * Only code and answerText are read, and questionId keeps its prior value. Missing keys give 0
     * and an empty string, and malformed JSON leaves every field unchanged and is logged.
     */
    public final void parseJson(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            this.code = jsonObject.optInt("code", 0);
            this.answerText = jsonObject.optString("answerText", "");
        } catch (JSONException e) {
            logger.error(null, e);
            e.printStackTrace();
        }
    }
}
