/*
 * Parses an RSS or Atom document held in a string into a list of FeedItem objects carrying
 * description, link, publication date and title. parseList builds a DOM tree and looks for RSS
 * channel elements under the root. When there are none, it falls back to Atom entry elements
 * directly under the root. Each item or entry goes through parseItem, which reads fields with
 * getElementText and tries several alternative element names for each field. Dates go through
 * parseDate, which tries the shared formatters in a fixed order and yields null when none fits.
 */
package se.evrivik.lib.mfr.feed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.xml.XmlFactory;

/**
 * Blog post parser.
 */
public class FeedXmlParser implements XmlFactory
{
	/**
	 * parseDate tries the short-year form of each pattern before its four-digit form, the rest in
	 * declaration order, and keeps the first that parses.
	 * Locale.US makes day and month names parse as English whatever the device locale is, e.g.
	 * "Tue, 03 Jun 2008 11:05:30 GMT" matches dateFormatShortYear.
	 */
	private static final SimpleDateFormat dateFormatFull = new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm:ss z", Locale.US );
	private static final SimpleDateFormat dateFormatShortYear = new SimpleDateFormat( "EEE, dd MMM yy HH:mm:ss z", Locale.US );
	private static final SimpleDateFormat dateFormatNoSeconds = new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm z", Locale.US );
	private static final SimpleDateFormat dateFormatShortYearNoSeconds = new SimpleDateFormat( "EEE, dd MMM yy HH:mm z", Locale.US );
	/**
	 * The zone follows the seconds with no separator, e.g. "2008-06-03T11:05:30+0200"; parsing
	 * with z accepts this numeric form as well as zone names.
	 */
	private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssz", Locale.US );
	/**
	 * This pattern has no zone field, so the time is read in the formatter's default time zone,
	 * which is the JVM default when the formatter was created.
	 */
	private static final SimpleDateFormat dateFormatPlain = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.US );

	/**
	 * Returns the items in document order, channel by channel, and an empty list when neither form
	 * matches. Any failure, including malformed XML, is rethrown as an IOException wrapping the
	 * cause.
	 */
	@Override
	public List parseList( String xml ) throws IOException
	{
		try
		{
			List<FeedItem> fitems = new ArrayList<FeedItem>();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// This runs before newDocumentBuilder so that the builder picks up the features.
			disableExternalEntities( factory );
			Document xmlDoc = factory.newDocumentBuilder().parse(
					new InputSource( new StringReader( xml ) ) );

			// The factory is not namespace aware by default, so tag names are compared with any
			// prefix included. Only children of the root are searched: <rss><channel> matches, but
			// a channel nested deeper does not.
			List<Element> chans = getChildElements( xmlDoc.getDocumentElement(), "channel" );
			if ( !chans.isEmpty() )
			{
				for ( Element chan : chans )
				{
					for ( Element item : getChildElements( chan, "item" ) )
						fitems.add( parseItem( item ) );
				}
			}
			else
			{
				Logger.info( "No RSS channel entries in data, trying Atom format." );

				// Atom entries are searched directly under the root, as in <feed><entry>.
				List<Element> items = getChildElements( xmlDoc.getDocumentElement(), "entry" );
				if ( !items.isEmpty() )
				{
					for ( Element item : items )
						fitems.add( parseItem( item ) );
				}
				else
					Logger.info( "No XML Atom entries in data either, giving up." );
			}

			return fitems;
		}
		catch ( Exception e )
		{
			throw new IOException( e );
		}
	}

	// Turns off resolving of external entities where the parser supports it.
	private static void disableExternalEntities( DocumentBuilderFactory factory )
	{
		try
		{
			// setFeature throws ParserConfigurationException when the factory does not support a
			// feature; the catch lets parsing go on with the default setting.
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		}
		catch ( ParserConfigurationException e )
		{
		}
	}

	/**
	 * Looks only at direct children, not deeper descendants, and keeps document order. Text and
	 * comment nodes fail the instanceof test and are skipped, and the result is an empty list when
	 * nothing matches.
	 */
	private List<Element> getChildElements( Node parent, String name )
	{
		List<Element> elements = new ArrayList<Element>();
		NodeList children = parent.getChildNodes();

		for ( int i = 0; i < children.getLength(); i++ )
		{
			Node child = children.item( i );
			if ( child instanceof Element )
			{
				Element el = (Element) child;
				if ( el.getTagName().equals( name ) )
					elements.add( el );
			}
		}

		return elements;
	}

	/**
	 * An attribute of that name wins over child elements. Otherwise the text of the last matching
	 * child is kept, with getTextContent joining all text below it. The result is null when
	 * neither exists, and an empty string for an empty child such as <link href="..."/>.
	 */
	private String getElementText( Element node, String elementName )
	{
		String result = null;
		if ( node.hasAttribute( elementName ) )
			result = node.getAttribute( elementName );
		else
		{
			for ( Element child : getChildElements( node, elementName ) )
			{
				String text = child.getTextContent();
				if ( text != null )
					result = text;
			}
		}

		return result;
	}

	private FeedItem parseItem( Element item )
	{
		FeedItem fitem = new FeedItem();
		// summary is used only when description is absent, not when it is empty.
		String description = getElementText( item, "description" );
		if ( description == null )
			description = getElementText( item, "summary" );
		fitem.setDescription( StreamUtils.stripMarkup( description ) );

		String link = getElementText( item, "link" );
		// An Atom link keeps its URL in href and has no text, so the text lookup gives "". In that
		// case the href attribute of the first link child is used instead.
		if ( TextUtils.isEmpty( link ) )
		{
			List<Element> links = getChildElements( item, "link" );
			if ( !links.isEmpty() )
				link = getElementText( links.get( 0 ), "href" );
		}
		// A missing link leaves the item's link unset.
		if ( link != null )
			fitem.setLink( Uri.parse( link ) );

		String pubDateText = getElementText( item, "pubDate" );
		// An element that is present but empty stops this search, and the empty text then fails
		// every date format.
		if ( pubDateText == null )
		{
			pubDateText = getElementText( item, "updated" );
			if ( pubDateText == null )
				pubDateText = getElementText( item, "published" );
			if ( pubDateText == null )
				pubDateText = getElementText( item, "issued" );
			if ( pubDateText == null )
				pubDateText = getElementText( item, "modified" );
		}
		// The date is null when no date element exists or no format fits.
		fitem.setPublishedDate( parseDate( pubDateText ) );

		fitem.setTitle( StreamUtils.stripMarkup( getElementText( item, "title" ) ) );

		return fitem;
	}

	/**
	 * DateFormat.parse(String) needs only a leading part of the text to match, so trailing text is
	 * ignored. Each ParseException falls through to the next formatter. The formatters are lenient
	 * by default, so out-of-range fields roll over instead of failing, e.g. 31 Jun becomes 1 Jul.
	 */
	private Date parseDate( String text )
	{
		Date date = null;
		if ( text != null )
		{
			try
			{
				date = dateFormatShortYear.parse( text );
			}
			catch ( ParseException e )
			{
				try
				{
					date = dateFormatFull.parse( text );
				}
				catch ( ParseException eShort )
				{
					try
					{
						date = dateFormatShortYearNoSeconds.parse( text );
					}
					catch ( ParseException eNoSeconds )
					{
						try
						{
							date = dateFormatNoSeconds.parse( text );
						}
						catch ( ParseException eShortNoSeconds )
						{
							try
							{
								date = isoDateFormat.parse( text );
							}
							catch ( ParseException eIso )
							{
								try
								{
									// This is the last formatter tried; if it fails too, date
									// stays null.
									date = dateFormatPlain.parse( text );
								}
								catch ( ParseException eAlt )
								{
								}
							}
						}
					}
				}
			}
		}

		return date;
	}
}
