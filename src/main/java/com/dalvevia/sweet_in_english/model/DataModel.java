/*
 * It is Serializable so that RecyclerAdapter can pass a whole ArrayList of recipes as an intent
 * extra to DescriptionActivity. The id string is the key that SQLiteHelper uses for favourites.
 * image is an asset path opened with getAssets().open.
 */
package com.dalvevia.sweet_in_english.model;

import java.io.Serializable;

/**
 * One recipe row of the Sweet table. Ad cells of the grid hold an empty instance.
 */
public class DataModel implements Serializable {

    private String name;

    private String content;

    private String method;

    private String image;

    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
