package com.obvovia.stellplatz.data;

/**
 * One question and answer of the FAQ. header is the title of the category it belongs to; the
 * first item of a category shows that title above it.
 */
public class FAQItem implements Comparable<FAQItem> {
    private final String question;
    private final String answer;
    private final int order;
    private final String header;
    private boolean firstItemInList;
    /**
     * Whether the answer is shown; every item starts collapsed.
     */
    private boolean expanded;

    public FAQItem(String question, String answer, int order, String header) {
        this.question = question;
        this.answer = answer;
        this.order = order;
        this.header = header;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getHeader() {
        return header;
    }

    public boolean isFirstItemInList() {
        return firstItemInList;
    }

    public void setFirstItemInList(boolean firstItemInList) {
        this.firstItemInList = firstItemInList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Ascending by order, so a sorted category lists its items as the server numbers them.
     */
    @Override
    public int compareTo(FAQItem other) {
        return Integer.compare(order, other.order);
    }
}
