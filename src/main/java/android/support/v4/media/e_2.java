/*
 * One class plays many unrelated roles, and the role is picked by an integer kind set in a
 * constructor. The single value field holds whatever that role needs: a metadata Bundle, an audio
 * attributes builder, input content info, a typeface map, a pager handler, or app event state
 * keyed by access token and app. Each method casts value to the type its role expects, so a method
 * must only be called on an instance built for the matching kind. The typeface methods work
 * together: createTypeface and createTypefaceFromFonts pick a font through findClosest, then load
 * it from a temporary file.
 */
package android.support.v4.media;

import com.google.android.exoplayer2.util.Util;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.d4_2;
import androidx.appcompat.widget.e1_2;
import androidx.leanback.widget.k0_2;
import androidx.media.AudioAttributesImpl;
import audioimpl.AudioAttributesImplApi21;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.i3_2;

import fontstubs.FontFamilyEntries;
import fontstubs.SelectionState;

import typeface.Component;
import typeface.TypefaceLoader;

import loaders.AssetFetcherSource;
import loaders.AssetLoader;
import loaders.ImageHeaderParserAdapter;
import loaders.ImageLoaderRegistry;
import i6.Loader;
import loaders.LoaderFactorySet;
import loaders.ModelLoaderFactory;
import loaders.StreamEncoderFactory;

import androidx.core.provider.FontRequest;
import fontprovider.JsBridge;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import fileio.Coordinator;

import viewsupport.ViewListener;

import inputcontent.ContentInfoSource;

import audioimpl.AttributesBuilder;

import androidx.collection.ArrayMap;

import flow.FlowListenerAdapter;
import flow.HostFragment;

import owners.Owner;

import regions.RegionAdapter;

import appevents.AppEvent;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventsLogger;
import appevents.LoginCredentials;
import appevents.PendingEvents;

import safety.CrashShield;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.FacebookSdk;

import com.facebook.internal.AttributionIdentifiers;


import app.perf.SharedHelper;

import text.TextParts;

import targets.Target;

import playback.CapturePolicyApi29;
import playback.SpatialApi32;

import listeners.SignalListener;

import signals.Signal;

import actions.JsAction;

import pagers.PageChangeHandler;

