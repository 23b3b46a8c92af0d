/*
 * Tests the encrypted file cache, token storage and request signing under Robolectric. The
 * CacheStore singleton is reset before each test, as in a fresh process, so that state kept by one
 * test does not carry into the next. The signing test decrypts the query it builds to check every
 * field it carries.
 */
package com.android.isnail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.isnail.ads.storage.CacheStore;
import com.android.isnail.cache.CacheEntry;
import com.android.isnail.cache.CacheEngine;
import com.android.isnail.cache.CacheManager;
import com.android.isnail.cache.FileStorage;
import com.android.isnail.cache.Storage;
import com.android.isnail.common.crypto.ByteCodec;
import com.android.isnail.common.crypto.CipherUtils;
import com.android.isnail.common.utils.FileUtils;
import com.android.isnail.os.offers.core.points.StorageHelper;
import com.android.isnail.os.offers.core.sign.RequestSigner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zaltaro.lib.AppSDKYoumi;

import com.GalteDex.YYL.YYL;

import java.io.File;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class CacheAndSigningTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        Singletons.reset(CacheStore.class);
    }

    /**
     * Builds a minimal cache entry with a fixed time of 0, whose verify compares the cached string
     * with the value exactly.
     */
    private static CacheEntry entry(final String key, final String value) {
        return new CacheEntry() {
            public String getKey() { return key; }
            public long getTime() { return 0; }
            public String getValue() { return value; }
            public boolean verify(String cached) { return value.equals(cached); }
        };
    }

    @Test
    public void encryptedCachePutMatchesAndRemove() throws Exception {
        Storage storage = new FileStorage(new File(ctx.getCacheDir(), "test-cache"));
        // The last constructor argument chooses encryption: with 1 the stored bytes do not contain
        // the plaintext, and with 0 they equal its UTF-8 bytes.
        CacheManager cache = new CacheManager(ctx, "secret", storage, 1);
        assertTrue(cache.put(entry("k", "hello cache")));
        byte[] stored = storage.read("k");
        assertFalse(new String(stored, "UTF-8").contains("hello"));
        assertTrue(cache.matches(entry("k", "hello cache")));
        assertFalse(cache.matches(entry("k", "other")));
        // Reading with a different key gives null rather than garbled text.
        assertNull(new CacheEngine(ctx, "wrong key", storage).getString("k", null));

        CacheManager plain = new CacheManager(ctx, "secret", storage, 0);
        assertTrue(plain.put(entry("p", "as given")));
        assertArrayEquals("as given".getBytes("UTF-8"), storage.read("p"));

        // After remove, matches is false for the same entry.
        assertTrue(cache.remove("k"));
        assertFalse(cache.matches(entry("k", "hello cache")));
    }

    @Test
    public void tokenIsSavedAndReadBack() {
        StorageHelper.saveToken(ctx, "token-1");
        // Saving null leaves the token already stored in place.
        StorageHelper.saveToken(ctx, null);
        assertEquals("token-1", StorageHelper.getToken(ctx));
        File dir = ctx.getDir("isnail", Context.MODE_PRIVATE);
        // The token can also be read back directly, through a CacheEngine keyed by the package
        // name over the private isnail directory.
        assertEquals("token-1", new CacheEngine(ctx, ctx.getPackageName(), new FileStorage(dir)).getString("", null));
    }

    @Test
    public void signedQueryNeedsAppIdAndCarriesEncryptedFields() throws Exception {
        YYL activity = Robolectric.buildActivity(YYL.class).setup().get();
        // Until a wall wrapper has supplied an app id, buildSignedQuery returns null.
        Mmacxx.getInstance(activity).init(null, null, false);
        assertNull(RequestSigner.buildSignedQuery(activity, "x=1"));

        StorageHelper.saveToken(activity, "tok");
        ((AppSDKYoumi) AppSDKYoumi.getInstance()).adWall("player-9", "app-1", "secret-1");
        String query = RequestSigner.buildSignedQuery(activity, " x=1 ");
        // The query begins with the token, then fixed text and the app id, then a four-character
        // nonce and the encoded ciphertext.
        String prefix = "tok000003app-1";
        assertTrue(query, query.startsWith(prefix));
        String nonce = query.substring(prefix.length(), prefix.length() + 4);
        byte[] encrypted = ByteCodec.decode(query.substring(prefix.length() + 4).getBytes("UTF-8"));
        // The fields decrypt with a key hashed from the app secret plus the nonce and an 8-byte
        // big-endian encoding of a fixed number; of the ten fields, the ninth is the user and the
        // last is the query with its spaces trimmed.
        String fields = new String(CipherUtils.decrypt(encrypted, FileUtils.hash("secret-1" + nonce),
                ByteBuffer.allocate(8).putLong(809273).array()), "UTF-8");
        String[] parts = fields.split("&", -1);
        assertEquals(10, parts.length);
        assertEquals("player-9", parts[8]);
        assertEquals("x=1", parts[9]);

        StorageHelper.saveToken(activity, "tok-A");
        // Resetting CacheStore makes the next query start with the newly saved token; a null query
        // string is accepted.
        Singletons.reset(CacheStore.class);
        assertTrue(RequestSigner.buildSignedQuery(activity, null).startsWith("tok-A"));
    }
}
