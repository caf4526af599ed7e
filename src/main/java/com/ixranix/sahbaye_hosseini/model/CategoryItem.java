package com.ixranix.sahbaye_hosseini.model;

/**
 * One row of the category list. The category's id is its catId.
 */
public class CategoryItem {
    private final String title;
    private final String catId;
    private final String subtitle;

    public CategoryItem(String title, String catId, String subtitle) {
        this.title = title;
        this.catId = catId;
        this.subtitle = subtitle;
    }

    public String getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }
}
