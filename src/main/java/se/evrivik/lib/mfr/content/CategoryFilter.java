package se.evrivik.lib.mfr.content;

import java.util.Iterator;
import java.util.List;

import se.evrivik.common.util.ItemFilter;

/**
 * Passes an item when no ID is selected, when its ID equals the selected ID, or when it is found
 * anywhere below the children collected by select().
 */
public class CategoryFilter extends ItemFilter
{
  private String          selectedId;

  private List            selectedChildren;
  
  @Override
  public boolean
  matches( Object value )
  {
    // Throws ClassCastException for values that are not Identifiable.
    return this.matches( ( Identifiable )value );
  }

  /**
   * Set the currently selected category ID.
   * 
   * @param selectedId
   *          The ID of the selected category.
   */

  public void
  setSelectedId( String selectedId )
  {
    this.selectedId = selectedId;
  }

  /**
   * Set the currently selected category ID and go through the category list to
   * collect the child categories of the selected category.
   * 
   * @param selection
   *          The name of the category that have been selected.
   * @param categories
   *          The complete list of categories.
   */

  public void
  select( String selection, List categories )
  {
    this.setSelectedId( selection );
    
    Category selected = findById( categories, selection );
    
    this.selectedChildren = ( selected != null ? selected.getChildren() : null );
  }
  
  public boolean
  matches( Identifiable value )
  {
    boolean result = true;
    
    final String valueId = value.getId();
    
    // After setSelectedId() alone, selectedChildren stays null, so only the exact ID passes.
    if( selectedId != null && !selectedId.equals( valueId ) )
    {
      result = this.selectedChildren == null
             ? false
             : findById(  this.selectedChildren, valueId ) != null;
    }
    
    return result;
  }


  /**
   * Find a category in the list by name and return it. If not found the method will
   * call itself for each category in the list to see if it's a child category.
   * 
   * @param categories
   *          The category list.
   *          
   * @param toFind
   *          The name of the category to find.
   *          
   * @return Category
   *          The category with the name, null if not found.
   */

  private static Category
  findById( List categories, String toFind )
  {
    // Depth-first: a category is checked before its own subtree, and its whole subtree before the
    // next sibling. Matching is on getName(), not on getKey().
    for ( Iterator i = categories.iterator(); i.hasNext(); )
    {
      Category c = ( Category )i.next();
  
      if( c.getName().equals( toFind ) )
      {
        return c;
      }
      
      c = findById( c.getChildren(), toFind );
      
      if( c != null )
      {
        return c;
      }
    }
    
    return null;
  }
  

}
