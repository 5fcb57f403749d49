/*
 * Holds the category list that a CategoryLoadTask delivers and is passed as a Dependency to
 * MarkersUpdateTask; the list stays null until the load callback sets it.
 */
package se.evrivik.lib.mfr.content;

import java.util.List;

import se.evrivik.lib.task.Dependency;

/**
 * Category load result.
 */
public class CategoryResult extends Dependency
{
    private List categories;

    public List getCategories()
    {
        return categories;
    }

    public void setCategories(List categories)
    {
        this.categories = categories;
    }
}
