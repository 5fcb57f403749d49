/*
 * Holds one node of a category tree read from JSON. The constructor takes id, name and label from
 * a nested "Category" object and builds a child Category for each element of an optional
 * "children" array, recursing to any depth. The node is a KeyedValue keyed by its id, and setValue
 * copies another Category's fields into this one. A single CategoryCache named "categories",
 * created on first use, is shared through getCache for parsing category lists.
 */
package se.evrivik.lib.mfr.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.util.log.Logger;

public class Category implements KeyedValue
{
  /**
   * Shared by all instances; created by the first getCache call and reused afterwards.
   */
  private   static  JsonFactory cache;
  
  private             String  id;

  private             String  name;

  private             String  label;
  
  /**
   * Filled by the constructor or replaced by copyFrom; an empty list is what makes isLeaf return
   * true.
   */
  private final       ArrayList<Category> children = new ArrayList<Category>();

  
  public void 
  setValue( Object value )
  {
    // Throws ClassCastException when value is not a Category.
    this.copyFrom( ( Category )value );
  }

  public Category( JSONObject data )
    throws  JSONException
  {
    // getJSONObject throws JSONException when "Category" is absent, so no node is built from such
    // input.
    JSONObject c = data.getJSONObject( "Category" );

    this.setId( JsonHelper.getStringOrNull( c, "id" ) );
    this.setName( JsonHelper.getStringOrNull( c, "name" ) );
    this.setLabel( JsonHelper.getStringOrNull( c, "label" ) );

    // optJSONArray gives null when "children" is missing or not an array; that case is logged and
    // the node stays a leaf.
    JSONArray categories = data.optJSONArray( "children" );

    if( categories != null )
    {
      for ( int i = 0; i < categories.length(); i++ )
      {
        // Each child goes through this same constructor, so a JSONException in any descendant
        // aborts the whole tree.
        this.children.add( new Category( categories.getJSONObject( i ) ) );
      }
    }
    else
    {
      Logger.warn( "Missing JSON array 'children' for category: " + this.name );
    }
  }

  public String
  getKey()
  {
    return id;
  }

  public void
  setId( String id )
  {
    this.id = id;
  }

  public String
  getName()
  {
    return name;
  }

  public void
  setName( String name )
  {
    this.name = name;
  }

  public String
  getLabel()
  {
    return label;
  }

  public void
  setLabel( String label )
  {
    this.label = label;
  }

  public ArrayList<Category>
  getChildren()
  {
    return children;
  }

  /**
   * Check if this is a leaf category. A category is determined to be a leaf if
   * it has no children.
   * 
   * @return {@code true} if this category is leaf, {@code false} otherwise.
   */

  public boolean
  isLeaf()
  {
    return this.children.isEmpty();
  }

  /**
   * Initialise this category from a result object.
   * 
   * @param src
   *          The source object.
   */

  public void
  copyFrom( Category src )
  {
    setId( src.getKey() );
    setName( src.getName() );
    setLabel( src.getLabel() );

    // Cleared first so the children mirror src instead of being appended to old ones; the child
    // objects are shared with src, not copied.
    this.children.clear();
    this.children.addAll( src.getChildren() );
  }

  
  public static JsonFactory
  getCache()
  {
    if( cache == null )
    {
      cache = new CategoryCache( "categories" );
    }
    
    return cache;
  }
}