public class e_2 implements d4_2,
		ContentInfoSource, e1_2,
		k0_2, AttributesBuilder,
		ViewListener, ModelLoaderFactory, AssetFetcherSource,
		ImageHeaderParserAdapter, StreamEncoderFactory, FlowListenerAdapter,
		SignalListener {
	// Selects which of the merged roles this instance plays and how value is interpreted
	public int kind;
	/**
	 * Shared payload for every role; its type depends on kind, and a wrong-kind call fails with a
	 * ClassCastException at the cast.
	 */
	public Object value;

	/**
	 * Generic constructor that stores value as given, without checking that it fits kind.
	 */
	public e_2(Object value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	/**
	 * Kind 13 keeps the group's overlay rather than the group itself.
	 */
	public e_2(ViewGroup group) {
		this.kind = 13;
		this.value = group.getOverlay();
	}

	/**
	 * The kind argument is ignored; the delegate always sets kind 24.
	 */
	public e_2(com.google.android.exoplayer2.audio.AudioAttributes settings, int kind) {
		this(settings);
	}

	/**
	 * Copies content type, flags and usage into a platform builder and stores the built platform
	 * attributes.
	 */
	public e_2(com.google.android.exoplayer2.audio.AudioAttributes settings) {
		this.kind = 24;
		AudioAttributes.Builder builder = (new AudioAttributes.Builder()).setContentType(settings.contentType).setFlags(settings.flags).setUsage(settings.usage);
		int apiLevel = Util.SDK_INT;
		// Capture policy and spatialization are only applied on API levels that support them, so
		// older devices get the base attributes only.
		if(apiLevel >= 29) {
			CapturePolicyApi29.apply(builder, settings.allowedCapturePolicy);
		}

		if(apiLevel >= 32) {
			SpatialApi32.apply(builder, settings.spatializationBehavior);
		}

		this.value = builder.build();
	}

	/**
	 * Kind 9; the cast makes a non-InputContentInfo argument fail here instead of in a later
	 * accessor.
	 */
	public e_2(Object info) {
		this.kind = 9;
		this.value = (InputContentInfo)info;
	}

	/**
	 * Kind 10 picks the API 28 helper on Android P and later, and the base helper otherwise.
	 */
	public e_2() {
		this.kind = 10;
		this.value = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() : new androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
	}

	public e_2(RegionAdapter adapter) {
		this.kind = 6;
		this.value = adapter;
	}

	/**
	 * Allocates the container each kind needs; any kind not listed gets an empty Bundle, as used
	 * by putBitmap and putString.
	 */
	public e_2(int kind) {
		this.kind = kind;
		switch(kind) {
			case 7:
				this.value = new ConcurrentHashMap();
				break;
			case 12:
				this.value = new AudioAttributes.Builder();
				break;
			case 21:
				this.value = new ArrayList();
				break;
			case 22:
				this.value = new HashMap();
				break;
			case 23:
				this.value = null;
				break;
			// Kind 27 leaves value at its default null, the same end state as kind 23.
			case 27:
				break;
			default:
				this.value = new Bundle();
				break;
		}
	}

	public e_2(Owner owner) {
		this(owner, 25);
	}

	public e_2(Target target) {
		this(target, 26);
	}

	// Weight 400 for regular and 700 for bold; an italic mismatch adds a penalty of one
	public static Object findClosest(Object[] items, int style, Component component) {
		int targetWeight = (style & 1) == 0 ? 400 : 700;
		boolean italic = (style & 2) != 0;
		Object best = null;
		int bestScore = Integer.MAX_VALUE;
		for(Object item : items) {
			// The weight gap is doubled, so any weight difference of one or more costs at least 2
			// and outweighs the italic penalty; italic only separates candidates of equal weight.
			// For example, with style 3 (bold italic, target 700), a 600 upright face scores 201
			// and a 700 italic face scores 0.
			int score = Math.abs(component.weightOf(item) - targetWeight) * 2 + (component.isItalic(item) == italic ? 0 : 1);
			// The strict comparison keeps the first of equally scored items, and an empty array
			// returns null.
			if(best == null || bestScore > score) {
				best = item;
				bestScore = score;
			}
		}

		return best;
	}

	public final void putBitmap(String key, Bitmap bitmap) {
		ArrayMap keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
		// Keys missing from the type table are accepted; a known key must be typed 2 to take a
		// Bitmap.
		if(keyTypes.containsKey(key) && ((Integer)keyTypes.getOrDefault(key, null)).intValue() != 2) {
			throw new IllegalArgumentException(TextParts.concat("The ", key, " key cannot be used to put a Bitmap"));
		}

		((Bundle)this.value).putParcelable(key, bitmap);
	}

	public final void putString(String key, String text) {
		ArrayMap keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
		// Same check as putBitmap, but a known key must be typed 1 to take a String.
		if(keyTypes.containsKey(key) && ((Integer)keyTypes.getOrDefault(key, null)).intValue() != 1) {
			throw new IllegalArgumentException(TextParts.concat("The ", key, " key cannot be used to put a String"));
		}

		((Bundle)this.value).putCharSequence(key, text);
	}

	/**
	 * Sets usage 1 on the builder held by kind 12 and returns this for chaining.
	 */
	public e_2 setVoiceUsage() {
		((AudioAttributes.Builder)this.value).setUsage(1);
		return this;
	}

	/**
	 * Reads two string columns of a query into a map, with column 0 as key and column 1 as value.
	 */
	public final Object readCursorMap() {
		i3_2 source = (i3_2)this.value;
		Cursor cursor = source.a.query(source.b, i3_2.i, null, null, null);
		// A null cursor or zero rows both give an immutable empty map.
		if(cursor == null) {
			return Collections.emptyMap();
		}

		try {
			int count = cursor.getCount();
			if(count == 0) {
				return Collections.emptyMap();
			}

			Map map;
			// Up to 256 rows use a compact ArrayMap; larger results use a HashMap sized to the
			// count with load factor 1.0, so it does not resize while filling.
			if(count <= 256) {
				map = new ArrayMap(count);
			} else {
				map = new HashMap(count, 1.0F);
			}

			// A repeated key keeps the value from the last row read.
			while(cursor.moveToNext()) {
				map.put(cursor.getString(0), cursor.getString(1));
			}

			return map;
		} finally {
			// Runs on every exit, including the early empty return.
			cursor.close();
		}
	}

	@Override
	public AudioAttributesImpl build() {
		return new AudioAttributesImplApi21(((AudioAttributes.Builder)this.value).build());
	}

	@Override
	public final Class getDataClass() {
		return InputStream.class;
	}

	@Override
	public final void onSignal(Signal signal) {
		((JsAction)this.value).onSignal(signal);
	}

	@Override
	public AttributesBuilder useDefaultUsage() {
		return this.setVoiceUsage();
	}

	@Override
	public void e(int value) {
	}

	/**
	 * Kind 17 treats value as an AssetManager and passes this in as the fetcher source; every
	 * other kind gets a registry built around this.
	 */
	@Override
	public final Loader createLoader(LoaderFactorySet factories) {
		switch(this.kind) {
			case 17:
				return new AssetLoader((AssetManager)this.value, this);
			default:
				return new ImageLoaderRegistry(this);
		}
	}

	@Override
	public final Object getInputContentInfo() {
		return (InputContentInfo)this.value;
	}

	@Override
	public final ClipDescription getDescription() {
		return ((InputContentInfo)this.value).getDescription();
	}

	@Override
	public final boolean h(View view) {
		ViewPager2 pager = (ViewPager2)view;
		PageChangeHandler handler = (PageChangeHandler)this.value;
		// Targets the page before the current one, with a smooth scroll.
		int item = pager.getCurrentItem() - 1;
		ViewPager2 target = handler.pager;
		// The move happens only while the pager accepts user input, yet the method returns true in
		// both cases.
		if(target.isUserInputEnabled()) {
			target.setCurrentItem(item, true);
		}

		return true;
	}

	@Override
	public final Uri getContentUri() {
		return ((InputContentInfo)this.value).getContentUri();
	}

	@Override
	public final void requestPermission() {
		((InputContentInfo)this.value).requestPermission();
	}

	@Override
	public final Uri getLinkUri() {
		return ((InputContentInfo)this.value).getLinkUri();
	}

	@Override
	public final com.bumptech.glide.load.data.DataFetcher createUriFetcher(Uri uri) {
		return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver)this.value, uri);
	}

	@Override
	public void m(int value) {
	}

	/**
	 * Merges each pending event list into the cached state for its key; keys for which
	 * getOrCreateCache returns null are skipped.
	 */
	public final synchronized void flushEvents(PendingEvents pending) {
		Set entries;
		if(!CrashShield.isBlocked(pending)) {
			try {
				entries = pending.events.entrySet();
				Intrinsics.checkNotNullExpressionValue(entries, "events.entries");
			} catch (Throwable e) {
				CrashShield.report(pending, e);
				entries = null;
			}
		} else {
			entries = null;
		}

		for(Map.Entry entry : (Set<Map.Entry>)entries) {
			LoginCredentials state = this.getOrCreateCache((AccessTokenAppIdPair)entry.getKey());
			if(state != null) {
				for(AppEvent event : (List<AppEvent>)entry.getValue()) {
					state.addEvent(event);
				}
			}
		}
	}

	/**
	 * Picks the family entry closest to style, loads it from resources, and caches it under a key
	 * built from resources, id, file name and style.
	 */
	public Typeface createTypeface(Context context, FontFamilyEntries family, Resources resources, int style) {
		Component delegate = new android.support.v4.media.session.m_2(this, 9);
		SelectionState entry = (SelectionState)findClosest(family.entries, style, delegate);
		if(entry == null) {
			return null;
		}

		int resourceId = entry.resourceId;
		String fileName = entry.fileName;
		Typeface typeface = TypefaceLoader.impl.createFromResources(context, resources, resourceId, fileName, style);
		if(typeface != null) {
			String key = TypefaceLoader.cacheKey(resources, resourceId, fileName, 0, style);
			TypefaceLoader.cache.put(key, typeface);
		}

		long nativeInstance;
		if(typeface != null) {
			try {
				// Reads the hidden native handle by reflection so the family can be found later
				// from the typeface; if the lookup fails the handle stays 0 and nothing is
				// recorded.
				Field field = Typeface.class.getDeclaredField("native_instance");
				field.setAccessible(true);
				nativeInstance = ((Number)field.get(typeface)).longValue();
			} catch (NoSuchFieldException e) {
				Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
				nativeInstance = 0L;
			} catch (IllegalAccessException e) {
				Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
				nativeInstance = 0L;
			}
		} else {
			nativeInstance = 0L;
		}

		if(nativeInstance != 0L) {
			((ConcurrentHashMap)this.value).put(nativeInstance, family);
		}

		return typeface;
	}

	/**
	 * Returns null for an empty font list or an unreadable stream; the stream is closed in every
	 * case.
	 */
	public Typeface createTypefaceFromFonts(Context context, JsBridge[] fonts, int style) {
		InputStream stream = null;
		if(fonts.length < 1) {
			return null;
		}

		JsBridge font = this.selectFont(style, fonts);
		try {
			stream = context.getContentResolver().openInputStream(font.uri);
			return this.createFromStream(context, stream);
		} catch (IOException e) {
			return null;
		} finally {
			Coordinator.closeQuietly(stream);
		}
	}

	/**
	 * Copies the stream to a temporary file because the typeface is created from a file path. Null
	 * means no temp file, a failed copy, or a runtime error while creating it.
	 */
	public Typeface createFromStream(Context context, InputStream stream) {
		File file = Coordinator.createTempFile(context);
		if(file == null) {
			return null;
		}

		try {
			if(!Coordinator.copyStream(file, stream)) {
				return null;
			}

			return Typeface.createFromFile(file.getPath());
		} catch (RuntimeException e) {
			return null;
		} finally {
			// The file is deleted once creation has finished, whether it succeeded or failed.
			file.delete();
		}
	}

	@Override
	public final com.bumptech.glide.load.data.StreamAssetPathFetcher createAssetFetcher(AssetManager manager, String path) {
		return new com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path);
	}

	/**
	 * Same temp-file flow as createFromStream, but the bytes come from a raw resource id; fileName
	 * and style are not used here.
	 */
	public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
		File file = Coordinator.createTempFile(context);
		if(file == null) {
			return null;
		}

		try {
			if(!Coordinator.copyResource(file, resources, resourceId)) {
				return null;
			}

			return Typeface.createFromFile(file.getPath());
		} catch (RuntimeException e) {
			return null;
		} finally {
			file.delete();
		}
	}

	@Override
	public final Object convert(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}

	@Override
	public final String toString() {
		switch(this.kind) {
			case 20:
				// Only kind 20 adds the held fragment to the default text.
				return super.toString() + "{fragment=" + (HostFragment)this.value + "}";
			default:
				return super.toString();
		}
	}

	/**
	 * Uses the same weight and italic scoring as createTypeface.
	 */
	public JsBridge selectFont(int style, JsBridge[] fonts) {
		return (JsBridge)findClosest(fonts, style, new android.support.v4.media.session.m_2(this, 5));
	}

	public final FontRequest createFontRequest(ProviderInfo info, PackageManager manager) throws PackageManager.NameNotFoundException {
		String authority = info.authority;
		String packageName = info.packageName;
		Signature[] signatures = ((SharedHelper)this.value).getSignatures(manager, packageName);
		ArrayList certificates = new ArrayList();
		for(Signature signature : signatures) {
			certificates.add(signature.toByteArray());
		}

		// Every signature of the provider package goes into one certificate set, so the request
		// has exactly one set.
		List certificateSets = Collections.singletonList(certificates);
		return new FontRequest(authority, packageName, "emojicompat-emoji-font", certificateSets);
	}

	/**
	 * Totals the pending events of every cached state, locking each state while it is read; a
	 * blocked state or one that throws counts as zero.
	 */
	public final synchronized int size() {
		int total = 0;

		for(LoginCredentials state : (Collection<LoginCredentials>)((HashMap)this.value).values()) {
			int count;
			synchronized(state) {
				if(CrashShield.isBlocked(state)) {
					count = 0;
				} else {
					try {
						count = state.pendingEvents.size();
					} catch (Throwable e) {
						CrashShield.report(state, e);
						count = 0;
					}
				}
			}

			total += count;
		}

		return total;
	}

	/**
	 * Returns the cached state for key, or builds one from the app's attribution identifiers and
	 * anonymous device id. It returns null, and caches nothing, when no identifiers are available.
	 */
	public final synchronized LoginCredentials getOrCreateCache(AccessTokenAppIdPair key) {
		LoginCredentials state = (LoginCredentials)((HashMap)this.value).get(key);
		if(state == null) {
			Context context = FacebookSdk.getApplicationContext();
			AttributionIdentifiers identifiers = AttributionIdentifiers.Companion.getAttributionIdentifiers(context);
			if(identifiers != null) {
				state = new LoginCredentials(identifiers, AppEventsLogger.Companion.getAnonymousAppDeviceGUID(context));
			}
		}

		if(state == null) {
			return null;
		}

		((HashMap)this.value).put(key, state);
		return state;
	}

	/**
	 * Returns the live key view of the backing map, so later changes to the map show through it.
	 */
	public final synchronized Set keys() {
		Set keys = ((HashMap)this.value).keySet();
		Intrinsics.checkNotNullExpressionValue(keys, "stateMap.keys");
		return keys;
	}
}
