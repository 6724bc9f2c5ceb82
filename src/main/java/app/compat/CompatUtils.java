/*
 * Groups static helpers that mostly stand alone: bitmap flipping by EXIF orientation, long-array
 * concatenation, proxy creation, byte escaping, a cached ColorStateList lookup, double significand
 * packing, splitting a cue timeline into timed groups, method-channel registration and index
 * checks. getColorStateList reads and writes the shared ResourceCaches.colorStateCaches map only
 * while holding ResourceCaches.cacheLock. emitRange walks the timeline through emitGroup,
 * getSignificand rejects what isFinite rejects, and checkRangeBounds builds its messages through
 * describeIndexProblem. buildClientCompat routes into createClient, which throws unless a subclass
 * overrides it.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.display.DisplayManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;

import androidx.datastore.preferences.protobuf.ByteString;

import com.castleplay.castletv.castletv.R;

import concurrent.ForwardingExecutor;
import concurrent.PendingFuture;
import concurrent.PrefsStore;

import text.ListFormatter;

import app.tabs.Logger;
import app.tabs.TabLauncher;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import webview.ApiRegistrar;
import webview.ClientCertHandler;
import webview.ReplyCallback;
import webview.ViewHandler;

import strings.MessageBuilder;

import subtitles.CueGroup;
import subtitles.CueTimeline;
import subtitles.OutputOptions;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

import media.MediaUtil;
import media.ValueConsumer;

import sessions.MovieService;
import sessions.ResolverSession;
import sessions.SerializableSession;

import resources.CacheEntry;
import resources.CacheKey;
import resources.ColorStateListInflater;
import resources.ResourceCaches;

import holders.ChannelHolder;
import channels.MethodChannel;

import api.ApiClient;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import attrs.StyledAttributes;
import builders.MutableListBuilder;
import checks.ArgumentChecks;
import codec.DefaultCodec;
import connection.ConnectionListener;
import datasource.SourceSpec;
import defaults.DefaultItems;
import streams.StreamUtils;
import styleable.AttrIds;

public abstract class CompatUtils {
    public static Boolean cachedFlag;

    public CompatUtils() {
    }

    /**
     * Returns the bitmap unchanged for null, for orientations 1, 3, 6 and 8, and for unknown
     * values, which are logged; only 2, 4, 5 and 7 produce a flipped copy. Orientations 2 and 7
     * mirror left to right, 4 and 5 top to bottom, both around the bitmap's centre. When
     * createBitmap returns a new object the source is recycled, so callers must not use the bitmap
     * they passed in afterwards.
     */
    public static Bitmap applyExifOrientation(Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            return null;
        }
        if (orientation != ExifInterface.ORIENTATION_NORMAL && orientation != ExifInterface.ORIENTATION_ROTATE_180 && orientation != ExifInterface.ORIENTATION_ROTATE_90 && orientation != ExifInterface.ORIENTATION_ROTATE_270) {
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    if (orientation != ExifInterface.ORIENTATION_FLIP_HORIZONTAL) {
                        if (orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                            matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                        } else if (orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL || orientation == ExifInterface.ORIENTATION_TRANSPOSE) {
                            matrix.setScale(1.0f, -1.0f, width / 2.0f, height / 2.0f);
                        }
                        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        if (flipped != bitmap) {
                            bitmap.recycle();
                        }
                        return flipped;
                    }
                    matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                    Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    if (mirrored != bitmap) {
                        bitmap.recycle();
                    }
                    return mirrored;
                default:
                    Log.e("ImageUtils", "Unknown EXIF orientation: " + orientation);
                    return bitmap;
            }
        }
        return bitmap;
    }

    /**
     * Sums lengths in a long so an oversized total is caught: lengths 2^30 and 2^31 total
     * 3221225472, which casts to a negative int, so the equality fails and checkArgumentWithValue
     * receives false. Arrays are copied in argument order, each starting where the previous one
     * ended.
     */
    public static long[] concatLongArrays(long[]... arrays) {
        long total = 0;
        for (long[] array : arrays) {
            total += array.length;
        }
        int size = (int) total;
        ArgumentChecks.checkArgumentWithValue(total, "the total number of elements (%s) in the arrays must fit in an int", total == size);
        long[] result = new long[size];
        int offset = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Returns null when no handler is given; otherwise the proxy implements only cls, is defined
     * in CompatUtils' class loader and is checked with cls.cast.
     */
    public static Object newProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(CompatUtils.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    /**
     * Builds a C-style escaped string: quote, apostrophe and backslash get a backslash prefix,
     * bytes 7 to 13 get letter escapes, and printable ASCII 32 to 126 is copied unchanged.
     */
    public static String escapeBytes(ByteString input) {
        StringBuilder sb = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte c = input.byteAt(i);
            if (c != 34) {
                if (c != 39) {
                    if (c != 92) {
                        switch (c) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                if (c >= 32 && c <= 126) {
                                    sb.append((char) c);
                                    break;
                                } else {
                                    // Non-printable bytes are written as three-digit octal escapes.
                                    sb.append('\\');
                                    // The masks keep a negative byte's sign extension out of the
                                    // digits: byte -128 yields 2, 0, 0, giving "\200", and byte 0
                                    // gives "\000".
                                    sb.append((char) (((c >>> 6) & 3) + 48));
                                    sb.append((char) (((c >>> 3) & 7) + 48));
                                    sb.append((char) ((c & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * Checks a cache keyed by the Resources and Theme pair first; an entry is used only if its
     * configuration equals the current one and its theme hash matches the theme, or is 0 for a
     * null theme, and stale entries are removed on sight. On a miss the XML is inflated outside
     * the lock, cached and returned; if inflation is skipped or fails, the framework's
     * getColorStateList result is returned without caching.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        CacheKey key = new CacheKey(resources, theme);
        Object lock = ResourceCaches.cacheLock;
        ColorStateList cached = null;
        synchronized (lock) {
            SparseArray sparseArray = ResourceCaches.colorStateCaches.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                CacheEntry entry = (CacheEntry) sparseArray.get(id);
                if (entry != null) {
                    if (entry.configuration.equals(resources.getConfiguration()) && ((theme == null && entry.themeHash == 0) || (theme != null && entry.themeHash == theme.hashCode()))) {
                        cached = entry.value;
                    } else {
                        sparseArray.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // One TypedValue per thread is reused, so repeated lookups do not allocate; getValue
        // overwrites it each time.
        ThreadLocal threadLocal = ResourceCaches.typedValueCache;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(id, typedValue, true);
        int type = typedValue.type;
        ColorStateList colorStateList = null;
        // Color literals (types 28..31) are left to the framework; everything else is inflated from XML.
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflater.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList != null) {
            // The lock is not held during inflation, so the map is fetched again here and created
            // if absent.
            synchronized (lock) {
                WeakHashMap weakHashMap = ResourceCaches.colorStateCaches;
                SparseArray sparseArray = (SparseArray) weakHashMap.get(key);
                if (sparseArray == null) {
                    sparseArray = new SparseArray();
                    weakHashMap.put(key, sparseArray);
                }
                sparseArray.append(id, new CacheEntry(colorStateList, key.resources.getConfiguration(), theme));
            }
            return colorStateList;
        }
        return resources.getColorStateList(id, theme);
    }

    /**
     * Both callbacks are cast to ConnectionListener, so one not implementing it throws
     * ClassCastException before createClient runs.
     */
    public ApiClient buildClientCompat(Context context, Looper looper, TabLauncher tabLauncher, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return createClient(context, looper, tabLauncher, obj, (ConnectionListener) connectionCallbacks, (ConnectionListener) connectionFailedListener);
    }

    public ApiClient createClient(Context context, Looper looper, TabLauncher tabLauncher, Object obj, ConnectionListener connectionListener, ConnectionListener failureListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * Concatenates DefaultItems.chromePackages followed by fallbackPackages, marks the builder
     * read-only and passes it with context and ignoreDefault to ListFormatter.pickCustomTabsPackage;
     * an empty builder is replaced by MutableListBuilder.EMPTY.
     */
    public static final String pickBrowserPackage(Context context, List fallbackPackages, boolean ignoreDefault) {
        MutableListBuilder builder = new MutableListBuilder(10);
        builder.addAll(DefaultItems.chromePackages);
        builder.addAll(fallbackPackages);
        builder.checkMutable();
        builder.readOnly = true;
        return ListFormatter.pickCustomTabsPackage(context, builder.length <= 0 ? MutableListBuilder.EMPTY : builder, ignoreDefault);
    }

    public static SourceSpec createRtpDataSpec(int port) {
        return new SourceSpec(Uri.parse("rtp://0.0.0.0:" + port), 1, null, Collections.EMPTY_MAP, 0L, -1L, null, 0);
    }

    /**
     * Returns the significand of d: the low 52 fraction bits of its IEEE 754 encoding, plus the
     * implicit leading bit 2^52 for normal values. For example, 1.0 gives 2^52 and 0.0 gives 0.
     */
    public static long getSignificand(double d) {
        ArgumentChecks.checkArgument("not a normal value", isFinite(d));
        int exponent = Math.getExponent(d);
        long mantissa = Double.doubleToRawLongBits(d) & 4503599627370495L;
        // Subnormal values have no implicit leading bit.
        return exponent == -1023 ? mantissa << 1 : mantissa | 4503599627370496L;
    }

    /**
     * Reads indices 0, 9, 8 and 10 of AttrIds.attributes, defaulting to 1, 1, false and false;
     * every read must happen before recycle releases the TypedArray.
     */
    public static StyledAttributes readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        StyledAttributes attributes = new StyledAttributes();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.attributes, defStyleAttr, defStyleRes);
        attributes.primaryValue = typedArray.getInt(R.styleable.StyledAttributes_primaryValue, 1);
        attributes.secondaryValue = typedArray.getInt(R.styleable.StyledAttributes_secondaryValue, 1);
        attributes.primaryFlag = typedArray.getBoolean(R.styleable.StyledAttributes_primaryFlag, false);
        attributes.secondaryFlag = typedArray.getBoolean(R.styleable.StyledAttributes_secondaryFlag, false);
        typedArray.recycle();
        return attributes;
    }

    /**
     * XORs the high 32 bits into the low 32, the same formula as Long.hashCode; 0x100000001 gives
     * 1 ^ 1 = 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /**
     * Looks only at display 0; returns true only if it reports HDR and lists type 1 among its
     * supported types, and false when the service, the display or its capabilities are missing.
     */
    public static boolean isDolbyVisionSupported(Context context) {
        Display display;
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        } else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                for (int hdrType : hdrCapabilities.getSupportedHdrTypes()) {
                    if (hdrType == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Math.getExponent returns 1024 only for NaN and infinities, so every finite value passes,
     * including zero and subnormals.
     */
    public static boolean isFinite(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    /**
     * The test order keeps wrappers from stacking: sessions already wrapped by MovieService or
     * SerializableSession come back as they are, other Serializable sessions get
     * SerializableSession, and everything else gets MovieService.
     */
    public static ResolverSession toSerializable(ResolverSession session) {
        return session instanceof MovieService ? session : session instanceof SerializableSession ? session : session instanceof Serializable ? new SerializableSession(session) : new MovieService(session);
    }

    /**
     * Emits one CueGroup spanning from this event to the next, holding the cues active at this
     * event's time. Nothing is emitted when no cues are active or the span is not positive; a last
     * event that still has active cues has no end time, so reportInvalidState is called instead.
     */
    public static void emitGroup(CueTimeline timeline, int index, ValueConsumer consumer) {
        long time = timeline.eventTimeAt(index);
        List cues = timeline.cuesAt(time);
        if (cues.isEmpty()) {
            return;
        }
        if (index == timeline.eventCount() - 1) {
            ReplyCallback.reportInvalidState();
            return;
        }
        long duration = timeline.eventTimeAt(index + 1) - timeline.eventTimeAt(index);
        if (duration > 0) {
            consumer.accept(new CueGroup(time, duration, cues));
        }
    }

    /**
     * getClass serves as a null check, so a null executor throws NullPointerException here; only
     * PrefsStore.INSTANCE is returned unwrapped.
     */
    public static Executor wrapExecutor(Executor executor, PendingFuture future) {
        executor.getClass();
        return executor == PrefsStore.INSTANCE ? executor : new ForwardingExecutor(executor, future, 0);
    }

    /**
     * With events at 0, 10, 20 and 30, startTime 15 and startIndex 2, the cues active at 15 give a
     * leading group [15, 20), followed by the groups from index 2 on. With includeEarlier set,
     * index 0 then gives [0, 10) and the event at 10 comes last as [10, 15), cut at startTime, so
     * groups are not emitted in time order.
     */
    public static void emitRange(CueTimeline timeline, OutputOptions options, ValueConsumer consumer) {
        int startIndex;
        boolean emittedLeading;
        long startTime = options.startTime;
        int i = 0;
        // For this start value every event from index 0 is emitted and no leading group is built.
        if (startTime == -9223372036854775807L) {
            startIndex = 0;
        } else {
            startIndex = timeline.nextEventIndex(startTime);
            if (startIndex == -1) {
                startIndex = timeline.eventCount();
            }
            // An event exactly at startTime is included whole by stepping back one; the leading
            // group then has zero length and is skipped.
            if (startIndex > 0 && timeline.eventTimeAt(startIndex - 1) == startTime) {
                startIndex--;
            }
        }
        emittedLeading = false;
        if (startTime != -9223372036854775807L && startIndex < timeline.eventCount()) {
            List cues = timeline.cuesAt(startTime);
            long nextTime = timeline.eventTimeAt(startIndex);
            if (!cues.isEmpty()) {
                long leadingStart = options.startTime;
                if (leadingStart < nextTime) {
                    consumer.accept(new CueGroup(leadingStart, nextTime - leadingStart, cues));
                    emittedLeading = true;
                }
            }
        }
        for (int index = startIndex; index < timeline.eventCount(); index++) {
            emitGroup(timeline, index, consumer);
        }
        if (options.includeEarlier) {
            // The event just before startTime already contributed the leading group, so the loop
            // stops short of it and only its part before startTime is emitted below.
            if (emittedLeading) {
                startIndex--;
            }
            while (i < startIndex) {
                emitGroup(timeline, i, consumer);
                i++;
            }
            if (emittedLeading) {
                List cues = timeline.cuesAt(startTime);
                long time = timeline.eventTimeAt(startIndex);
                consumer.accept(new CueGroup(time, startTime - timeline.eventTimeAt(startIndex), cues));
            }
        }
    }

    /**
     * Takes current minus previous as an unsigned 32-bit difference, so a wrapped counter still
     * gives a small positive delta: previous 4294967290 and current 5 give 11. That delta goes to
     * MediaUtil.scaleValue with 1000000, rate and RoundingMode.DOWN, and the result is added to
     * base.
     */
    public static long addScaledOffset(long base, long current, long previous, int rate) {
        return base + MediaUtil.scaleValue((current - previous) & 4294967295L, 1000000L, rate, RoundingMode.DOWN);
    }

    /**
     * Returns ordinal plus one for ordinals 0 to 5, so 3 gives 4; any other ordinal, including a
     * negative one, gives 1.
     */
    public static int toExifOrientation(int ordinal) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int value = values[index];
            if (value - 1 == ordinal) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Uses the registrar holder's codec when present, otherwise a new DefaultCodec(6), for all
     * seven channels. Each channel is paired with a fixed ViewHandler index, from 0 for scrollTo
     * to 6 for setInsetListenerToSetInsetsToZero. A null registrar clears each channel's handler
     * instead.
     */
    public static void registerScrollHandlers(BinaryMessenger binaryMessenger, ApiRegistrar registrar) {
        ChannelHolder channelHolder;
        MessageCodec codec = (registrar == null || (channelHolder = registrar.holder) == null) ? new DefaultCodec(6) : channelHolder.codec();
        MethodChannel methodChannel = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.scrollTo", codec, null, 23);
        if (registrar != null) {
            methodChannel.setHandler(new ViewHandler(registrar, 0));
        } else {
            methodChannel.setHandler(null);
        }
        MethodChannel methodChannel2 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.scrollBy", codec, null, 23);
        if (registrar != null) {
            methodChannel2.setHandler(new ViewHandler(registrar, 1));
        } else {
            methodChannel2.setHandler(null);
        }
        MethodChannel methodChannel3 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.getScrollPosition", codec, null, 23);
        if (registrar != null) {
            methodChannel3.setHandler(new ViewHandler(registrar, 2));
        } else {
            methodChannel3.setHandler(null);
        }
        MethodChannel methodChannel4 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setVerticalScrollBarEnabled", codec, null, 23);
        if (registrar != null) {
            methodChannel4.setHandler(new ViewHandler(registrar, 3));
        } else {
            methodChannel4.setHandler(null);
        }
        MethodChannel methodChannel5 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setHorizontalScrollBarEnabled", codec, null, 23);
        if (registrar != null) {
            methodChannel5.setHandler(new ViewHandler(registrar, 4));
        } else {
            methodChannel5.setHandler(null);
        }
        MethodChannel methodChannel6 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setOverScrollMode", codec, null, 23);
        if (registrar != null) {
            methodChannel6.setHandler(new ViewHandler(registrar, 5));
        } else {
            methodChannel6.setHandler(null);
        }
        MethodChannel methodChannel7 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.View.setInsetListenerToSetInsetsToZero", codec, null, 23);
        if (registrar != null) {
            methodChannel7.setHandler(new ViewHandler(registrar, 6));
            return;
        }
        methodChannel7.setHandler(null);
    }

    /**
     * The message names the first broken rule: start outside 0 to size, then end outside 0 to
     * size, else the order. For example, start 2, end 1 and size 5 give "end index (1) must not be
     * less than start index (2)".
     */
    public static void checkRangeBounds(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException((start < 0 || start > size) ? describeIndexProblem(start, size, "start index") : (end < 0 || end > size) ? describeIndexProblem(end, size, "end index") : StreamUtils.format("end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    /**
     * A negative index always throws. A too-large index with a non-negative size throws a message
     * naming the size, but with a negative size the size is only logged and the method returns.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            if (index >= 0 && size < 0) {
                Logger.error(MessageBuilder.concat(size, "negative size: ", new StringBuilder(String.valueOf(size).length() + 15)));
                return;
            }
            throw new IndexOutOfBoundsException(index < 0 ? StreamUtils.format("%s (%s) must not be negative", "index", index) : StreamUtils.format("%s (%s) must be less than size (%s)", "index", index, size));
        }
    }

    /**
     * Follows the same pattern as registerScrollHandlers for three channels, with
     * ClientCertHandler indices 0 for cancel, 1 for ignore and 2 for proceed.
     */
    public static void registerClientCertHandlers(BinaryMessenger binaryMessenger, ApiRegistrar registrar) {
        ChannelHolder channelHolder;
        MessageCodec codec = (registrar == null || (channelHolder = registrar.holder) == null) ? new DefaultCodec(6) : channelHolder.codec();
        MethodChannel methodChannel = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel", codec, null, 23);
        if (registrar != null) {
            methodChannel.setHandler(new ClientCertHandler(registrar, 0));
        } else {
            methodChannel.setHandler(null);
        }
        MethodChannel methodChannel2 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore", codec, null, 23);
        if (registrar != null) {
            methodChannel2.setHandler(new ClientCertHandler(registrar, 1));
        } else {
            methodChannel2.setHandler(null);
        }
        MethodChannel methodChannel3 = new MethodChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed", codec, null, 23);
        if (registrar != null) {
            methodChannel3.setHandler(new ClientCertHandler(registrar, 2));
            return;
        }
        methodChannel3.setHandler(null);
    }

    /**
     * A negative index is reported first, then an index above size. A negative size is logged and
     * yields null, which checkRangeBounds passes on as the exception message.
     */
    public static String describeIndexProblem(int index, int size, String description) {
        if (index < 0) {
            return StreamUtils.format("%s (%s) must not be negative", description, index);
        }
        if (size >= 0) {
            return StreamUtils.format("%s (%s) must not be greater than size (%s)", description, index, size);
        }
        int length = String.valueOf(size).length();
        Logger.error(MessageBuilder.concat(size, "negative size: ", new StringBuilder(length + 15)));
        return null;
    }

    public CompatUtils(int i) {
    }
}
