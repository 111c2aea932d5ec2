/*
 * Mutable holder for one recipe row as the helper reads it, with the id kept as text even though
 * the detail screen parses it to an int. A lookup that finds nothing yields an instance whose id
 * is left null.
 */
package com.belvetix.smoothiesDrinkRecipe.models;

/**
 * One recipe row: its id, title, description and favourite flag.
 */
public class ItemDetails {
    private String id;
    private String title;
    private String description;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
