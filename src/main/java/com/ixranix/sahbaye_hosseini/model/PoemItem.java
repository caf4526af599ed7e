/*
 * Immutable: all five fields are set once in the constructor and only read afterwards. poetName
 * has no getter, so nothing outside can read it through this class. articleId and sabk are kept as
 * strings, as the lists pass them on in intents.
 */
package com.ixranix.sahbaye_hosseini.model;

/**
 * One row of the poem lists.
 */
public class PoemItem {
    private final String title;
    private final String sabk;
    private final String poetName;
    private final String articleId;
    private final String state;

    public PoemItem(String title, String sabk, String poetName, String articleId, String state) {
        this.title = title;
        this.sabk = sabk;
        this.poetName = poetName;
        this.articleId = articleId;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getSabk() {
        return sabk;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getState() {
        return state;
    }
}
