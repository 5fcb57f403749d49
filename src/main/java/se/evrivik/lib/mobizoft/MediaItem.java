/*
 * Holds one media entry's fields as parsed from the feed XML, and serves as a cache value keyed by
 * its uid. setValue overwrites every field through copyFrom. Duration arrives as text and is
 * turned into seconds on first request, then cached. createFactory hands out one shared
 * XmlMediaParser whose image size comes from the first call; later calls return that same parser
 * whatever sizes they pass.
 */
package se.evrivik.lib.mobizoft;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.http.cache.KeyedValue;
import se.evrivik.lib.xml.XmlFactory;

public class MediaItem implements KeyedValue {

    private static XmlFactory factory;
    /**
     * The timestamp format reads wall-clock text in this zone, whatever zone the device uses.
     */
    private static final TimeZone STOCKHOLM_TIME_ZONE = TimeZone.getTimeZone("Europe/Stockholm");

    /**
     * Package-visible so MediaXmlHandler can parse TIMESTAMP element text with it; the US locale
     * keeps digit parsing independent of the device's language.
     */
    final static SimpleDateFormat TIMESTAMP_FORMAT = createTimestampFormat();
    /**
     * Used with matches(), so the whole duration text must fit; leading or trailing extra
     * characters make both patterns fail.
     */
    private final static Pattern MINUTES_SECONDS_PATTERN = Pattern.compile("(\\d+):(\\d+)");
    private final static Pattern HOURS_MINUTES_SECONDS_PATTERN = Pattern.compile("(\\d+):(\\d+):(\\d+)");

    private String uid;
    private String mediaType;
    private Date timestamp;
    private int status;

    private String playMediaUrl;
    private final EnumMap<StreamQuality, String> qualityUrls = new EnumMap<>(StreamQuality.class);
    private final EnumMap<PlayerType, String> urlsByType = new EnumMap<>(PlayerType.class);

    private String aspectRatio;
    private String title;
    private String description;
    private String lang;
    private String durationText;
    /**
     * Minus one means the seconds have not been computed from durationText yet; any computed
     * result, including 0, is cached here.
     */
    private long durationSeconds = -1L;

    private ImageLoadTask splash;

    private static SimpleDateFormat createTimestampFormat() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(STOCKHOLM_TIME_ZONE);
        return format;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Only the text is stored; getDurationSeconds converts it on its first call.
     */
    public void setDuration(String durationText) {
        this.durationText = durationText;
    }

    public ImageLoadTask getSplash() {
        return splash;
    }

    public void setSplash(ImageLoadTask splash) {
        this.splash = splash;
    }
    public String getPlayMediaUrl() {
        return playMediaUrl;
    }

    public void setPlayMediaUrl(String playMediaUrl) {
        this.playMediaUrl = playMediaUrl;
    }

    public void putQualityUrl(StreamQuality quality, String url) {
        this.qualityUrls.put(quality, url);
    }

    public String getUrl(PlayerType playerType) {
        return urlsByType.get(playerType);
    }

    public void setUrl(PlayerType playerType, String url) {
        this.urlsByType.put(playerType, url);
    }

    /**
     * The first call fixes the result for later calls; a digit group beyond int range makes
     * Integer.parseInt throw NumberFormatException.
     */
    public long getDurationSeconds() {
        if (durationSeconds == -1) {
            durationSeconds = 0;
            if (durationText != null) {
                // Hours:minutes:seconds text, e.g. "1:02:03" gives 3600 + 120 + 3 = 3723, or
                // minutes:seconds text, e.g. "04:05" gives 245. Null or any other form gives 0.
                Matcher matcher = HOURS_MINUTES_SECONDS_PATTERN.matcher(durationText);
                if (matcher.matches()) {
                    durationSeconds += 3600L * Integer.parseInt(matcher.group(1));
                    durationSeconds += 60L * Integer.parseInt(matcher.group(2));
                    durationSeconds += Integer.parseInt(matcher.group(3));
                }
                else if ((matcher = MINUTES_SECONDS_PATTERN.matcher(durationText)).matches()) {
                    durationSeconds += 60L * Integer.parseInt(matcher.group(1));
                    durationSeconds += Integer.parseInt(matcher.group(2));
                }
            }
        }
        return durationSeconds;
    }

    @Override
    public String getKey() {
        // The uid serves as the cache key, so items with equal uids share one cache slot.
        return getUid();
    }

    @Override
    public void setValue(Object value) {
        // A value that is not a MediaItem fails here with ClassCastException.
        copyFrom((MediaItem)value);
    }

    /**
     * Copies every field of the given item into this one, so an object already held by a cache can
     * be refreshed in place.
     */
    public void copyFrom(final MediaItem mediaFile) {
        setUid(mediaFile.getUid());
        setMediaType(mediaFile.getMediaType());
        setTimestamp(mediaFile.getTimestamp());
        setStatus(mediaFile.getStatus());
        setPlayMediaUrl(mediaFile.getPlayMediaUrl());
        qualityUrls.clear();
        // Entries are copied into this item's own maps, so later puts on either item do not reach
        // the other.
        qualityUrls.putAll(mediaFile.qualityUrls);
        urlsByType.clear();
        urlsByType.putAll(mediaFile.urlsByType);
        setAspectRatio(mediaFile.getAspectRatio());
        setTitle(mediaFile.getTitle());
        setDescription(mediaFile.getDescription());
        setLang(mediaFile.getLang());
        // Copied directly, with the cached seconds, since there is no getter for the raw text and
        // no setter for the seconds.
        durationText = mediaFile.durationText;
        durationSeconds = mediaFile.durationSeconds;
        // When both splash sources are equal (or both items have none), this item keeps its own
        // ImageLoadTask object.
        if (splash == null || mediaFile.getSplash() == null
                || !StreamUtils.areEqual(splash.getUri(), mediaFile.getSplash().getUri())) {
            splash = mediaFile.getSplash();
        }
    }

    public static XmlFactory createFactory(int imageWidth, int imageHeight) {
        // Lazily created on first use and kept in a static field.
        if (factory == null) {
            factory = new XmlMediaParser(imageWidth, imageHeight);
        }
        return factory;
    }

}
