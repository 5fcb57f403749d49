/*
 * Parses each list item under the configured array name into a Category, using the Category JSON
 * constructor.
 */
package se.evrivik.lib.mfr.content;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.json.JsonListParser;

final class CategoryCache extends JsonListParser
{
  CategoryCache( String arrayName )
  {
    super( arrayName );
  }

  public Object
  parseItem( JSONObject data )
    throws  JSONException
  {
    return parseCategory( data );
  }
  
  public Category
  parseCategory( JSONObject data )
    throws  JSONException
  {
    return new Category( data );
  }
}
