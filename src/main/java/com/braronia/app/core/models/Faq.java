/*
 * Holds one question-and-answer pair parsed by Gson.
 */
package com.braronia.app.core.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Faq {

    /**
     * The JSON keys are the single letters "a" and "q", so the Java names answer and question
     * never appear in the JSON. Both fields are null when their key is missing.
     */
    public static final String ANSWER = "a";
    public static final String QUESTION = "q";

    public static final Companion Companion = new Companion(null);

    @SerializedName("a")
    private String answer;
    @SerializedName("q")
    private String question;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }
}
