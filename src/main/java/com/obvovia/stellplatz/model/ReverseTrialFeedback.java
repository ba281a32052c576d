package com.obvovia.stellplatz.model;

import java.util.List;

/**
 * The short survey shown when a reverse trial ends, read by Gson from the feedback form request:
 * {"title", "question", "logEventName", "responses":[{"title", "code", "offeringId"}]}.
 */
public class ReverseTrialFeedback {
    private String title;
    private String question;
    /**
     * Name of the analytics event that records the chosen response.
     */
    private String logEventName;
    private List<FeedbackResponse> responses;

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getLogEventName() {
        return logEventName;
    }

    public List<FeedbackResponse> getResponses() {
        return responses;
    }

    /**
     * One answer of the survey. code is logged; offeringId, when not empty, is the offering of
     * the paywall shown after the answer.
     */
    public static class FeedbackResponse {
        private String title;
        private String code;
        private String offeringId;

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public String getOfferingId() {
            return offeringId;
        }
    }
}
