/*
 * Describes one chat question: its text, a forOrder flag and a list of ChatSubQuestion entries,
 * each held as plain mutable state with get and set methods.
 */
package com.alvarix.model;

import java.util.ArrayList;

public final class ChatMainQuestion {
    public static final int $stable = 8;
    private boolean forOrder;
    private String question;
    /**
     * Null until setQuestions runs; the setter keeps the given list itself.
     */
    private ArrayList<ChatSubQuestion> questions;

    public final boolean getForOrder() {
        return this.forOrder;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final ArrayList<ChatSubQuestion> getQuestions() {
        return this.questions;
    }

    public final void setForOrder(boolean forOrder) {
        this.forOrder = forOrder;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setQuestions(ArrayList<ChatSubQuestion> questions) {
        this.questions = questions;
    }
}
